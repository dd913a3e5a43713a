/*
 * Handles the buttons of the file manager's menu and action panels by view id. The top-level menu
 * buttons each show one of five panels (delete, encrypt, decrypt, hide, unhide), hide the other
 * four and switch the static selectMode on; most panel buttons then act on
 * fileData.selectedIndices. Encryption and decryption run on background threads over cloned lists,
 * hiding and unhiding rename files in place, and several actions finish by sending message 13 and
 * redrawing the adapter. After the switch the more-menu panel collapses if open, except when the
 * click was the menu toggle itself or an early return was taken.
 */
package file.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.ESecureFunctionList;
import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.TitleBarManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This listener is passed as this to the threads and dialog listeners it creates;
 * EncryptFilesThread reaches the manager through its fileManager field.
 */
final class MenuClickListener implements View.OnClickListener {
    final FileManager fileManager;

    MenuClickListener(FileManager manager) {
        fileManager = manager;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            // Calling finish right after startActivity removes this screen, so Back from the
            // function list does not return to it.
            case R.id.opttag:
                Intent intent = new Intent(fileManager, ESecureFunctionList.class);
                fileManager.startActivity(intent);
                fileManager.finish();
                break;
            case R.id.File_Manager_opttag:
                // Toggles between tag modes 1 and 2; any other current value becomes 1.
                if (fileManager.tagMode == 1) {
                    fileManager.setTagMode(2);
                } else {
                    fileManager.setTagMode(1);
                }
                break;
            case R.id.File_Manager_optmenu:
                fileManager.newDirectoryDialog.setTitle(fileManager.getString(R.string.file_manager_new_directory));
                FileManager.createNewDirectory(fileManager);
                break;
            case R.id.File_Manager_optrefresh:
                fileManager.fileOperations.runAction(4);
                break;
            case R.id.optmultfile:
                // Each of the next five panel buttons shows exactly one panel, hides the other
                // four and turns select mode on; notifying the adapter redraws the rows for
                // selection.
                this.fileManager.deletePanel.setVisibility(View.VISIBLE);
                this.fileManager.encryptPanel.setVisibility(View.GONE);
                this.fileManager.decryptPanel.setVisibility(View.GONE);
                this.fileManager.hidePanel.setVisibility(View.GONE);
                this.fileManager.unhidePanel.setVisibility(View.GONE);
                // selectMode is a static field, so this switch holds for the whole class rather
                // than one manager instance.
                FileManager.selectMode = true;
                this.fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.optup:
                this.fileManager.encryptPanel.setVisibility(View.VISIBLE);
                this.fileManager.decryptPanel.setVisibility(View.GONE);
                this.fileManager.deletePanel.setVisibility(View.GONE);
                this.fileManager.hidePanel.setVisibility(View.GONE);
                this.fileManager.unhidePanel.setVisibility(View.GONE);
                FileManager.selectMode = true;
                this.fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.opthistory:
                this.fileManager.decryptPanel.setVisibility(View.VISIBLE);
                this.fileManager.encryptPanel.setVisibility(View.GONE);
                this.fileManager.deletePanel.setVisibility(View.GONE);
                this.fileManager.hidePanel.setVisibility(View.GONE);
                this.fileManager.unhidePanel.setVisibility(View.GONE);
                FileManager.selectMode = true;
                this.fileManager.fileAdapter.notifyDataSetChanged();

                break;
            case R.id.File_Manager_optup:
                this.fileManager.hidePanel.setVisibility(View.VISIBLE);
                this.fileManager.encryptPanel.setVisibility(View.GONE);
                this.fileManager.decryptPanel.setVisibility(View.GONE);
                this.fileManager.deletePanel.setVisibility(View.GONE);
                this.fileManager.unhidePanel.setVisibility(View.GONE);
                FileManager.selectMode = true;
                this.fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.File_Manager_opthistory:
                this.fileManager.unhidePanel.setVisibility(View.VISIBLE);
                this.fileManager.encryptPanel.setVisibility(View.GONE);
                this.fileManager.decryptPanel.setVisibility(View.GONE);
                this.fileManager.deletePanel.setVisibility(View.GONE);
                this.fileManager.hidePanel.setVisibility(View.GONE);
                FileManager.selectMode = true;
                this.fileManager.fileAdapter.notifyDataSetChanged();
                break;

            case R.id.optmenu:
                // The icon tracks the panel, btn_more_2 while open and btn_more_1 while closed;
                // the same reset happens after the switch for any other button.
                if (this.fileManager.menuPanel.getVisibility() == View.VISIBLE) {
                    this.fileManager.menuPanel.setVisibility(View.GONE);
                    this.fileManager.menuButton.setImageResource(R.drawable.btn_more_1);
                } else {
                    this.fileManager.menuPanel.setVisibility(View.VISIBLE);
                    this.fileManager.menuButton.setImageResource(R.drawable.btn_more_2);
                }

                break;

            case R.id.File_Manager_optmultfile_delete_2:
                // Multi-delete is refused with a toast while a search is running.
                if (this.fileManager.searching) {
                    Toast.makeText(this.fileManager, this.fileManager.getString(R.string.file_manager_searching), Toast.LENGTH_SHORT).show();
                } else {
                    MultiDeleteDialog dialog = new MultiDeleteDialog(fileManager);
                    dialog.setEntries(fileManager.deleteEntries);
                    dialog.show();
                }
                break;
            case R.id.optrefresh:
                // The first press creates the panel, hidden, so the branch below shows it.
                if (this.fileManager.settingsPanel == null) {
                    fileManager.settingsShown = false;
                    this.fileManager.settingsPanel = new SettingsPanel(fileManager);
                }
                if (!fileManager.settingsShown) {
                    fileManager.settingsShown = true;
                    this.fileManager.showSettings();
                } else {
                    fileManager.settingsShown = false;
                    this.fileManager.settingsPanel.hide((Bundle) null);
                }
                // The title is set to the settings text whether the panel was just shown or
                // hidden.
                TitleBarManager.getInstance(this.fileManager).setTitle(this.fileManager.getResources().getString(R.string.file_manager_set));
                break;

            case R.id.file_unentry_btn_list_entryall:
                // Decrypt-all only asks for confirmation here; what happens on each answer is left
                // to the two listeners.
                new ect.zalsadex.esecure.view.AlertDialogBuilder(fileManager).setTitle(fileManager.getString(R.string.okay_action)).setMessage(fileManager.getString(R.string.file_manager_all_unencrypt_is_time_long)).setPositiveButton(fileManager.getString(R.string.okay_action), new DecryptAllConfirmListener(this)).setNegativeButton(fileManager.getString(R.string.cancel_action), new DecryptAllCancelListener(this)).create().show();
                break;

            case R.id.file_unentry_btn_list_entry:
                if (fileManager.fileData.selectedIndices != null && fileManager.fileItems != null) {
                    // The panel is hidden before the thread starts, and decryptCount starts from
                    // zero for this batch.
                    fileManager.decryptPanel.setVisibility(View.GONE);
                    fileManager.decryptCount = 0;
                    // selectMode is true only for more than one index, e.g. one selected item
                    // gives false and three give true, and that value is copied to
                    // decryptSelectMode before selectMode is cleared below.
                    if (fileManager.fileData.selectedIndices.size() > 1) {
                        FileManager.selectMode = true;
                    } else if (fileManager.fileData.selectedIndices.size() <= 1) {
                        FileManager.selectMode = false;
                    }
                    FileManager.decryptSelectMode = FileManager.selectMode;
                    if (fileManager.fileItems != null) {
                        if (fileManager.fileData.selectedIndices != null) {
                            // The thread gets shallow copies of the index and item lists, so later
                            // changes to the live lists do not change which items it visits; the
                            // FileItem objects themselves are still shared.
                            final ArrayList selectedIndices = (ArrayList) fileManager.fileData.selectedIndices.clone();
                            final ArrayList fileItems = (ArrayList) fileManager.fileItems.clone();
                            new DecryptFilesThread(this, selectedIndices, fileItems).start();
                        }
                    }
                    // Cleared without waiting for the thread, which runs on its own.
                    FileManager.selectMode = false;
                    break;
                }
                // nothing selected: leave without touching the menu panel
                return;
            case R.id.file_unentry_btn_list_entryall_delete:
                // show returns at once, so message 13 is sent before the user answers the
                // delete-all dialog.
                new ect.zalsadex.esecure.view.AlertDialogBuilder(fileManager).setTitle(fileManager.getString(R.string.action_show)).setMessage(fileManager.getString(R.string.file_manager_all_detete_is_long_time)).setPositiveButton(fileManager.getString(R.string.okay_action), new DeleteAllConfirmListener(this)).setNegativeButton(fileManager.getString(R.string.cancel_action), new DeleteAllCancelListener(this)).create().show();
                Message msg = fileManager.messageHandler.obtainMessage();
                msg.what = 13;
                fileManager.messageHandler.sendMessage(msg);
                break;
            case R.id.file_unentry_btn_list_canel_delete:
                // The cancel buttons of the delete, decrypt, hide, unhide and encrypt panels all
                // undo select mode the same way: flag off, panel hidden, selection reset, list
                // redrawn.
                FileManager.selectMode = false;
                this.fileManager.deletePanel.setVisibility(View.GONE);
                this.fileManager.resetSelection();
                this.fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.file_unentry_btn_list_entry_delete:
                FileManager.selectMode = false;

                this.fileManager.deletePanel.setVisibility(View.GONE);
                this.fileManager.deleteSelected();

                Message msgs = fileManager.messageHandler.obtainMessage();
                msgs.what = 13;
                fileManager.messageHandler.sendMessage(msgs);
                fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.file_unentry_btn_list_canel:
                FileManager.selectMode = false;
                this.fileManager.decryptPanel.setVisibility(View.GONE);
                this.fileManager.resetSelection();
                this.fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.file_entry_btn_list_entry_hit:
                // The static flag is cleared before the renames, so the adapter redraw below shows
                // the list out of select mode.
                FileManager.selectMode = false;
                this.fileManager.hidePanel.setVisibility(View.GONE);
                // Hides each selected item by renaming it, in the same directory, to its name with
                // a leading dot and a trailing .fe1; names already containing .fe1 are skipped so
                // an item is never hidden twice.
                for (Iterator iterator = fileManager.fileData.selectedIndices.iterator(); iterator.hasNext(); ) {
                    int i = (Integer) iterator.next();
                    // Hide tests the item's name for .fe1, while the unhide branches test the
                    // whole path.
                    if (this.fileManager.fileItems.get(i).name.contains(".fe1"))
                        continue;
                    File from = new File(fileManager.fileItems.get(i).path);
                    String to1 = from.getParent() + "/." + fileManager.fileItems.get(i).name + ".fe1";
                    FileManager.renameFile(fileManager, fileManager.fileItems.get(i).path, to1);
                }
                // One message 13 is sent after all renames, not one per item.
                Message msg1 = fileManager.messageHandler.obtainMessage();
                msg1.what = 13;
                fileManager.messageHandler.sendMessage(msg1);
                this.fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.file_entry_btn_list_entryall_hit:
                // Selects every row before hiding: with three items the list from
                // getSelectedIndices becomes 0, 1, 2.
                int fileitemsize = fileManager.getFileItems().size();
                ArrayList<Integer> selected = fileManager.getSelectedIndices();
                // Clearing first keeps earlier picks from being added twice.
                selected.clear();
                for (int i = 0; i < fileitemsize; i++) {
                    selected.add(i);
                }
                FileManager.clearAllSelections();
                this.fileManager.fileAdapter.notifyDataSetChanged();
                this.fileManager.hidePanel.setVisibility(View.GONE);
                for (Iterator iterator = fileManager.fileData.selectedIndices.iterator(); iterator.hasNext(); ) {
                    int i = (Integer) iterator.next();
                    if (fileManager.fileItems.get(i).name.contains(".fe1")) {
                        continue;
                    }
                    String to ;
                    // As in the single-item case: /d/a.txt becomes /d/.a.txt.fe1.
                    to = new File(fileManager.fileItems.get(i).path).getParent() + "/." + fileManager.fileItems.get(i).name + ".fe1";
                    FileManager.renameFile(fileManager, fileManager.fileItems.get(i).path, to);
                }
                Message msg2 = fileManager.messageHandler.obtainMessage();
                msg2.what = 13;
                fileManager.messageHandler.sendMessage(msg2);
                // Here selectMode is cleared after the loop, while the single-item hide button
                // clears it first.
                FileManager.selectMode = false;
                fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.file_entry_btn_list_canel_hit:
                FileManager.selectMode = false;
                this.fileManager.hidePanel.setVisibility(View.GONE);
                this.fileManager.resetSelection();
                this.fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.file_entry_btn_list_entry_hit_canel:
                this.fileManager.unhidePanel.setVisibility(View.GONE);
                // Unhides items whose path contains .fe1 by dropping the first character and the
                // last four of the name: .a.txt.fe1 has 10 characters, so substring(1, 6) gives
                // a.txt.
                for (Iterator iterator = fileManager.fileData.selectedIndices.iterator(); iterator.hasNext(); ) {
                    int i = (Integer) iterator.next();
                    if (!this.fileManager.fileItems.get(i).path.contains(".fe1"))
                        continue;
                    File from = new File(fileManager.fileItems.get(i).path);
                    // The trim expects the form the hide branch writes, a leading dot and a
                    // trailing .fe1; substring throws for names under five characters.
                    String to1 = from.getParent() + "/" + fileManager.fileItems.get(i).name.substring(1, fileManager.fileItems.get(i).name.length() - 4);
                    FileManager.renameFile(fileManager, fileManager.fileItems.get(i).path, to1);
                }
                Message msg3 = fileManager.messageHandler.obtainMessage();
                msg3.what = 13;
                fileManager.messageHandler.sendMessage(msg3);
                FileManager.selectMode = false;
                fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.file_entry_btn_list_entryall_hit_canel:
                // Like the hide-all button, marks every position before the unhide loop.
                int fileitemsize1 = fileManager.getFileItems().size();
                ArrayList<Integer> selected1 = fileManager.getSelectedIndices();
                selected1.clear();
                for (int i = 0; i < fileitemsize1; i++) {
                    selected1.add(i);
                }
                FileManager.clearAllSelections();
                this.fileManager.fileAdapter.notifyDataSetChanged();
                this.fileManager.unhidePanel.setVisibility(View.GONE);
                for (Iterator iterator = fileManager.fileData.selectedIndices.iterator(); iterator.hasNext(); ) {
                    int i = (Integer) iterator.next();
                    if (!fileManager.fileItems.get(i).path.contains(".fe1")) {
                        continue;
                    }
                    // As in the single-item case: /d/.a.txt.fe1 becomes /d/a.txt.
                    String to = new File(fileManager.fileItems.get(i).path).getParent() + "/" + fileManager.fileItems.get(i).name.substring(1, fileManager.fileItems.get(i).name.length() - 4);
                    FileManager.renameFile(fileManager, fileManager.fileItems.get(i).path, to);
                }
                Message msg4 = fileManager.messageHandler.obtainMessage();
                msg4.what = 13;
                fileManager.messageHandler.sendMessage(msg4);
                FileManager.selectMode = false;
                fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.file_entry_btn_list_canel_hit_canel:
                FileManager.selectMode = false;
                this.fileManager.unhidePanel.setVisibility(View.GONE);
                this.fileManager.resetSelection();
                this.fileManager.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.file_entry_btn_list_entryall:
                // Encrypt-all likewise only asks for confirmation; its two listeners handle the
                // answers.
                new ect.zalsadex.esecure.view.AlertDialogBuilder(fileManager).setTitle(fileManager.getString(R.string.action_show)).setMessage(fileManager.getString(R.string.file_manager_all_encrypt_is_long_time)).setPositiveButton(fileManager.getString(R.string.okay_action), new EncryptAllConfirmListener(this)).setNegativeButton(fileManager.getString(R.string.cancel_action), new EncryptAllCancelListener(this)).create().show();
                break;
            case R.id.file_entry_btn_list_entry:
                if (fileManager.fileData.selectedIndices != null && fileManager.fileItems != null) {
                    // Same rule as decryption: more than one index sets selectMode, which is
                    // copied to encryptSelectMode; the 1L literals widen the int size to long
                    // without changing the result.
                    if (fileManager.fileData.selectedIndices.size() > 1L) {
                        FileManager.selectMode = true;
                    } else if (fileManager.fileData.selectedIndices.size() <= 1L) {
                        FileManager.selectMode = false;
                    }
                    FileManager.encryptSelectMode = FileManager.selectMode;
                    // EncryptFilesThread compares processedCount with the index count to send its
                    // completion message, so the counter must be zeroed before the thread starts.
                    fileManager.processedCount = 0;
                    this.fileManager.encryptPanel.setVisibility(View.GONE);
                    if (fileManager.fileItems != null) {
                        if (fileManager.fileData.selectedIndices != null) {

                            // As for decryption, the thread works on shallow copies of both lists.
                            ArrayList cloneSelectedIndices = (ArrayList) fileManager.fileData.selectedIndices.clone();
                            ArrayList cloneFileItems = (ArrayList) fileManager.fileItems.clone();
                            // The thread is handed this listener, through which it reaches the
                            // manager's handler and counter.
                            new EncryptFilesThread(this, cloneSelectedIndices, cloneFileItems).start();


                        }
                    }
                    // As with decryption, select mode is cleared without waiting for the thread.
                    FileManager.selectMode = false;
                    break;
                }
                // nothing selected: leave without touching the menu panel
                return;
            case R.id.file_entry_btn_list_canel:
                FileManager.selectMode = false;
                this.fileManager.encryptPanel.setVisibility(View.GONE);
                this.fileManager.resetSelection();
                this.fileManager.fileAdapter.notifyDataSetChanged();
                break;
        }

        // Collapses the more-menu after any other id, handled or not; the toggle itself is
        // excluded so its own change is not undone at once.
        if (this.fileManager.menuPanel.getVisibility() == View.VISIBLE && view.getId() != R.id.optmenu) {
            this.fileManager.menuPanel.setVisibility(View.GONE);
            this.fileManager.menuButton.setImageResource(R.drawable.btn_more_1);
        }
    }
}

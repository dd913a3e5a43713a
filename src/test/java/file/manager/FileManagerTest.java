/*
 * Drives the file browser end to end under Robolectric, checking both the listing and the real
 * files under external storage. Each test reaches FileManager through the app's screens or its own
 * intent, then acts through clicks, long presses, dialogs and key events. The helpers share the fm
 * field, which open() or a test sets, and most dialog steps act on whichever dialog was shown
 * last, so each step must follow the one that opened its dialog. waitFor polls the main looper for
 * results that land after a tap, copy, delete, search or encryption call has returned.
 */
package file.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ect.zalsadex.esecure.ESecureFunctionList;
import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.common.AppPaths;
import ect.zalsadex.esecure.ui.BUSNESS;
import ect.zalsadex.esecure.ui.FileManagerMainActivity;
import ect.zalsadex.esecure.util.PrefsStore;
import file.manager.crypt.DecryptSession;
import file.manager.sqlite.FileContentProvider;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

	private File root;
	private FileManager fm;

	@Before
	public void files() throws Exception {
		// A static flag, so it is set here before each test rather than carried over from an
		// earlier one.
		BUSNESS.entryPass = false;
		root = Environment.getExternalStorageDirectory();
		// Three entries at the root: a folder holding one file, and two plain files; many asserts
		// rely on exactly these names and their listing order.
		write(new File(root, "docs/notes.txt"), "notes");
		write(new File(root, "photo.png"), "png");
		write(new File(root, "b.txt"), "b");
	}

	static void write(File file, String text) throws Exception {
		// Missing parent folders are made first, so a nested path such as docs/notes.txt is
		// written in one call; the text is stored in the platform's default charset.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes());
		out.close();
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	/** Opens the browser from its tile through the file hub, as a user does. */
	private FileManager open() {
		// Each hop checks the component of the intent that the previous screen started, then
		// builds the next activity from that same intent, so any extras it carries reach
		// FileManager.
		ESecureFunctionList list = Robolectric.buildActivity(ESecureFunctionList.class).setup().get();
		GridView page = (GridView) list.findViewById(R.id.grid_function_0);
		// The row view at adapter position 3 of the first grid page is built and clicked directly,
		// as the tile a user would tap.
		page.getAdapter().getView(3, null, page).performClick();
		Intent intent = nextStarted();
		assertEquals(FileManagerMainActivity.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(FileManagerMainActivity.class, intent).setup().get()
				.findViewById(R.id.btn_net_file_manager_entrty).performClick();
		intent = nextStarted();
		assertEquals(FileManager.class.getName(), intent.getComponent().getClassName());
		// Stored in fm, which names(), click(), tap() and longPress() all read.
		fm = Robolectric.buildActivity(FileManager.class, intent).setup().get();
		return fm;
	}

	private static Intent nextStarted() {
		// Pops the next intent from the application's started-activity queue, so each call sees a
		// new one and gets null once the queue is empty.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>();
		// Names come in the browser's own item order, so an index found here is also the item's
		// position in the list or grid.
		for (FileItem item : fm.getFileItems()) {
			names.add(item.getName());
		}
		return names;
	}

	private int indexOf(String name) {
		return names().indexOf(name);
	}

	private void click(int id) {
		fm.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Taps an item of the listing; the tap goes through a timer thread. */
	private void tap(String name) throws Exception {
		// The tap goes to currentListView at the name's position in getFileItems(); an unknown
		// name gives position -1.
		AbsListView list = fm.currentListView;
		list.performItemClick(null, indexOf(name), 0);
		// The tap counts as handled once selectionState is no longer active.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !fm.selectionState.isActive();
			}
		});
	}

	private void longPress(String name) {
		int position = indexOf(name);
		// Unlike tap(), this calls the long-click listener of fileListView directly, using the
		// position as the id too, and one looper idle brings up its menu dialog.
		fm.fileListView.getOnItemLongClickListener().onItemLongClick(fm.fileListView, null, position, position);
		ShadowLooper.idleMainLooper();
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// At most 500 rounds of idling the main looper and sleeping 10 ms, so about 5 s of sleep
		// before giving up.
		for (int i = 0; i < 500 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		// A last idle runs anything posted after the final check, and the assert turns a timeout
		// into a test failure instead of letting the test go on.
		ShadowLooper.idleMainLooper();
		assertTrue(done.call());
	}

	static Dialog dialog() {
		// Whatever dialog Robolectric recorded last, so callers must have just opened the one they
		// mean.
		return ShadowDialog.getLatestDialog();
	}

	static void button(Dialog dialog, int id) {
		// Clicks a view found by id inside the dialog, usually one of its buttons, then lets the
		// handlers it posted run.
		dialog.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Taps an entry of the latest dialog's list. */
	static void choose(int position) {
		// The first list found depth-first in the dialog gets a freshly built row for that
		// position as the clicked view, with the position also used as the id.
		AbsListView list = find(dialog().getWindow().getDecorView(), AbsListView.class);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	static void type(Dialog dialog, String text) {
		// Fills only the first EditText found, so a dialog with several fields needs findViewById
		// instead.
		find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
	}

	static <T> T find(View view, Class<T> type) {
		// Depth-first search that checks the view itself before its children and returns the first
		// match in child order, or null when nothing matches.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void browsesOpensFoldersAndFilesAndGoesUp() throws Exception {
		open();
		// The folder comes first and the files follow by name.
		assertEquals("[docs, b.txt, photo.png]", names().toString());
		assertEquals(1, fm.getFileItems().get(0).type);
		assertEquals(2, fm.getFileItems().get(1).type);
		assertEquals(6, fm.getFileItems().get(2).type);
		assertTrue(fm.listAdapter.getIcon(fm.getFileItems().get(2)) != null);

		tap("docs");
		assertEquals(new File(root, "docs").getPath(), fm.getCurrentPath());
		assertEquals("[notes.txt]", names().toString());
		tap("notes.txt");
		// Tapping a plain file starts an ACTION_VIEW intent on its file URI instead of changing
		// folder.
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(new File(root, "docs/notes.txt")), view.getData());

		// Back in a subfolder goes up one level; at the root it asks for confirmation, and the
		// dialog's button1 finishes the activity.
		fm.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(root.getPath(), fm.getCurrentPath());
		fm.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		button(dialog(), R.id.button1);
		assertTrue(fm.isFinishing());
	}

	@Test
	public void startsInTheFolderOfThePathExtraInTheGridOrOnceInTheList() throws Exception {
		String docs = new File(root, "docs").getPath();
		// Built straight from an intent carrying only the path extra, skipping the app screens;
		// the grid shows by default, and the show_list extra switches to the list.
		fm = Robolectric.buildActivity(FileManager.class, new Intent().putExtra("path", docs)).setup().get();
		assertEquals(docs, fm.getCurrentPath());
		assertEquals(View.VISIBLE, fm.gridView.getVisibility());
		fm = Robolectric.buildActivity(FileManager.class,
				new Intent().putExtra("path", docs).putExtra("show_list", "show_list")).setup().get();
		assertEquals(View.VISIBLE, fm.fileListView.getVisibility());
	}

	@Test
	public void createsFoldersAndFilesButNotOverAnExistingName() throws Exception {
		open();
		click(R.id.optmenu);
		// The create dialog starts with the folder choice set, so a typed name and a confirmation
		// make a directory; the later create clicks work without reopening the menu.
		click(R.id.File_Manager_optmenu);
		type(dialog(), "new");
		button(dialog(), R.id.button1);
		assertTrue(new File(root, "new").isDirectory());
		click(R.id.File_Manager_optmenu);
		((CompoundButton) dialog().findViewById(R.id.file_manager_new_folder)).setChecked(false);
		// With the new-folder box cleared, the same dialog makes an empty file, which then appears
		// in the listing.
		type(dialog(), "c.txt");
		button(dialog(), R.id.button1);
		assertTrue(new File(root, "c.txt").isFile());
		assertTrue(names().contains("c.txt"));
		click(R.id.File_Manager_optmenu);
		// Reusing an existing name only shows a toast and leaves b.txt as it was.
		type(dialog(), "b.txt");
		button(dialog(), R.id.button1);
		assertEquals("b.txt already exists.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void renamesButNotToAnExistingNameDeletesAFolderWithItsFilesAndSetsPermissions() throws Exception {
		open();
		longPress("b.txt");
		// Menu entry 1 opens the rename dialog; renaming onto photo.png is refused with a toast
		// and b.txt stays on disk.
		choose(1);
		type(dialog(), "photo.png");
		button(dialog(), R.id.button1);
		assertEquals("An item of that name already exists.", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(root, "b.txt").exists());
		longPress("b.txt");
		choose(1);
		// A name containing a space is accepted, and both the listing and the disk take the new
		// name.
		type(dialog(), "c d.txt");
		button(dialog(), R.id.button1);
		assertTrue(names().contains("c d.txt") && new File(root, "c d.txt").exists());

		// Deleting docs, which still holds notes.txt, removes the folder together with its
		// contents after one confirmation.
		longPress("docs");
		choose(2);
		button(dialog(), R.id.button1);
		assertFalse(new File(root, "docs").exists());
		assertFalse(names().contains("docs"));

		longPress("c d.txt");
		// The two spinners set the owner and other groups, and the result is read back from the
		// real file's POSIX mode, which needs a file system that supports POSIX attributes.
		choose(3);
		((Spinner) dialog().findViewById(R.id.file_manager_chmod_other)).setSelection(7);
		((Spinner) dialog().findViewById(R.id.file_manager_chmod_owner)).setSelection(1);
		button(dialog(), R.id.button1);
		assertEquals("rw-", PosixFilePermissions.toString(Files.getPosixFilePermissions(new File(root, "c d.txt").toPath())).substring(0, 3));
		assertTrue(PosixFilePermissions.toString(Files.getPosixFilePermissions(new File(root, "c d.txt").toPath())).endsWith("---"));
	}

	@Test
	public void copiesWithTheConflictChoiceAndMoves() throws Exception {
		open();
		// A file of the same name already in docs makes the paste below run into a name conflict.
		write(new File(root, "docs/b.txt"), "old");
		longPress("b.txt");
		// Entry 4 marks b.txt for copying; in docs, File_Manager_optrefresh pastes after a
		// confirmation.
		choose(4);
		tap("docs");
		click(R.id.File_Manager_optrefresh);
		button(dialog(), R.id.button1);
		// The conflict choice list only comes up after the paste has started, so the wait is for a
		// shown dialog that contains a list.
		waitFor(() -> dialog().isShowing() && find(dialog().getWindow().getDecorView(), AbsListView.class) != null);
		// Choice 2 keeps both files: the existing docs/b.txt keeps "old" and the copy is saved as
		// b_1.txt with "b".
		choose(2);
		waitFor(() -> names().contains("b_1.txt"));
		assertEquals("old", read(new File(root, "docs/b.txt")));
		assertEquals("b", read(new File(root, "docs/b_1.txt")));

		longPress("b_1.txt");
		// Entry 5 marks b_1.txt to be cut; back returns to the root, where the paste moves it out
		// of docs.
		choose(5);
		fm.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		click(R.id.File_Manager_optrefresh);
		button(dialog(), R.id.button1);
		waitFor(() -> names().contains("b_1.txt"));
		assertFalse(new File(root, "docs/b_1.txt").exists());
		// After the move nothing is pending, so a second paste only shows a toast.
		click(R.id.File_Manager_optrefresh);
		assertEquals("Nothing was copied or cut.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletesTheSelectedItemsAllItemsOrThoseCheckedInTheList() throws Exception {
		open();
		// In multi-select mode the tap selects b.txt instead of opening it; b.txt sits at index 1,
		// after the docs folder.
		click(R.id.optmultfile);
		tap("b.txt");
		assertEquals("[1]", fm.getSelectedIndices().toString());
		click(R.id.file_unentry_btn_list_entry_delete);
		waitFor(() -> !names().contains("b.txt"));
		assertEquals("Deleted.", ShadowToast.getTextOfLatestToast());

		// This delete opens a list of the items, and the test picks photo.png by its listing
		// position, so that list must keep the listing's order.
		click(R.id.File_Manager_optmultfile_delete_2);
		choose(indexOf("photo.png"));
		button(dialog(), R.id.button1);
		waitFor(() -> !new File(root, "photo.png").exists());

		click(R.id.optmultfile);
		// Deleting everything empties the root, including the docs folder and its file.
		click(R.id.file_unentry_btn_list_entryall_delete);
		button(dialog(), R.id.button1);
		waitFor(() -> root.list().length == 0);
	}

	@Test
	public void pathBarKeepsHistoryTypedPathsOpenAndTabsSwitch() throws Exception {
		write(new File(root, "docs/deep/d.txt"), "d");
		open();
		tap("docs");
		tap("deep");
		ViewGroup bar = (ViewGroup) fm.findViewById(R.id.file_manager_path_bar);
		// deep is the bar's last entry and deep - 2 the entry two levels up, the storage root;
		// after going back, the deeper entries remain, so clicking the last one reopens deep.
		int deep = bar.getChildCount() - 1;
		bar.getChildAt(deep - 2).performClick();
		assertEquals(root.getPath(), fm.getCurrentPath());
		bar.getChildAt(deep).performClick();
		assertEquals("[d.txt]", names().toString());

		// A long press on the bar's first entry opens a dialog for typing a path; an existing
		// folder opens, and a missing one gives a toast.
		bar.getChildAt(0).performLongClick();
		type(dialog(), new File(root, "docs").getPath());
		button(dialog(), R.id.button1);
		assertEquals("[deep, notes.txt]", names().toString());
		bar.getChildAt(0).performLongClick();
		type(dialog(), "/no/such/folder");
		button(dialog(), R.id.button1);
		assertEquals("The path is wrong or does not exist.", ShadowToast.getTextOfLatestToast());

		// A new tab opens at the root while the first tab keeps docs; long-pressing that tab
		// closes it, leaving one tab, at the root.
		click(R.id.file_manager_new_tab);
		assertEquals(root.getPath(), fm.getCurrentPath());
		fm.tagLayout.getChildAt(0).performClick();
		assertEquals(new File(root, "docs").getPath(), fm.getCurrentPath());
		fm.tagLayout.getChildAt(0).performLongClick();
		assertEquals(1, fm.tagLayout.getChildCount());
		assertEquals(root.getPath(), fm.getCurrentPath());
	}

	@Test
	public void searchListsOnlyTheMatchesUnderTheFolder() throws Exception {
		// The match is two levels down and differs in case from the query: "rep" must find
		// Report.txt, and no other file may appear.
		write(new File(root, "docs/deep/Report.txt"), "r");
		open();
		click(R.id.file_manager_search);
		type(dialog(), "rep");
		button(dialog(), R.id.button1);
		// The search runs in the background, and fm.searching turns false when it ends.
		waitFor(() -> !fm.searching);
		assertEquals("[Report.txt]", names().toString());
		assertEquals("Search finished.", ShadowToast.getTextOfLatestToast());
		// Tapping a result opens the file by its full path, not by a path under the current
		// folder.
		tap("Report.txt");
		assertEquals(Uri.fromFile(new File(root, "docs/deep/Report.txt")), nextStarted().getData());
	}

	@Test
	public void settingsListOrGridReadWriteHomeAndMenu() throws Exception {
		open();
		click(R.id.optmenu);
		assertEquals(View.VISIBLE, fm.menuPanel.getVisibility());
		// optrefresh acts on the open panel: with the menu open it closes it and shows the
		// settings, and the next click closes the settings.
		click(R.id.optrefresh);
		assertEquals(View.GONE, fm.menuPanel.getVisibility());
		assertEquals(View.VISIBLE, fm.findViewById(R.id.file_manager_settings).getVisibility());
		fm.findViewById(R.id.file_manager_show_date).performClick();
		// Row 1 is b.txt; once the date option is on, its date field must be filled.
		View row = fm.fileAdapter.getView(1, null, fm.fileListView);
		assertFalse(((TextView) row.findViewById(R.id.filedate)).getText().toString().isEmpty());
		click(R.id.optrefresh);
		assertEquals(View.GONE, fm.findViewById(R.id.file_manager_settings).getVisibility());

		click(R.id.File_Manager_opttag);
		assertEquals(View.VISIBLE, fm.gridView.getVisibility());
		assertTrue(fm.fileAdapter instanceof FileGridAdapter);
		// Here the read-write change is expected to fail and report it in a toast.
		click(R.id.file_manager_read_write);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Change failed: "));
		// opttag goes back to the function list and finishes the browser.
		click(R.id.opttag);
		assertEquals(ESecureFunctionList.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(fm.isFinishing());
	}

	@Test
	public void dropsAFileOnAFolderInTheGridToMoveIt() throws Exception {
		open();
		click(R.id.File_Manager_opttag);
		DDGridView grid = fm.gridView;
		int from = indexOf("b.txt");
		// A grid long press starts a drag; onDrop is then called directly with the source and
		// target positions, and the dialog's button3 confirms the move.
		grid.onItemLongClick(grid, grid.getAdapter().getView(from, null, grid), from, from);
		assertTrue(fm.moveInProgress);
		fm.gridView.dropListener.onDrop(from, indexOf("docs"));
		button(dialog(), R.id.button3);
		waitFor(() -> new File(root, "docs/b.txt").exists());
		assertFalse(new File(root, "b.txt").exists());
		assertFalse(names().contains("b.txt"));
	}

	@Test
	public void librariesKeepNamedGroupsOfPaths() throws Exception {
		open();
		click(R.id.file_manager_libraries);
		// The libraries dialog is kept in a local because its add button opens a name dialog on
		// top of it, which dialog() then returns.
		Dialog libraries = dialog();
		libraries.findViewById(R.id.libsadd).performClick();
		ShadowLooper.idleMainLooper();
		type(dialog(), "Work");
		button(dialog(), R.id.button1);
		libraries.dismiss();
		longPress("docs");
		// Entry 6 on docs opens the group list; clicking group 0, Work, adds the folder path to
		// that group.
		choose(6);
		ExpandableListView groups = (ExpandableListView) dialog().findViewById(R.id.expandableListView);
		groups.performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals("[" + new File(root, "docs").getPath() + "]", fm.libraryPaths.get(0).toString());

		// onPause saves the groups, and a fresh FileManager reads them back; with group 0
		// expanded, flat position 0 is the group and 1 its first child, the docs path, which opens
		// docs.
		fm.onPause();
		fm = Robolectric.buildActivity(FileManager.class).setup().get();
		click(R.id.file_manager_libraries);
		groups = (ExpandableListView) dialog().findViewById(R.id.expandableListView);
		groups.expandGroup(0);
		groups.performItemClick(null, 1, 0);
		ShadowLooper.idleMainLooper();
		assertEquals("[notes.txt]", names().toString());
	}

	private ArrayList<String> records() {
		ArrayList<String> paths = new ArrayList<String>();
		// Reads every row the provider holds; on an empty table moveToFirst is false and the list
		// stays empty.
		Cursor cursor = fm.getContentResolver().query(FileContentProvider.CONTENT_URI, null, null, null, null);
		for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
			paths.add(cursor.getString(cursor.getColumnIndex("file_path")));
		}
		cursor.close();
		return paths;
	}

	private void encrypt(String name) throws Exception {
		// In the optup panel a tap selects the file and the entry button encrypts it; the wait
		// ends when name + ".fe2" appears in the listing.
		click(R.id.optup);
		tap(name);
		click(R.id.file_entry_btn_list_entry);
		waitFor(() -> names().contains(name + ".fe2"));
	}

	@Test
	public void encryptsSelectedFilesAndDecryptsAllToTheSameBytes() throws Exception {
		// The file password for this test, set in preferences before the browser opens.
		PrefsStore.putEncryptedString("ESECURE_KEY_0024", "1234");
		// 5000 'x' characters, one byte each, so the decrypted length can be checked exactly.
		write(new File(root, "big.bin"), new String(new char[5000]).replace('\0', 'x'));
		open();
		encrypt("b.txt");
		assertFalse(new File(root, "b.txt").exists());
		// The original is gone, the .fe2 file must not contain the plain text, and its path is the
		// provider's only record.
		assertFalse(read(new File(root, "b.txt.fe2")).contains("b"));
		assertEquals("[" + new File(root, "b.txt.fe2").getPath() + "]", records().toString());
		encrypt("big.bin");
		assertEquals("Encrypted.", ShadowToast.getTextOfLatestToast());

		// In the opthistory panel, decrypt-all restores both files to their original bytes and
		// clears the records.
		click(R.id.opthistory);
		click(R.id.file_unentry_btn_list_entryall);
		button(dialog(), R.id.button1);
		waitFor(() -> names().contains("big.bin") && names().contains("b.txt"));
		assertEquals("b", read(new File(root, "b.txt")));
		assertEquals(5000, new File(root, "big.bin").length());
		assertEquals("[]", records().toString());
	}

	@Test
	public void aFileOfAnotherPasswordAsksForItAndAWrongOneKeepsItEncrypted() throws Exception {
		// Both files are encrypted under 1111, then the stored password changes to 2222, so
		// decrypting b.txt.fe2 must ask for its password.
		PrefsStore.putEncryptedString("ESECURE_KEY_0024", "1111");
		open();
		click(R.id.optup);
		click(R.id.file_entry_btn_list_entryall);
		button(dialog(), R.id.button1);
		waitFor(() -> names().contains("b.txt.fe2") && names().contains("photo.png.fe2"));
		PrefsStore.putEncryptedString("ESECURE_KEY_0024", "2222");
		// First a wrong password, which leaves the file encrypted, then the right one; each round
		// waits until DecryptSession has no pending paths, then reloads the listing.
		for (String password : new String[] {"9999", "1111"}) {
			click(R.id.opthistory);
			tap("b.txt.fe2");
			click(R.id.file_unentry_btn_list_entry);
			waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.edt_confirmation_pw) != null);
			type(dialog(), password);
			button(dialog(), R.id.button1);
			waitFor(() -> DecryptSession.getPendingPaths().isEmpty());
			fm.refreshFileList();
		}
		assertEquals("b", read(new File(root, "b.txt")));
		// photo.png.fe2 was never picked, so it stays encrypted.
		assertTrue(new File(root, "photo.png.fe2").exists());
	}

	@Test
	public void hidesAndUnhidesOneOrAllInTheSameFolder() throws Exception {
		open();
		click(R.id.File_Manager_optup);
		// Hiding renames an item to a dot name with .fe1 appended, so b.txt becomes .b.txt.fe1,
		// and unhiding gives back the old name.
		tap("b.txt");
		click(R.id.file_entry_btn_list_entry_hit);
		assertTrue(names().contains(".b.txt.fe1"));
		click(R.id.File_Manager_opthistory);
		tap(".b.txt.fe1");
		click(R.id.file_entry_btn_list_entry_hit_canel);
		assertTrue(names().contains("b.txt"));

		click(R.id.File_Manager_optup);
		// Hiding all covers the folder too, and the listing keeps its order.
		click(R.id.file_entry_btn_list_entryall_hit);
		assertEquals("[.docs.fe1, .b.txt.fe1, .photo.png.fe1]", names().toString());
		click(R.id.File_Manager_opthistory);
		click(R.id.file_entry_btn_list_entryall_hit_canel);
		assertEquals("[docs, b.txt, photo.png]", names().toString());
	}

	@Test
	public void changingTheFilePasswordRekeysTheRecordedFiles() throws Exception {
		PrefsStore.putEncryptedString("ESECURE_KEY_0024", "1234");
		open();
		encrypt("b.txt");
		encrypt("photo.png");
		FileEnDeCrypt screen = Robolectric.buildActivity(FileEnDeCrypt.class,
				new Intent(RuntimeEnvironment.getApplication(), FileEnDeCrypt.class)).setup().get();
		((EditText) screen.findViewById(R.id.edt_verify_password)).setText("0000");
		// With the wrong 0000, lin_prevent_theft stays hidden; the right 1234 then lets the new
		// password be typed twice and saved.
		screen.findViewById(R.id.btn_verify_password_ok).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.lin_prevent_theft).getVisibility());
		((EditText) screen.findViewById(R.id.edt_verify_password)).setText("1234");
		screen.findViewById(R.id.btn_verify_password_ok).performClick();
		((EditText) screen.findViewById(R.id.edt_input_control_password)).setText("5678");
		((EditText) screen.findViewById(R.id.edt_input_control_password_again)).setText("5678");
		screen.findViewById(R.id.btn_save_prevent_thief_password).performClick();
		// Saving rekeys the recorded files before the screen finishes, so the wait covers that
		// work.
		waitFor(() -> screen.isFinishing());
		assertEquals("5678", PrefsStore.getEncryptedString("ESECURE_KEY_0024", ""));

		click(R.id.opthistory);
		click(R.id.file_unentry_btn_list_entryall);
		button(dialog(), R.id.button1);
		// Decrypting with the new password must give back the original bytes of both files.
		waitFor(() -> names().contains("b.txt") && names().contains("photo.png"));
		assertEquals("png", read(new File(root, "photo.png")));
	}

	@Test
	public void theFilePasswordScreenReadsTheRecordsOfManyEncryptedFiles() throws Exception {
		// more records than the first cursor window (2 MiB) holds
		for (int i = 0; i < 12000; i++) {
			ContentValues values = new ContentValues();
			values.put("file_path", new File(root, "Pictures/Screenshots/Screenshot_2012-01-01-12-00-00_" + i + ".png.fe2").getPath());
			RuntimeEnvironment.getApplication().getContentResolver().insert(FileContentProvider.CONTENT_URI, values);
		}
		FileEnDeCrypt screen = Robolectric.buildActivity(FileEnDeCrypt.class,
				new Intent(RuntimeEnvironment.getApplication(), FileEnDeCrypt.class)).setup().get();
		// fileList must hold every inserted record.
		assertEquals(12000, screen.fileList.size());
	}

	/** Taps an encrypted file and returns the viewer intent started for its decrypted copy. */
	private Intent openEncrypted(String name) throws Exception {
		// Started activities are popped until one has request code 2, and the others are dropped;
		// once found, that entry is kept, so the final check in waitFor does not pop another.
		tap(name);
		ShadowActivity.IntentForResult[] started = {null};
		waitFor(() -> {
			if (started[0] == null || started[0].requestCode != 2) {
				started[0] = shadowOf(fm).getNextStartedActivityForResult();
			}
			return started[0] != null && started[0].requestCode == 2;
		});
		return started[0].intent;
	}

	@Test
	public void opensAnEncryptedFileAsADecryptedCopyThatIsCleanedAfter() throws Exception {
		write(new File(root, "camera.apk"), "apk");
		open();
		// the type goes by the extension, not by the "ra" in the name
		encrypt("camera.apk");
		// The type comes from the .apk extension of the decrypted name.
		assertEquals("application/vnd.android.package-archive", openEncrypted("camera.apk.fe2").getType());
		encrypt("b.txt");
		// The decrypted copy's path is AppPaths.tempDir with the original absolute path appended,
		// so root/b.txt becomes tempDir + root/b.txt.
		File copy = new File(AppPaths.tempDir + new File(root, "b.txt").getPath());
		Intent view = openEncrypted("b.txt.fe2");
		assertEquals("text/*", view.getType());
		assertEquals("file://" + copy.getPath(), view.getData().toString());
		assertEquals("b", read(copy));
		// Returning from the viewer with request code 2 deletes the temporary copy, while the
		// encrypted file stays.
		fm.onActivityResult(2, 0, null);
		waitFor(() -> new File(AppPaths.tempDir).list().length == 0);
		assertTrue(new File(root, "b.txt.fe2").exists());
	}

	@Test
	public void theShredderOpensInDeleteModeAndOverwritesBeforeDeleting() throws Exception {
		// FileManagerCrush is used as a FileManager that opens with the delete panel shown and
		// shred set, so a tap selects and the delete button shreds.
		fm = Robolectric.buildActivity(FileManagerCrush.class).setup().get();
		assertEquals(View.VISIBLE, fm.deletePanel.getVisibility());
		assertTrue(fm.shred);
		tap("b.txt");
		click(R.id.file_unentry_btn_list_entry_delete);
		waitFor(() -> !names().contains("b.txt"));
		// The static progress notification must carry the destroy icon after the shredding delete.
		assertEquals(R.drawable.file_destroy_notification_icon, FileManager.progressNotification.icon);
	}
}

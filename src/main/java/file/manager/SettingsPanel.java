/*
 * Shows the browser's settings panel with three check boxes: size, date and root mode. bind()
 * gives each box the manager's current flag before listening to it. A change sets the matching
 * field on the manager, saves it through PrefsStore under its own key and redraws the listing.
 */
package file.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;

/**
 * The settings of the browser, a panel above the listing: size and date in the rows, root mode.
 */
final class SettingsPanel implements CompoundButton.OnCheckedChangeListener {
    private final FileManager manager;
    private final View panel;

    SettingsPanel(FileManager manager) {
        this.manager = manager;
        panel = manager.findViewById(R.id.file_manager_settings);
        bind(R.id.file_manager_show_size, manager.showSize);
        bind(R.id.file_manager_show_date, manager.showDate);
        // Any id other than size or date ends up in the root-mode branch of onCheckedChanged.
        bind(R.id.file_manager_root_mode, manager.rootMode);
    }

    /**
     * setChecked is called before the listener is set, so filling in the current value does not
     * write the preference back.
     */
    private void bind(int id, boolean checked) {
        CheckBox box = (CheckBox) panel.findViewById(id);
        box.setChecked(checked);
        box.setOnCheckedChangeListener(this);
    }

    void show() {
        panel.setVisibility(View.VISIBLE);
    }

    void hide(Bundle state) {
        // The state bundle is not read; hiding only removes the panel from the layout.
        panel.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton box, boolean checked) {
        switch (box.getId()) {
            case R.id.file_manager_show_size:
                manager.showSize = checked;
                PrefsStore.putBoolean("file_manager_show_size", checked);
                break;
            case R.id.file_manager_show_date:
                manager.showDate = checked;
                PrefsStore.putBoolean("file_manager_show_date", checked);
                break;
            // The root-mode box, the only other box bound here.
            default:
                manager.rootMode = checked;
                PrefsStore.putBoolean("file_manager_root_mode", checked);
        }
        // Redraws the rows so the new size, date or root flag shows straight away.
        manager.fileAdapter.notifyDataSetChanged();
    }
}

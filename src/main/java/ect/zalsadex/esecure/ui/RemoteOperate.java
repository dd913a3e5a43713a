/*
 * Shows one remote anti-theft option page, described by a VersionInfo passed in the intent extra
 * "intent_dod", and runs that option's actions. onCreate binds the views and decides which rows
 * are visible from the page's getTotal value. It also hands every clickable view to one shared
 * click listener, adds separate checked-change listeners, and registers this activity as the
 * ResultCallback on AlarmController. onResume reloads the radio and check states from SecurePrefs.
 * The static startOperation either starts SettingsOperateService, starts an alarm with a cancel
 * dialog, or shows a progress dialog and asks locationHandler for a location. onResult hands
 * result strings to messageHandler.
 */
package ect.zalsadex.esecure.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.common.VersionInfo;
import ect.zalsadex.esecure.servers.SettingsOperateService;
import ect.zalsadex.esecure.util.AlarmController;
import ect.zalsadex.esecure.util.ResultCallback;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.view.AlertDialogBase;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

/**
 * esecure application's prevent theft more actives
 */
public class RemoteOperate extends SuperActivity implements ResultCallback {
    Context context = this;
    /**
     * Page description read in onCreate; its title, enabled flag, total and size decide the text,
     * the buttons, the visible rows and the title bar.
     */
    VersionInfo intentData = null;
    private AlertDialogBase dialog = null;
    private AlertDialogBase alarmDialog = null;
    private TextView messageText;
    Button experienceButton;
    RadioButton securityAlarmRadio;
    RadioButton systemAlarmRadio;
    private LinearLayout radioLayout;
    private LinearLayout openShowLayout;
    private TextView openShowText;
    LinearLayout simCardChangeLayout;
    CheckBox simCardChangeCheck;
    LinearLayout securityAudioLayout;
    LinearLayout systemAudioLayout;
    /**
     * One listener object serves the experience button, both radios, both audio rows and the SIM
     * row and check box, so it must tell them apart by the clicked view.
     */
    View.OnClickListener clickListener = new RemoteOperateClickListener(this);
    ProgressDialog progressDialog;
    /**
     * Its message is attached to the experience dialog as the cancel message, so cancelling that
     * dialog posts to this handler.
     */
    Handler cancelHandler = new RemoteOperateStopHandler(this);
    /**
     * Receives the empty message that option 6 sends once the progress dialog is showing.
     */
    Handler locationHandler = new LocationRequestHandler(this);
    AlertDialogBase notifyDialog = null;
    /**
     * Receives what=1 messages carrying the result string from onResult.
     */
    Handler messageHandler = new LocationResultHandler(this);
    /**
     * Static, so it is shared by every instance and by the static startOperation; it is created
     * lazily either in onCreate or in option 2.
     */
    static AlarmController alarmHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setTheme(R.style.pref_title_bar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_remote_alarm);
        // The intent extra takes priority; the saved-state copy, written under the same key in
        // onSaveInstanceState, covers a recreated activity whose intent lacks the extra.
        intentData = (VersionInfo) getIntent().getSerializableExtra("intent_dod");
        if (intentData == null && savedInstanceState != null) {
            intentData = (VersionInfo) savedInstanceState.getSerializable("intent_dod");
        }
        // Without intent data there is no page to show, so the screen closes again.
        if (intentData != null) {

            messageText = (TextView) this.findViewById(R.id.txt_message_prevent_theft);
            experienceButton = (Button) this.findViewById(R.id.btn_experience);
            messageText.setText(intentData.getTitle());
            if (intentData.isEnabled()) {
                experienceButton.setVisibility(View.VISIBLE);
            } else {
                experienceButton.setVisibility(View.GONE);
            }
            // radio
            radioLayout = (LinearLayout) this.findViewById(R.id.lin_rdb);
            securityAlarmRadio = (RadioButton) this.findViewById(R.id.rdb_security_alarm);
            systemAlarmRadio = (RadioButton) this.findViewById(R.id.rdb_system_alarm);
            openShowLayout = (LinearLayout) this.findViewById(R.id.lin_cbk_open_show);
            openShowText = (TextView) this.findViewById(R.id.txt_cbk_open_show);
            simCardChangeLayout = (LinearLayout) this.findViewById(R.id.lin_sim_card_change);
            simCardChangeCheck = (CheckBox) this.findViewById(R.id.cbk_sim_card_change);
            securityAudioLayout = (LinearLayout) this.findViewById(R.id.lin_use_security_audio_alarm);
            systemAudioLayout = (LinearLayout) this.findViewById(R.id.lin_use_system_audio_alarm);
            securityAudioLayout.setOnClickListener(clickListener);
            systemAudioLayout.setOnClickListener(clickListener);
            // The radio row is shown only for total 2; this code never hides it.
            if (intentData.getTotal() == 2) {
                radioLayout.setVisibility(View.VISIBLE);
            }

            // Listener
            experienceButton.setOnClickListener(clickListener);
            systemAlarmRadio.setOnClickListener(clickListener);
            this.securityAlarmRadio.setOnClickListener(clickListener);
            simCardChangeLayout.setOnClickListener(clickListener);
            simCardChangeCheck.setOnClickListener(clickListener);

            // These fire on programmatic changes too, so the setChecked calls in onResume trigger
            // them whenever a stored value differs from the current check state.
            simCardChangeCheck.setOnCheckedChangeListener(new SimChangeCheckListener(this));
            securityAlarmRadio.setOnCheckedChangeListener(new SecurityAlarmCheckListener(this));
            systemAlarmRadio.setOnCheckedChangeListener(new SystemAlarmCheckListener(this));

            if (alarmHelper == null) {
                alarmHelper = new AlarmController();
            }
            // Registers this activity statically on AlarmController as its ResultCallback, whose
            // onResult forwards results to messageHandler.
            AlarmController.setCallback(this);

            // Example: total 1 shows only the SIM-change row, total 2 shows the radio row from
            // above, totals 0 and 3 to 6 show the open-show row, and any other value shows none of
            // these rows.
            switch (intentData.getTotal()) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
                openShowLayout.setVisibility(View.VISIBLE);
                // getSize is used here as a string resource id, and onResume uses it again as the
                // title resource.
                openShowText.setText(this.getString(intentData.getSize()));
                break;
            case 1:
                simCardChangeLayout.setVisibility(View.VISIBLE);
                break;
            }
        } else {
            finish();
        }
    }

    /**
     * Set the selection radio button
     * 
     * @param radioButton
     * @param key
     */
    synchronized final void saveRadioState(RadioButton radioButton, String key) {
        // Checking first means the stored value is true; the key names which alarm choice is
        // saved.
        radioButton.setChecked(true);
        SecurePrefs.saveBoolean(key, radioButton.isChecked());
    }

    /**
     * Runs the action belonging to the given option
     */
    static void startOperation(RemoteOperate operate, int option) {
        // Only options 0, 2 and 6 do anything; any other value falls to the default branch and
        // returns without effect.
        switch (option) {
        case 0: {
            Intent intent = new Intent();
            intent.setClass(operate.context, SettingsOperateService.class);
            operate.startService(intent);
            break;
        }
        case 2: {
            if (alarmHelper == null) {
                alarmHelper = new AlarmController();
            }
            // Experience mode is switched on before startAlarm, which is called with two empty
            // strings.
            alarmHelper.setExperienceMode(true);
            alarmHelper.startAlarm(operate.context, "", "");
            AlertDialogBase experienceDialog = new AlertDialogBuilder(operate.context)
                    .setTitle(operate.getString(R.string.experience_alarm_music_wu))
                    .setMessage(operate.getString(R.string.had_experiencing_alarm))
                    .setNegativeButton(operate.getString(R.string.cancel_action), new AlarmExperienceCancelListener(operate))
                    .create();
            // Cancelling the dialog posts this message to cancelHandler; the negative button uses
            // its own AlarmExperienceCancelListener instead.
            experienceDialog.setCancelMessage(operate.cancelHandler.obtainMessage());
            experienceDialog.show();
            break;
        }
        case 6: {
            operate.progressDialog = ProgressDialog.show(operate, operate.getResources().getString(R.string.action_show),
                    operate.getResources().getString(R.string.private_remote_get_location_message), true, false);
            // show() is called with cancelable false and the dialog is made cancelable right
            // after, including touches outside it.
            operate.progressDialog.setCancelable(true);
            operate.progressDialog.setCanceledOnTouchOutside(true);
            Message msgLocation = operate.locationHandler.obtainMessage();
            // The request is posted rather than run inline, so it is handled after this call
            // returns with the dialog already on screen.
            operate.locationHandler.sendMessage(msgLocation);
            break;
        }
        default:
            break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Lets onCreate restore the page when the activity is recreated.
            outState.putSerializable("intent_dod", intentData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on intentData having been set in onCreate.
        TitleBarManager.getInstance(context).setTitleRes(this.intentData.getSize());

        // The defaults, security alarm on, system alarm off and SIM change off, apply until values
        // are saved under these keys.
        securityAlarmRadio.setChecked(SecurePrefs.getBoolean("ESEC1020", true));
        systemAlarmRadio.setChecked(SecurePrefs.getBoolean("ESEC1019", false));
        simCardChangeCheck.setChecked(SecurePrefs.getBoolean("ESEC1021", false));
    }

    @Override
    public final void onResult(String result) {
        Message msgLocation = messageHandler.obtainMessage();
        // what=1 marks this as a result message for LocationResultHandler, which receives the
        // string as obj.
        msgLocation.what = 1;
        msgLocation.obj = result;
        messageHandler.sendMessage(msgLocation);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // 返回操作
        case KeyEvent.KEYCODE_BACK:
            // Back finishes with the exit transition but still passes the key to super.
            finish();
            TransitionAnimator.playTransition(this, TransitionAnimator.EXIT);
            break;
        }
        return super.onKeyDown(keyCode, event);
    }
}

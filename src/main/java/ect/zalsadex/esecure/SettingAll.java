/*
 * Settings hub whose one layout holds two sections. start launches it for a result and sets the
 * static sectionMode to 1. onCreate uses that mode to make either the account block (1) or the
 * secure-prevent block (2) visible and to pick a title resource, which onResume then applies
 * through TitleBarManager. The activity is the click listener for all its buttons: onClick maps
 * each view id to the activity it opens, shows a confirmation dialog for the exit button, and
 * plays the scale transition after every other click. Some buttons in different sections open the
 * same screen.
 */
package ect.zalsadex.esecure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ect.zalsadex.esecure.ui.AboutActivity;
import ect.zalsadex.esecure.ui.AdvertiseSettingActivity;
import ect.zalsadex.esecure.ui.ChoicePreventThiefPassword;
import ect.zalsadex.esecure.ui.DecryptionMode;
import ect.zalsadex.esecure.ui.EasyPreventTheft;
import ect.zalsadex.esecure.ui.FWSettingActivity;
import ect.zalsadex.esecure.ui.IntroductionHelpActivity;
import ect.zalsadex.esecure.ui.InvitationActivity;
import ect.zalsadex.esecure.ui.ModifySecurePassword;
import ect.zalsadex.esecure.ui.PWSettings;
import ect.zalsadex.esecure.ui.PhotographSettingActivity;
import ect.zalsadex.esecure.ui.PreferenceActivity_CheckUpdate;
import ect.zalsadex.esecure.ui.PreventTheftSetting;
import ect.zalsadex.esecure.ui.PreventThiefPhone;
import ect.zalsadex.esecure.ui.ProgrammerSafetyActivity;
import ect.zalsadex.esecure.ui.QuickAccessActivity;
import ect.zalsadex.esecure.ui.StorageEncryption;
import ect.zalsadex.esecure.ui.TransmissionEncrypt;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.view.AlertDialogBuilder;
import zalsadex.main.store.ui.StoreNaviActivity;
import ect.emessager.main.user.ui.UserCenterActivity;

/**
 * Extending SuperActivity means a resume can redirect to EntryActivity and the search key is
 * swallowed here as well.
 */
public class SettingAll extends SuperActivity implements View.OnClickListener {

    /**
     * Static, so the value outlives any one instance. start always sets it back to 1.
     */
    private static int sectionMode = 1;
    /**
     * Title string for the section shown, picked in onCreate and applied in onResume. It starts as
     * the general settings title.
     */
    private static int titleResId = R.string.esecure_settings;
    /**
     * Container made visible when sectionMode is 1.
     */
    private LinearLayout accountLayout;

    private Button storeButton;
    private Button purchaseButton;
    private Button quickEntryButton;
    private Button photographButton;
    private Button advertiseButton;
    private Button remoteControlButton;
    private Button friendsButton;
    private Button introductionButton;
    private Button aboutButton;
    private Button findPasswordButton;
    private Button exitButton;
    private Button programmerButton;
    private Button mmsFriendsButton;
    private Button remotePhoneButton;
    private Button preventSettingsButton;
    private Button safetyPhoneButton;
    private Button zalsadexPasswordButton;
    private Button updateButton;

    /**
     * Container made visible when sectionMode is 2.
     */
    private LinearLayout securePreventLayout;
    private Button modifyPasswordButton;
    private Button addPhoneButton;
    private Button controlPasswordButton;
    private Button preventTheftButton;

    private Button transmissionButton;
    private Button decryptionButton;
    private Button storageButton;

    /**
     * The field initializer runs while the activity is constructed, so this is the activity
     * itself. It is used for intents, the exit dialog and the title bar.
     */
    private Context context = this;

    /**
     * The context must be an Activity, because the cast throws ClassCastException for any other
     * Context. The result comes back to the caller's onActivityResult under request code 21845.
     * The mode reset after the launch request still happens before the new activity's onCreate,
     * which runs later on the main thread.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingAll.class);
        ((Activity) context).startActivityForResult(intent, 21845);
        sectionMode = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom title feature and the title-bar theme are set before super.onCreate and
        // setContentView so that the window picks them up.
        requestWindowFeature(android.view.Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingall);
        accountLayout = (LinearLayout) findViewById(R.id.lin_account_setting);
        storeButton = (Button) findViewById(R.id.settings_store);
        purchaseButton = (Button) findViewById(R.id.settings_purchase);
        quickEntryButton = (Button) findViewById(R.id.btn_quick_entry);
        photographButton = (Button) findViewById(R.id.btn_action_after_photograph);
        advertiseButton = (Button) findViewById(R.id.btn_advertise_setting);
        friendsButton = (Button) findViewById(R.id.btn_to_friends);
        introductionButton = (Button) findViewById(R.id.btn_introduction_help);
        aboutButton = (Button) findViewById(R.id.btn_about);
        findPasswordButton = (Button) findViewById(R.id.btn_find_password);
        exitButton = (Button) findViewById(R.id.btn_exit_system);
        programmerButton = (Button) findViewById(R.id.btn_programmer_pw);
        mmsFriendsButton = (Button) findViewById(R.id.btn_to_mms_firends);
        remotePhoneButton = (Button) findViewById(R.id.btn_remote_phone);
        preventSettingsButton = (Button) findViewById(R.id.btn_prevent_settings);
        safetyPhoneButton = (Button) findViewById(R.id.btn_safety_phone);
        zalsadexPasswordButton = (Button) findViewById(R.id.btn_zalsadex_password);
        updateButton = (Button) findViewById(R.id.btn_update);

        securePreventLayout = (LinearLayout) findViewById(R.id.lin_secure_prevent);
        modifyPasswordButton = (Button) findViewById(R.id.btn_modify_secure_password);
        addPhoneButton = (Button) findViewById(R.id.btn_add_save_phone_number);
        controlPasswordButton = (Button) findViewById(R.id.btn_control_password);
        preventTheftButton = (Button) findViewById(R.id.btn_prevent_theft_setting);
        remoteControlButton = (Button) findViewById(R.id.btn_remote_control_phone);

        transmissionButton = (Button) findViewById(R.id.btn_transmission_encrypt);
        decryptionButton = (Button) findViewById(R.id.btn_decryption_mode);
        storageButton = (Button) findViewById(R.id.btn_storage_encryption);
        // All 25 buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        storeButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        quickEntryButton.setOnClickListener(this);
        photographButton.setOnClickListener(this);
        advertiseButton.setOnClickListener(this);
        friendsButton.setOnClickListener(this);
        introductionButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        findPasswordButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        mmsFriendsButton.setOnClickListener(this);
        remotePhoneButton.setOnClickListener(this);
        preventSettingsButton.setOnClickListener(this);
        safetyPhoneButton.setOnClickListener(this);
        zalsadexPasswordButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        modifyPasswordButton.setOnClickListener(this);
        addPhoneButton.setOnClickListener(this);
        controlPasswordButton.setOnClickListener(this);
        preventTheftButton.setOnClickListener(this);
        remoteControlButton.setOnClickListener(this);
        transmissionButton.setOnClickListener(this);
        decryptionButton.setOnClickListener(this);
        storageButton.setOnClickListener(this);
        programmerButton.setOnClickListener(this);
        // Only modes 1 and 2 change anything. Any other value leaves both containers as the layout
        // has them and keeps whatever title the static field holds.
        switch (sectionMode) {
            case 1:
            accountLayout.setVisibility(View.VISIBLE);
            // The title is set again here because titleResId is static and may still hold the
            // mode-2 title from an earlier instance.
            titleResId = R.string.esecure_settings;
            break;
            case 2:
            securePreventLayout.setVisibility(View.VISIBLE);
            // Mode 2 swaps in the secure-prevent title for this and later resumes.
            titleResId = R.string.esecure_function_1_1;
            break;
            // Unknown modes fall through without touching the title or the containers.
            default:
            break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each case opens one screen with a plain startActivity, and none of them waits for a
        // result.
        switch (view.getId()) {
            case R.id.settings_store:
            startActivity(new Intent(context, UserCenterActivity.class));
            break;
            case R.id.settings_purchase:
            startActivity(new Intent(context, StoreNaviActivity.class));
            break;
            case R.id.btn_quick_entry:
            startActivity(new Intent(context, QuickAccessActivity.class));
            break;
            case R.id.btn_action_after_photograph:
            startActivity(new Intent(context, PhotographSettingActivity.class));
            break;
            case R.id.btn_zalsadex_password:
            startActivity(new Intent(context, PWSettings.class));
            break;
            // btn_safety_phone and btn_add_save_phone_number both open PreventThiefPhone.
            case R.id.btn_safety_phone:
            startActivity(new Intent(context, PreventThiefPhone.class));
            break;
            // btn_prevent_settings and btn_prevent_theft_setting both open PreventTheftSetting.
            case R.id.btn_prevent_settings:
            startActivity(new Intent(context, PreventTheftSetting.class));
            break;
            // btn_remote_phone and btn_remote_control_phone both open EasyPreventTheft.
            case R.id.btn_remote_phone:
            startActivity(new Intent(context, EasyPreventTheft.class));
            break;
            case R.id.btn_introduction_help:
            startActivity(new Intent(context, IntroductionHelpActivity.class));
            break;
            case R.id.btn_advertise_setting:
            startActivity(new Intent(context, AdvertiseSettingActivity.class));
            break;
            case R.id.btn_update:
            startActivity(new Intent(context, PreferenceActivity_CheckUpdate.class));
            break;
            case R.id.btn_to_friends:
            startActivity(new Intent(context, InvitationActivity.class));
            break;
            case R.id.btn_find_password:
            startActivity(new Intent(context, FWSettingActivity.class));
            break;
            case R.id.btn_programmer_pw:
            startActivity(new Intent(context, ProgrammerSafetyActivity.class));
            break;
            case R.id.btn_about:
            startActivity(new Intent(context, AboutActivity.class));
            break;
            case R.id.btn_exit_system:
            // Exit shows a confirmation dialog instead of opening a screen. SettingExitListener
            // handles OK and SettingDismissListener handles cancel, and both are given this
            // activity. The dialog is built and shown in a single chain.
            new AlertDialogBuilder(context).setShowText().setTitle(R.string.esecure_exit_progress).setPositiveButton(R.string.okay_action,
                new SettingExitListener(SettingAll.this)).setNegativeButton(R.string.cancel_action, new SettingDismissListener(SettingAll.this)).create().show();
            break;
            case R.id.btn_modify_secure_password:
            startActivity(new Intent(context, ModifySecurePassword.class));
            break;
            case R.id.btn_add_save_phone_number:
            startActivity(new Intent(context, PreventThiefPhone.class));
            break;
            case R.id.btn_control_password:
            startActivity(new Intent(context, ChoicePreventThiefPassword.class));
            break;
            case R.id.btn_prevent_theft_setting:
            startActivity(new Intent(context, PreventTheftSetting.class));
            break;
            case R.id.btn_remote_control_phone:
            startActivity(new Intent(context, EasyPreventTheft.class));
            break;
            case R.id.btn_transmission_encrypt:
            startActivity(new Intent(context, TransmissionEncrypt.class));
            break;
            case R.id.btn_decryption_mode:
            startActivity(new Intent(context, DecryptionMode.class));
            break;
            case R.id.btn_storage_encryption:
            startActivity(new Intent(context, StorageEncryption.class));
            break;
            default:
            break;
        }
        // Every click except exit plays the scale transition, including ids with no case, such as
        // the MMS friends button, which opens nothing.
        if (view.getId() != R.id.btn_exit_system)
            TransitionAnimator.playTransition(context, TransitionAnimator.scaleAlphaSetAnims);
    }

    /**
     * The title is applied on every resume rather than once in onCreate, so it is set again each
     * time this screen comes back to the front.
     */
    protected void onResume() {
        super.onResume();
        TitleBarManager.getInstance(context).setTitleRes(titleResId);
    }
}

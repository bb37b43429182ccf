/*
 * Builds the settings screen from two lists of rows and writes each toggle straight to
 * preferences. onCreate reads current values from the private "main" preferences file and creates
 * a toggle row for each switch with a numeric key. Every toggle is bound to the shared
 * toggleListener, which branches on that key to log an analytics event and store the new value.
 * Action rows carry ids from 201 to 204 and are all given itemClickListener. The premium block at
 * the bottom is shown in one of two states, depending on whether a license is present.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.ads.ActivityActionHandler;
import app.ui.list.ListAdapter;
import analytics.tracker.AnalyticsManager;
import app.base.BaseActivity;
import mvp.RequiresPresenter;
import app.dispatch.SwitchCallback;
import app.feature.AppContextHolder;
import app.feature.LicenseController;
import app.util2.ShareUtils;
import prefs.NotificationBarPrefs;
import androidx.activity.result.contract.ActivityResultContracts;

import com.obmeren.qrcode.main.service.ToolbarService;
import com.obmeren.qrcode.main.ui.presenter.SettingsPresenter;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

@RequiresPresenter(SettingsPresenter.class)
public class SettingsActivity extends BaseActivity<SettingsPresenter> {
    /** The settings screen's mode; there is only the one. */
    public static final int SETTINGS_MODE = 0;

    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which registerForActivityResult requires; registering after that point in the lifecycle
     * throws.
     */
    public final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityActionHandler(this, 4));

    /**
     * Handles every toggle row on this screen. The key passed in is the id given when the row was
     * built in onCreate, so a new toggle needs a matching case here or its clicks store nothing.
     */
    public final ThinkListItemViewToggle.ToggleButtonClickListener toggleListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {

        // Returning true lets every toggle change state; no key is vetoed.
        @Override
        public final boolean onBeforeToggle(int key, boolean isChecked) {
            return true;
        }

        @Override
        public final void onToggleButtonClick(int actionKey, boolean isOn) {
            SettingsActivity activity = SettingsActivity.this;
            SharedPreferences.Editor prefEdit;
            switch (actionKey) {
                // The notification bar state is not written to the main preferences here; it goes
                // through ToolbarService, and onCreate reads it back through NotificationBarPrefs.
                case 101: {
                    if (isOn) {
                        // 通知栏-滑开
                        AnalyticsManager.getInstance().sendEvent("CLK_NotificationBarON_Settings", null);
                        ToolbarService.setNotificationBarEnabled(AppContextHolder.getInstance(activity).appContext, true);
                    } else {
                        // 通知栏-滑闭
                        AnalyticsManager.getInstance().sendEvent("CLK_NotificationBarOFF_Settings", null);
                        ToolbarService.setNotificationBarEnabled(AppContextHolder.getInstance(activity).appContext, false);
                    }
                    break;
                }
                // Keys 102 to 105 share one pattern: log ON or OFF, then write the boolean under
                // its key in the main preferences file, the same file and keys that onCreate
                // reads.
                case 102: {
                    AnalyticsManager.getInstance().sendEvent(isOn ? "CLK_BeepON" : "CLK_BeepOFF", null);
                    // 声音开关
                    SharedPreferences preferences = activity.getSharedPreferences("main", MODE_PRIVATE);
                    // With no preferences object the value is dropped and the switch changes only
                    // on screen; apply writes asynchronously, so it returns before the disk write
                    // finishes.
                    prefEdit = preferences == null ? null : preferences.edit();
                    if (prefEdit == null) {
                        break;
                    }
                    prefEdit.putBoolean("is_beep_report_enabled", isOn);
                    prefEdit.apply();
                    break;
                }
                case 103: {
                    AnalyticsManager.getInstance().sendEvent(isOn ? "CLK_VibrateON_Settings" : "CLK_VibrateOFF_Settings", null);
                    // 震动开关
                    SharedPreferences preferences = activity.getSharedPreferences("main", MODE_PRIVATE);
                    prefEdit = preferences == null ? null : preferences.edit();
                    if (prefEdit == null) {
                        break;
                    }
                    prefEdit.putBoolean("is_vibrate_report_enabled", isOn);
                    prefEdit.apply();
                    break;
                }
                case 104: {
                    AnalyticsManager.getInstance().sendEvent(isOn ? "CLK_CopyON_Settings" : "CLK_CopyOFF_Settings", null);
                    // 自动复制开关
                    SharedPreferences preferences = activity.getSharedPreferences("main", MODE_PRIVATE);
                    prefEdit = preferences == null ? null : preferences.edit();
                    if (prefEdit == null) {
                        break;
                    }
                    prefEdit.putBoolean("is_copy_clipboard_enabled", isOn);
                    prefEdit.apply();
                    break;
                }
                case 105: {
                    AnalyticsManager.getInstance().sendEvent(isOn ? "CLK_OpenWebON_Settings" : "CLK_OpenWebOFF_Settings", null);
                    // 自动打开链接开关
                    SharedPreferences preferences = activity.getSharedPreferences("main", MODE_PRIVATE);
                    prefEdit = preferences == null ? null : preferences.edit();
                    if (prefEdit == null) {
                        break;
                    }
                    prefEdit.putBoolean("is_auto_open_url_enabled", isOn);
                    prefEdit.apply();
                    break;
                }
            }
        }
    };
    /**
     * Shared by all four action rows built in onCreate; each row passes its own id, 201 to 204,
     * when it is constructed.
     */
    public final SwitchCallback itemClickListener = new SwitchCallback(this, 6);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        // Changes made through the configurator and the elevation written to the bar field are
        // applied together by refresh at the end.
        TitleBar.Configurator res = titleBar.getConfigure();
        res.clearAll();
        res.setTitleRes(R.string.settings);
        titleBar.elevation = 0.0F;
        res.setLeftButton(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 5));
        res.refresh();

        // Rows appear in the general list in the order they are added: beep, notification bar,
        // vibrate, copy to clipboard, auto-open URL, default browser, language.
        ArrayList thinkItemViews = new ArrayList();

        // Each toggle starts from the stored value. The default used when the key has never been
        // written differs per row: true for beep and vibrate, false for copy and auto-open. The
        // same default is used if the preferences object is null.
        SharedPreferences beepPreferences = getSharedPreferences("main", MODE_PRIVATE);
        ThinkListItemViewToggle beepReport = new ThinkListItemViewToggle(
                102,
                this,
                getString(R.string.item_beep_report),
                beepPreferences == null ? true : beepPreferences.getBoolean("is_beep_report_enabled", true));
        beepReport.setToggleButtonClickListener(this.toggleListener);
        thinkItemViews.add(beepReport);

        // Key 101 must match the notification case in toggleListener.
        ThinkListItemViewToggle notificationBar = new ThinkListItemViewToggle(
                101,
                this,
                getString(R.string.text_notification_bar),
                NotificationBarPrefs.isEnabled(this));
        notificationBar.setToggleButtonClickListener(this.toggleListener);
        thinkItemViews.add(notificationBar);

        SharedPreferences vibratePreferences = getSharedPreferences("main", MODE_PRIVATE);
        ThinkListItemViewToggle vibrateReport = new ThinkListItemViewToggle(
                103,
                this,
                getString(R.string.item_vibrate_report),
                vibratePreferences != null ? vibratePreferences.getBoolean("is_vibrate_report_enabled", true) : true);
        vibrateReport.setToggleButtonClickListener(this.toggleListener);
        thinkItemViews.add(vibrateReport);

        SharedPreferences copyPreferences = getSharedPreferences("main", MODE_PRIVATE);
        ThinkListItemViewToggle copyClipboard = new ThinkListItemViewToggle(
                104,
                this,
                getString(R.string.item_copy_clipboard),
                copyPreferences == null ? false : copyPreferences.getBoolean("is_copy_clipboard_enabled", false));
        copyClipboard.setToggleButtonClickListener(this.toggleListener);
        thinkItemViews.add(copyClipboard);

        SharedPreferences openUrlPreferences = getSharedPreferences("main", MODE_PRIVATE);
        ThinkListItemViewToggle autoOpenUrl = new ThinkListItemViewToggle(
                105,
                this,
                getString(R.string.item_auto_open_url),
                openUrlPreferences == null ? false : openUrlPreferences.getBoolean("is_auto_open_url_enabled", false));
        autoOpenUrl.setToggleButtonClickListener(this.toggleListener);
        thinkItemViews.add(autoOpenUrl);

        // Action row ids here are 204 for default browser and 203 for language; only the language
        // row gets a trailing arrow and a value.
        ThinkListItemViewOperation defaultBrowser = new ThinkListItemViewOperation(this, 204, getString(R.string.text_set_default_browser));
        defaultBrowser.setThinkItemClickListener(this.itemClickListener);
        thinkItemViews.add(defaultBrowser);

        ThinkListItemViewOperation language = new ThinkListItemViewOperation(this, 203, getString(R.string.change_language));
        language.setThinkItemClickListener(this.itemClickListener);
        language.setRemarkImageView(R.drawable.ic_vector_right_arraw_placeholder);
        // The stored language code is read from the application context's "main" file; a missing
        // key or a null preferences object passes null to ShareUtils.languageDisplayName.
        SharedPreferences languagePreferences = getApplicationContext().getSharedPreferences("main", MODE_PRIVATE);
        language.setValue(ShareUtils.languageDisplayName(
                languagePreferences != null ? languagePreferences.getString("language", null) : null));
        thinkItemViews.add(language);

        ((ThinkList) findViewById(R.id.tl_general)).setAdapter(new ListAdapter(thinkItemViews));

        // The second list holds feedback (201) and about (202), both with the trailing arrow.
        ArrayList thinkItemViews2 = new ArrayList();

        ThinkListItemViewOperation feedback = new ThinkListItemViewOperation(this, 201, getString(R.string.feedback));
        feedback.setRemarkImageView(R.drawable.ic_vector_right_arraw_placeholder);
        feedback.setThinkItemClickListener(this.itemClickListener);
        thinkItemViews2.add(feedback);

        ThinkListItemViewOperation about = new ThinkListItemViewOperation(this, 202, getString(R.string.about));
        about.setRemarkImageView(R.drawable.ic_vector_right_arraw_placeholder);
        about.setThinkItemClickListener(this.itemClickListener);
        thinkItemViews2.add(about);

        ListAdapter listAdapter = new ListAdapter(thinkItemViews2);
        ((ThinkList) findViewById(R.id.tl_about)).setAdapter(listAdapter);

        TextView proButton = findViewById(R.id.tvPro);
        TextView tvProContent = findViewById(R.id.tvProContent);
        RelativeLayout tipViewContainerFirst = findViewById(R.id.rlTipViewContainerFirst);
        RelativeLayout tipViewContainerSecond = findViewById(R.id.rlTipViewContainerSecond);
        TextView validityPeriod = findViewById(R.id.tvValidityPeriod);
        // The pro button's click listener is set whether or not a license exists, although the
        // button is hidden in the licensed branch.
        proButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.c_2(this, 2));
        // The two branches set the same five views to opposite states. With a license, the
        // upgrade_now text and the validity period show, and the pro button and both tip
        // containers are hidden. Without one, upgrade_to_premium shows along with the button and
        // tips, and the validity period is hidden.
        if (LicenseController.isLicensed(this)) {
            tvProContent.setText(R.string.upgrade_now);
            proButton.setVisibility(View.GONE);
            validityPeriod.setVisibility(View.VISIBLE);
            tipViewContainerFirst.setVisibility(View.GONE);
            tipViewContainerSecond.setVisibility(View.GONE);
        } else {
            tvProContent.setText(R.string.upgrade_to_premium);
            proButton.setVisibility(View.VISIBLE);
            validityPeriod.setVisibility(View.GONE);
            tipViewContainerFirst.setVisibility(View.VISIBLE);
            tipViewContainerSecond.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Builds a developer settings screen out of four lists: app info, common debug options, the app
 * wall and features. Each list is assembled from items tagged with numeric ids and handed to its
 * view through a ListAdapter. All operation rows share one click handler. All toggle rows share
 * one toggle listener, which switches on the id and writes to the "main" or "app_remote_config"
 * SharedPreferences files, updates the scan engine singleton, or clears license data. Nested
 * dialog fragments cover editing the install time, a fake region and the user random number. The
 * fake region dialog is opened from the toggle listener, and clearing the region rebuilds the
 * debug list.
 */
package com.obmeren.qrcode.main.ui.activity.developer;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.i_2;

import app.ads.UiEventHandler2;
import app.base.BaseActivity;
import app.billing.LicenseStore;
import app.callback2.ActionClickListener;
import app.dialog2.ThemedAlertDialog;
import app.processor.ProcessorEngine;
import app.ui.list.ListAdapter;
import app.ui.listener.DeveloperDialogListener;
import app.ui.listener.IgnoreClickListener;
import app.log.TagLogger;
import navigation.NavigationClickListener;
import prefs.AppPrefs;
import app.remoteconfig.RemoteConfigBase;
import app.remoteconfig.RemoteConfigManager2;
import androidx.core.content.ContextCompat;
import app.scan.MlKitScanner;
import app.scan.ZxingScanner;
import scanengine.ScanEngineManager;
import app.util2.ShareUtils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewTextKeyValue;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Activity that lays out the four developer lists in onCreate and reacts to their clicks through
 * the two listener fields. Item ids are the only link between a row and its handling, so a row's
 * id must match a case in the listener that receives it.
 */
public class DeveloperActivity extends BaseActivity {
    /** Holds the value IgnoreClickListener reads; it has no other use. */
    public static final class ReleaseFlags {
        public static final int defaultValue = 0;
    }

    /**
     * One handler instance is shared by every operation row in all lists, so it can only tell rows
     * apart by the id each row was built with.
     */
    public final UiEventHandler2 itemClickListener = new UiEventHandler2(this);
    /**
     * Attached to every toggle row built in populateInfoList and populateDebugList; the int
     * argument is the row id given to the ThinkListItemViewToggle constructor.
     */
    public final ThinkListItemViewToggle.ToggleButtonClickListener toggleClickListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {
        @Override
        public final boolean onBeforeToggle(int i, boolean z) {
            if (i != 102) {
                return true;
            }
            if (!z) {
                new FakeRegionDialogFragment().showNamed(DeveloperActivity.this, "AddToFavoriteDialogFragment");
                return false;
            }
            return true;
        }

        @Override
        public final void onToggleButtonClick(int i, boolean z) {
            boolean z2;
            // Starts as null because cases 4, 5 and 302 assign it only when the preference file is
            // non-null, and it is checked for null before use.
            SharedPreferences.Editor editor = null;
            SharedPreferences sharedPreferences;
            SharedPreferences.Editor editor2;
            switch (i) {
                case 4:
                    // Case 4 stores the remote config test mode flag in "app_remote_config", the
                    // same key populateInfoList reads to draw this toggle.
                    sharedPreferences = DeveloperActivity.this.getSharedPreferences("app_remote_config", 0);
                    if (sharedPreferences == null) {
                        editor2 = null;
                    } else {
                        editor2 = sharedPreferences.edit();
                    }
                    if (editor2 != null) {
                        editor2.putBoolean("test_enabled", z);
                        editor2.apply();
                    }
                    // A second, empty editor is committed synchronously with commit, unlike the
                    // apply above, before the process is ended.
                    sharedPreferences = DeveloperActivity.this.getSharedPreferences("app_remote_config", 0);
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                    // Ends this app's own process, so nothing after this call runs and the screen
                    // does not redraw with the new value.
                    Process.killProcess(Process.myPid());
                    return;
                case 5:
                    // Same sequence as case 4, but for the force refresh flag that backs toggle 5.
                    sharedPreferences = DeveloperActivity.this.getSharedPreferences("app_remote_config", 0);
                    if (sharedPreferences == null) {
                        editor2 = null;
                    } else {
                        editor2 = sharedPreferences.edit();
                    }
                    if (editor2 != null) {
                        editor2.putBoolean("force_refresh_enabled", z);
                        editor2.apply();
                    }
                    sharedPreferences = DeveloperActivity.this.getSharedPreferences("app_remote_config", 0);
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                    Process.killProcess(Process.myPid());
                    return;
                case 101:
                    // Case 101 stores the debug flag in the "main" file and also changes the
                    // logger level at once in the running process.
                    sharedPreferences = DeveloperActivity.this.getSharedPreferences("main", 0);
                    if (sharedPreferences == null) {
                        editor2 = null;
                    } else {
                        editor2 = sharedPreferences.edit();
                    }
                    if (editor2 != null) {
                        editor2.putBoolean("debug_enabled", z);
                        editor2.apply();
                    }
                    // Enabled sets level 1 and disabled sets level 6.
                    if (z) {
                        TagLogger.setLogLevel(1);
                        return;
                    }
                    TagLogger.setLogLevel(6);
                    return;
                case 102:
                    // Only the false state is handled here, by clearing the stored region. The
                    // other state leaves the value to be set elsewhere.
                    if (!z) {
                        sharedPreferences = DeveloperActivity.this.getSharedPreferences("main", 0);
                        if (sharedPreferences == null) {
                            editor2 = null;
                        } else {
                            editor2 = sharedPreferences.edit();
                        }
                        if (editor2 != null) {
                            editor2.putString("fake_region", null);
                            editor2.apply();
                        }
                        // Rebuilding the debug list recomputes toggle 102 from the now null
                        // region, so it shows as off, and refreshes its region comment.
                        DeveloperActivity.this.populateDebugList();
                        return;
                    }
                    return;
                case 104:
                    sharedPreferences = DeveloperActivity.this.getSharedPreferences("main", 0);
                    if (sharedPreferences == null) {
                        editor2 = null;
                    } else {
                        editor2 = sharedPreferences.edit();
                    }
                    if (editor2 != null) {
                        // The flag is only stored here; it is read back in populateDebugList with
                        // a default of false.
                        editor2.putBoolean("use_staging_server", z);
                        editor2.apply();
                        return;
                    }
                    return;
                case 302:
                    // Case 302 stores the engine choice, then reads it back with the same default
                    // of true that populateInfoList uses.
                    sharedPreferences = DeveloperActivity.this.getSharedPreferences("main", 0);
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("qr_scanner_engine_mlkit", z);
                        editor.apply();
                    }
                    sharedPreferences = DeveloperActivity.this.getSharedPreferences("main", 0);
                    if (sharedPreferences != null) {
                        z2 = sharedPreferences.getBoolean("qr_scanner_engine_mlkit", true);
                    } else {
                        z2 = true;
                    }
                    if (z2) {
                        // A new scanner is built on each switch, but it is stored only if no
                        // engine is registered under "MLKIT" yet. Otherwise the existing instance
                        // is reused and the new one is dropped.
                        MlKitScanner mlKitScanner = new MlKitScanner();
                        ScanEngineManager manager = ScanEngineManager.InstanceHolder.instance;
                        HashMap engines = manager.engines;
                        // Register the engine on first use, then make it the active one
                        if (!engines.containsKey("MLKIT")) {
                            engines.put("MLKIT", mlKitScanner);
                        }
                        ProcessorEngine engine = (ProcessorEngine) manager.engines.get("MLKIT");
                        // Guards the cast lookup: a missing or null entry under the key throws
                        // rather than leaving manager.engine unset.
                        if (engine == null) {
                            throw new IllegalStateException("This type engine is not exist!");
                        }
                        manager.engine = engine;
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(DeveloperActivity.this, "Use ML-KIT code scanning engine", 0).show();
                        return;
                    } else {
                        ZxingScanner zxingScanner = new ZxingScanner();
                        ScanEngineManager manager = ScanEngineManager.InstanceHolder.instance;
                        HashMap engines = manager.engines;
                        // Same register-if-absent step as the ML Kit branch, keyed by "ZXING".
                        if (!engines.containsKey("ZXING")) {
                            engines.put("ZXING", zxingScanner);
                        }
                        ProcessorEngine engine = (ProcessorEngine) manager.engines.get("ZXING");
                        if (engine == null) {
                            throw new IllegalStateException("This type engine is not exist!");
                        }
                        manager.engine = engine;
                        Toast.makeText(DeveloperActivity.this, "Use ZXING code scanning engine", 0).show();
                        return;
                    }
                case 303:
                    // Case 303 writes null under "LicenseInfo" through the license store's own
                    // prefs helper and context.
                    LicenseStore licenseStore = LicenseStore.getInstance(DeveloperActivity.this.getApplicationContext());
                    licenseStore.prefs.putString(licenseStore.context, "LicenseInfo", null);
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets up the title bar, then fills the info and debug lists, then builds the one-item app
        // and feature lists inline.
        setContentView((int) R.layout.activity_developer);
        TitleBar.Configurator configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitleFor(TitleBar.TitleMode.View, "Developer");
        // The back button gets a navigation listener built with this activity and argument 5.
        configure.setLeftButton(new NavigationClickListener(this, 5));
        configure.refresh();
        populateInfoList();
        populateDebugList();
        List arrayList = new ArrayList();
        // Row 202 goes to the shared click handler like every other operation row.
        ThinkListItemView thinkListItemViewOperation = new ThinkListItemViewOperation(this, 202, "View Promotion AppWall");
        thinkListItemViewOperation.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation);
        ((ThinkList) findViewById(R.id.tlv_app)).setAdapter(new ListAdapter(arrayList));
        arrayList = new ArrayList();
        // Id 301 labels the "Ads" row in the features list.
        int i = 301;

        thinkListItemViewOperation = new ThinkListItemViewOperation(this, i, "Ads");

        thinkListItemViewOperation.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation);
        ((ThinkList) findViewById(R.id.tlv_features)).setAdapter(new ListAdapter(arrayList));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the info list from current preference and remote config values; every call replaces
     * the adapter on R.id.tlv_infos.
     */
    public final void populateInfoList() {
        SharedPreferences sharedPreferences;
        List arrayList = new ArrayList();
        // The build time is a fixed epoch millisecond value, formatted in the device's default
        // time zone.
        ThinkListItemViewTextKeyValue thinkListItemViewTextKeyValue = new ThinkListItemViewTextKeyValue(this, "Build Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(1730388359670L)));
        arrayList.add(thinkListItemViewTextKeyValue);
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        ThinkListItemViewOperation thinkListItemViewOperation = new ThinkListItemViewOperation(this, 1, "Install Time");
        // The stored install time in milliseconds is shown with the same pattern; tapping row 1
        // goes to the shared click handler.
        thinkListItemViewOperation.setValue(simpleDateFormat.format(new Date(AppPrefs.getInstallTime(this))));
        thinkListItemViewOperation.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation);
        thinkListItemViewOperation = new ThinkListItemViewOperation(this, 2, "User Random Number");
        sharedPreferences = getSharedPreferences("main", 0);
        // When the key is missing or the file is null, the row shows "-1".
        thinkListItemViewOperation.setValue(String.valueOf(sharedPreferences != null ? sharedPreferences.getInt("user_random_number", -1) : -1));
        thinkListItemViewOperation.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation);
        StringBuilder builder = new StringBuilder();
        RemoteConfigBase remoteConfig = RemoteConfigManager2.getInstance();
        String fetcherType;
        // While remote config is not ready, the fetcher type stays null and a warning is logged.
        // Once ready, the label uses "FRC".
        if (!remoteConfig.ready) {
            RemoteConfigBase.logger.warn("getRemoteConfigFetcherType. RemoteConfigController is not ready", null);
            fetcherType = null;
        } else {
            remoteConfig.fetcher.getFetcherType();
            fetcherType = "FRC";
        }
        // Row 3's label is built from the fetcher type and the " Version ID" suffix.
        thinkListItemViewOperation = new ThinkListItemViewOperation(this, 3, i_2.f(builder, fetcherType, " Version ID"));
        RemoteConfigBase versionConfig = RemoteConfigManager2.getInstance();
        String versionId = null;
        // The version id is left null until remote config reports ready.
        if (!versionConfig.ready) {
            RemoteConfigBase.logger.warn("getVersionId. RemoteConfigController is not ready, return default", null);
        } else {
            versionId = versionConfig.fetcher.getVersionId();
        }
        // String.valueOf on a null String takes the Object overload, so an unready config shows
        // the text "null".
        thinkListItemViewOperation.setValue(String.valueOf(versionId));
        thinkListItemViewOperation.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation);
        thinkListItemViewOperation = new ThinkListItemViewOperation(this, 303, "Restore Pro");
        thinkListItemViewOperation.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation);
        RemoteConfigManager2.getInstance();
        sharedPreferences = getSharedPreferences("app_remote_config", 0);
        // Toggles 4 and 5 read the keys that toggle cases 4 and 5 write, both defaulting to false.
        boolean isOverrideRemoteConfigTestModeEnabled = sharedPreferences == null ? false : sharedPreferences.getBoolean("test_enabled", false);
        ThinkListItemViewToggle thinkListItemViewToggle = new ThinkListItemViewToggle(4, this, "Remote Config Test Mode", isOverrideRemoteConfigTestModeEnabled);
        thinkListItemViewToggle.setToggleButtonClickListener(this.toggleClickListener);
        arrayList.add(thinkListItemViewToggle);
        RemoteConfigManager2.getInstance();
        sharedPreferences = getSharedPreferences("app_remote_config", 0);
        boolean isOverrideRemoteConfigForceRefreshEnabled = sharedPreferences == null ? false : sharedPreferences.getBoolean("force_refresh_enabled", false);
        thinkListItemViewToggle = new ThinkListItemViewToggle(5, this, "Remote Config Force Refresh", isOverrideRemoteConfigForceRefreshEnabled);
        thinkListItemViewToggle.setToggleButtonClickListener(this.toggleClickListener);
        arrayList.add(thinkListItemViewToggle);
        // Defaults to true when the file is null or the key is absent, so a fresh install shows ML
        // Kit as selected.
        boolean z = true;
        sharedPreferences = getSharedPreferences("main", 0);
        if (sharedPreferences != null) {
            z = sharedPreferences.getBoolean("qr_scanner_engine_mlkit", true);
        }
        ThinkListItemViewToggle thinkListItemViewToggle2 = new ThinkListItemViewToggle(302, this, "Set Scanner Engine To MLKit", z);
        thinkListItemViewToggle2.setToggleButtonClickListener(this.toggleClickListener);
        arrayList.add(thinkListItemViewToggle2);
        // Row 6 is the last info row; like the others, its action lives in the shared click
        // handler.
        thinkListItemViewOperation = new ThinkListItemViewOperation(this, 6, "Misc Infos");
        thinkListItemViewOperation.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkListItemViewOperation);
        ((ThinkList) findViewById(R.id.tlv_infos)).setAdapter(new ListAdapter(arrayList));
    }

    /**
     * Rebuilds the common debug list and replaces the adapter on R.id.tlv_common. It is also
     * called from toggle case 102, so it must stay safe to run more than once.
     */
    public final void populateDebugList() {
        List arrayList = new ArrayList();
        // The debug toggle's initial state comes from AppPrefs, while toggle case 101 writes
        // "debug_enabled" in "main".
        ThinkListItemViewToggle thinkListItemViewToggle = new ThinkListItemViewToggle(101, this, "Enable Debug Log", AppPrefs.isDebugEnabled(this));
        ThinkListItemViewToggle.ToggleButtonClickListener toggleButtonClickListener = this.toggleClickListener;
        thinkListItemViewToggle.setToggleButtonClickListener(toggleButtonClickListener);
        arrayList.add(thinkListItemViewToggle);
        SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
        String fakeRegion;
        if (sharedPreferences != null) {
            fakeRegion = sharedPreferences.getString("fake_region", null);
        } else {
            fakeRegion = null;
        }
        // On when the stored region is non-empty: a null or "" value gives TextUtils.isEmpty true,
        // and XOR with true turns that into false.
        thinkListItemViewToggle = new ThinkListItemViewToggle(102, this, "Use Fake Region", TextUtils.isEmpty(fakeRegion) ^ true);
        // The row's comment shows the region text from ShareUtils, so a rebuild after the region
        // changes refreshes it.
        thinkListItemViewToggle.setComment(ShareUtils.getRegion(this));
        thinkListItemViewToggle.setToggleButtonClickListener(toggleButtonClickListener);
        arrayList.add(thinkListItemViewToggle);
        // Rows 103 and 105 to 108 are plain operations routed to the shared click handler.
        ThinkListItemViewOperation thinkListItemViewOperation = new ThinkListItemViewOperation(this, 103, "Clear Glide Cache");
        UiEventHandler2 uiEventHandler2 = this.itemClickListener;
        thinkListItemViewOperation.setThinkItemClickListener(uiEventHandler2);
        arrayList.add(thinkListItemViewOperation);
        sharedPreferences = getSharedPreferences("main", 0);
        // Read with a default of false to match what case 104 stores.
        ThinkListItemViewToggle thinkListItemViewToggle2 = new ThinkListItemViewToggle(104, this, "Use Staging Server", sharedPreferences != null ? sharedPreferences.getBoolean("use_staging_server", false) : false);
        thinkListItemViewToggle2.setToggleButtonClickListener(toggleButtonClickListener);
        arrayList.add(thinkListItemViewToggle2);
        thinkListItemViewOperation = new ThinkListItemViewOperation(this, 108, "Send Crash Log");
        thinkListItemViewOperation.setThinkItemClickListener(uiEventHandler2);
        arrayList.add(thinkListItemViewOperation);
        thinkListItemViewOperation = new ThinkListItemViewOperation(this, 105, "Make a Crash");
        thinkListItemViewOperation.setThinkItemClickListener(uiEventHandler2);
        arrayList.add(thinkListItemViewOperation);
        thinkListItemViewOperation = new ThinkListItemViewOperation(this, 106, "Open System Usage Setting");
        thinkListItemViewOperation.setThinkItemClickListener(uiEventHandler2);
        arrayList.add(thinkListItemViewOperation);
        thinkListItemViewOperation = new ThinkListItemViewOperation(this, 107, "Open Notification Access Setting");
        thinkListItemViewOperation.setThinkItemClickListener(uiEventHandler2);
        arrayList.add(thinkListItemViewOperation);
        ((ThinkList) findViewById(R.id.tlv_common)).setAdapter(new ListAdapter(arrayList));
    }

    /**
     * Offers two choices, "Reset to Show Ads" and "Set to Current", in a themed list dialog.
     */
    public static class ChangeInstallTimeDialogFragment extends ThemedAlertDialog {
        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            List arrayList = new ArrayList();
            arrayList.add(new ThemedAlertDialog.ChoiceItem("Reset to Show Ads"));
            arrayList.add(new ThemedAlertDialog.ChoiceItem("Set to Current"));
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
            builder.title = "Change Install Time";
            // The choice listener is built with this fragment and argument 2, and it gets the
            // index of the tapped choice.
            com.facebook.login.i_2 choiceListener = new com.facebook.login.i_2(this, 2);
            builder.choiceItems = arrayList;
            builder.choiceItemsListener = choiceListener;
            return builder.create();
        }
    }

    /**
     * Collects a country code in a single-line text field for the fake region feature. It is
     * hosted by DeveloperActivity and opened from toggle 102.
     */
    public static class FakeRegionDialogFragment extends ThemedAlertDialog.ActivityHost<DeveloperActivity> {
        public MaterialEditText regionInput;

        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            // Without a context the views cannot be built, so the base class's fallback dialog is
            // returned instead.
            if (getContext() == null) {
                return createFallbackDialog();
            }
            this.regionInput = new MaterialEditText(getContext());
            this.regionInput.setMetTextColor(ContextCompat.getColor(getContext(), (int) R.color.th_dialog_content_text));
            this.regionInput.setFloatingLabel(2);
            this.regionInput.setHint((CharSequence) "Country Code");
            this.regionInput.setFloatingLabelText(null);
            this.regionInput.setSingleLine(true);
            // Full width and wrapped height, with the dialog's standard horizontal and vertical
            // content padding as margins on all four sides.
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal), getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical), getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal), getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            this.regionInput.setLayoutParams(layoutParams);
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
            builder.title = "Fake Region";
            builder.customView = this.regionInput;
            // The button gets a listener here only so it exists; its real click handling is
            // attached in onStart.
            builder.setPositiveButton(R.string.ok, new IgnoreClickListener());
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            ((AlertDialog) getDialog()).getButton(-1).setOnClickListener(new ActionClickListener(this, 2));
        }
    }

    /**
     * Lets the user pick a number from 0 to 99 and hands the picker to a save listener.
     */
    public static class UserRandomNumberDialogFragment extends ThemedAlertDialog {
        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            // Both an activity and an arguments bundle are required, since the picker's start
            // value comes from the arguments.
            if (getActivity() == null || getArguments() == null) {
                return createFallbackDialog();
            }
            ViewGroup frameLayout = new FrameLayout(getActivity());
            NumberPicker numberPicker = new NumberPicker(getActivity());
            // The range is 0 to 99 without wrapping, so an out-of-range start value is clamped: -1
            // becomes 0 and 150 becomes 99.
            numberPicker.setMaxValue(99);
            numberPicker.setMinValue(0);
            numberPicker.setWrapSelectorWheel(false);
            // A missing "currentNumber" key gives Bundle's default of 0.
            numberPicker.setValue(getArguments().getInt("currentNumber"));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            // Gravity 1 is CENTER_HORIZONTAL, centering the wrap-sized picker in the frame.
            layoutParams.gravity = 1;
            numberPicker.setLayoutParams(layoutParams);
            frameLayout.addView(numberPicker);
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
            builder.title = "User Random Number";
            builder.customView = frameLayout;
            builder.setNegativeButton(R.string.cancel, null);
            // The save listener gets the picker itself, so it can read the chosen value when
            // clicked. Cancel has no listener and just closes the dialog.
            builder.setPositiveButton(R.string.save, new DeveloperDialogListener(0, this, numberPicker));
            return builder.create();
        }
    }

    /**
     * Only calls the base class; the activity's own fields are listener objects with nothing to
     * release here.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}

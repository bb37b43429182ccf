/*
 * Hosts the main screen: four tabs (Home scan, find by picture, create, history), a navigation
 * drawer and a bottom banner slot. onCreate does launch bookkeeping and the forced-update check
 * only on a fresh start. It then selects the Home tab, wires the pager, tabs and drawer, reports
 * day-one retention, registers with EventBus and handles the launch intent. Later intents go
 * through onNewIntent to the same handleJumpIntent, whose tab indices follow the order built in
 * getTabs. The banner is rebuilt on every resume and on license change events.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.dispatch.MultiCallbackAdapter;

import app.adtype.AdType;

import ads.AdPresenterHolder;
import ads.AdShowCallback;

import analytics.tracker.AnalyticsManager;

import app.base.BaseActivity;
import tabhost.TabHostActivity;

import app.billing.LicenseStore;

import click.IndexedClickListener;

import com.velvotra.core.AdsManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.obmeren.qrcode.main.service.ToolbarService;
import com.obmeren.qrcode.main.ui.presenter.MainPresenter;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.aldaren.ui.activity.WebBrowserActivity;

import ads.director.AdDirector;

import app.contract.MainView;

import app.scanner.dialog.ExitConfirmDialog;

import dialogs.DialogHelper;

import events.OpenFlashLightEvent;

import app.feature.AppContextHolder;
import app.feature.LicenseController;
import app.feature.LicenseHelper;

import app.callback.AiScanTabItem;
import app.callback.CreateCodeFragment;
import app.callback.CreateTabInfo;
import app.callback.FindByPicFragment;
import app.callback.HistoryFragment;
import app.callback.HistoryTabInfo;
import app.callback.MainFragment;
import app.callback.ScanTabProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import license.FreeReason;

import app.callback2.MainPageChangeListener;
import app.callback2.MainTabSelectedListener;

import app.log.PrefsStore;
import app.log.TagLogger;

import mvp.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionRequester;

import prefs.SharedPreferenceUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import app.remoteconfig.RemoteConfigManager2;

import scanui.BeepManager;
import scanui.InactivityTimer;

import app.tabs2.TabFragment;
import app.tabs2.TabHostController;

import app.update.UpdateController;
import app.update.UpdateDialogFragment;

import app.notify.LatestVersionInfo;

import app.util.DensityUtils;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends TabHostActivity<MainPresenter> implements MainView {
    public static final TagLogger LOG = TagLogger.forClass(MainActivity.class);
    /**
     * Application context captured in onCreate; used for the preference checks and the toolbar
     * service setup.
     */
    public Context appContext;

    public NavigationView navigationView;
    public ViewPager2 viewPager;

    public ThinkToggleButton notificationEnableButton;

    public PermissionRequester appBootstrap;

    /**
     * Constructed with this activity; holds the current banner presenter and the lastShownTime
     * that loadAndShowAd compares against, and its lifecycle owner is checked for DESTROYED before
     * loading.
     */
    public final AdPresenterHolder adLoader = new AdPresenterHolder(this);
    public ViewGroup adContainer;
    public BeepManager beepVibrateHelper;

    public InactivityTimer reportHelper;

    public DrawerLayout drawerLayout;

    /**
     * elapsedRealtime of the last back press that showed the press-again toast; 0 until the first
     * such press.
     */
    public long lastBackPressTime = 0L;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 让状态栏透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        appContext = this.getApplicationContext();

        // Only on a fresh start, not when recreated from saved state, so the launch counter and
        // the update dialog are not repeated on recreation.
        if (savedInstanceState == null) {
            SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            // A missing preferences object counts as 0 earlier launches; e.g. a stored 4 is
            // written back as 5.
            int times = (sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0)) + 1;
            SharedPreferences launchPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor;
            if (launchPreferences == null) {
                editor = null;
            } else {
                editor = launchPreferences.edit();
            }
            if (editor != null) {
                editor.putInt("launch_times", times);
                editor.apply();
            }

            // Show the force update dialog if a forced update is available
            UpdateController updateController = UpdateController.getInstance();
            TagLogger updateLog = UpdateController.LOG;
            updateLog.debug("checkForceUpdateAvailabilityAndShowDialog");
            // Nothing is shown unless a newer version exists and it is flagged as a forced update.
            if (!updateController.hasNewVersion() || !updateController.latestVersionInfo.forceUpdateEnabled) {
                updateLog.debug("Not force update");
            } else {
                updateLog.debug("showUpdateDialog");
                boolean shown;
                if (!updateController.canShowUpdateDialog()) {
                    shown = false;
                } else {
                    LatestVersionInfo versionInfo = updateController.latestVersionInfo;
                    UpdateDialogFragment updateDialog = new UpdateDialogFragment();
                    Bundle args = new Bundle();
                    args.putParcelable("versionInfo", versionInfo);
                    updateDialog.setArguments(args);
                    // This branch is only reached with forceUpdateEnabled true, so here the dialog
                    // is always made non-cancelable.
                    if (!updateController.isVersionSkippable() || versionInfo.forceUpdateEnabled) {
                        updateDialog.setCancelable(false);
                    }
                    updateDialog.showNamed(this, "UpdateDialogFragment");
                    shown = true;
                }
                // LastShowTime is recorded only when the dialog was actually shown, not when
                // canShowUpdateDialog refused it.
                if (shown) {
                    Context updateContext = updateController.context;
                    long currentTimeMillis = System.currentTimeMillis();
                    updateController.logger.putLong(currentTimeMillis, updateContext, "LastShowTime");
                }
            }
        }

        // Select the home tab
        TabHostController tabController = getTabController();
        TabHostController.TabPagerAdapter pagerAdapter = tabController.pagerAdapter;
        // Stays -1 if no tab carries the tag Home; with the list built in getTabs, Home is first,
        // so this resolves to 0.
        int selectItemPosition = -1;
        for (int i = 0; i < pagerAdapter.items.size(); ++i) {
            if (((TabHostController.TabPagerAdapter.TabInfo) pagerAdapter.items.get(i)).tag.equals("Home")) {
                selectItemPosition = i;
                break;
            }
        }
        tabController.selectTab(selectItemPosition);

        adContainer = findViewById(R.id.ll_ad_container);

        viewPager = findViewById(R.id.view_pager);
        viewPager.registerOnPageChangeCallback(new MainPageChangeListener(this));

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new MainTabSelectedListener());

        navigationView = findViewById(R.id.nav);
        drawerLayout = findViewById(R.id.drawer_layout);

        // setup toggle button
        notificationEnableButton = navigationView.getHeaderView(0).findViewById(R.id.notification_enable_button);
        // The toggle and ToolbarService are both set from the stored preference on every creation,
        // so they start out matching it.
        if (SharedPreferenceUtils.isSendScanBar(appContext)) {
            notificationEnableButton.turnOn(false);
            ToolbarService.setToolbarEnabled(AppContextHolder.getInstance(appContext).appContext, true);
        } else {
            notificationEnableButton.turnOff(false);
            ToolbarService.setToolbarEnabled(AppContextHolder.getInstance(appContext).appContext, false);
        }
        notificationEnableButton.setOnClickListener(new IndexedClickListener(this, 2));

        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(new MultiCallbackAdapter(this));

        // menu visibility settings
        if (SharedPreferenceUtils.isDeveloperModeEnabled(appContext)) {
            Menu navigationViewMenu = navigationView.getMenu();
            int menuSize = navigationViewMenu.size();
            for (int i = 0; i < menuSize; ++i) {
                MenuItem item = navigationViewMenu.getItem(i);
                // Developers only
                if (item.getItemId() == R.id.action_developer) {
                    item.setVisible(true);
                    break;
                }
            }
        }

        appBootstrap = new PermissionRequester(this, com.google.ads.mediation.pangle.R.string.app_name);
        appBootstrap.register();

        reportHelper =  new InactivityTimer(this);
        beepVibrateHelper = new BeepManager(this);

        //计算进入app小于48小时的留存数据
        PrefsStore config = SharedPreferenceUtils.config;
        // Defaults to true, so the day-one retention event stays pending until it is sent or the
        // 48-hour window has passed.
        if (config.getBoolean(this, "need_report_retention_day_1", true)) {
            long duaraTime =  System.currentTimeMillis()-SharedPreferenceUtils.getFirstLaunchTime(this);
            //超过48小时就直接不报
            if(duaraTime > 2 * 24 * 60 * 60 * 1000){
                config.putBoolean(this, "need_report_retention_day_1", false);
            }else{
               long launchTime = SharedPreferenceUtils.getFirstLaunchTime(this);
               long nowTime = System.currentTimeMillis();
               //8个小时
               if((nowTime - launchTime) >= (8 * 60 * 60 * 1000)) {
                   // Calendar.MONTH is zero-based, so 1 means February; only year, month and day
                   // are set, so the current time of day carries into the reference point.
                   Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                   calendar.set(Calendar.YEAR, 2021);
                   calendar.set(Calendar.MONTH, 1);
                   calendar.set(Calendar.DAY_OF_MONTH, 1);

                   long beginTime = calendar.getTimeInMillis();
                   long interval = 24 * 60 * 60 * 1000;
                   // k1 and k2 count whole 24-hour intervals from the reference to now and to the
                   // first launch. The event fires only when now is exactly one interval after the
                   // launch's; e.g. k2 = 1000 and k1 = 1001 sends it and clears the flag, while k1
                   // = 1000 waits for a later onCreate.
                   long k1 = (nowTime - beginTime) / interval;
                   long k2 = (launchTime - beginTime) / interval;

                   if (k1 - k2 == 1) {
                       AnalyticsManager.getInstance().sendEvent("retention_day_1", null);
                       config.putBoolean(this, "need_report_retention_day_1", false);
                   }
               }
           }
        }

        AdDirector.handleUmp(this,null);

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Handles the intent that started the activity; intents delivered later arrive through
        // onNewIntent.
        handleJumpIntent(getIntent());
    }

    /**
     * A VIEW intent with data opens the URI in the in-app browser and closes this activity. The
     * custom jump actions select tab 0 (Home) or 2 (Create), matching the order in getTabs.
     * Actions are compared case-insensitively, and unknown actions or a null action do nothing.
     */
    public final void handleJumpIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        if (intent.getData() != null && intent.getAction()!=null &&
                intent.getAction().equals(Intent.ACTION_VIEW)) {
            LOG.debug("checkIfJump intent action is browser " + intent.getData());
            openInBrowser(true, intent.getData());
            // Closing after starting the browser means a VIEW launch leaves only the browser on
            // screen.
            finish();
        } else if (intent.getAction() == null) {
            LOG.debug("checkIfJump intent action is null");
            return;
        } else {
            String action = intent.getAction();
            LOG.debug("checkIfJump action = " + action);
            if ("action_jump_scan".equalsIgnoreCase(action)) {
                switchTab(0);
            } else if ("action_jump_create".equalsIgnoreCase(action)) {
                switchTab(2);
            } else if ("action_jump_light".equalsIgnoreCase(action)) {
                switchTab(0);
                EventBus.getDefault().post(new OpenFlashLightEvent());
            }
        }
    }

    /**
     * Any previous presenter is destroyed first, so adLoader holds at most one. Then either a new
     * presenter is created over a placeholder, or the container is hidden.
     */
    public final void loadAndShowAd() {
        // 加载和显示广告
        TagLogger adLog = AdPresenterHolder.log;
        adLog.debug("destroyAd");
        AdsManager.BannerAdPresenter nativeAdPresenter = adLoader.presenter;
        if (nativeAdPresenter != null) {
            nativeAdPresenter.destroy();
            adLoader.presenter = null;
        }

        // A null pager counts as the scan tab; page 0 uses scene B_Scan, and any other page uses
        // B_Homepage.
        boolean isScanTab = viewPager == null || viewPager.getCurrentItem() == 0;
        String scene = isScanTab ? "B_Scan" : "B_Homepage";
        // Collapsible banners are only considered off the scan tab, with true passed as the remote
        // flag's default.
        boolean isCollapsible = !isScanTab
                && RemoteConfigManager2.getInstance().getBoolean("app", "MainPageCollapsibleBannerAdEnabled", true);
        // The remote interval is in seconds (default argument 5) and is converted to ms, e.g. 5
        // becomes 5000.
        long showCollapsibleAdInterval = RemoteConfigManager2.getInstance()
                .getLong(5L, "app", "MainPageShowCollapsibleBannerAdInterval") * 1000L;
        adLog.debug("loadAndShowAd enter ==> isCollapsible: " + isCollapsible
                + ", showCollapsibleAdInterval: " + showCollapsibleAdInterval);

        // Loading needs a live lifecycle owner, an unlicensed user, an ad allowed for the scene,
        // and the remote switch on. Any other case hides the container.
        if (adLoader.lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            adLog.debug("Not Show NativeAd: LifecycleOwner is destroyed");
        } else if (!LicenseHelper.getInstance(this).isLicensed()
                && AdsManager.getInstance().shouldShowAd(AdType.Native, scene)
                && RemoteConfigManager2.getInstance().getBoolean("app", "MainPageShowBannerAdEnabled", true)) {
            adLog.debug("loadAndShowAd: start load");
            adContainer.removeAllViews();
            adContainer.setVisibility(View.VISIBLE);
            View placeholderView = View.inflate(this, R.layout.view_ads_banner_placeholder, null);
            adContainer.addView(placeholderView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 5 dp padding on the left, top and right sides; the bottom padding is 0.
            int padding = DensityUtils.dpToPx(5.0F);
            adContainer.setPadding(padding, padding, padding, 0);
            // Collapsible only if enough time has passed since adLoader.lastShownTime; e.g. with
            // 5000 ms, a banner last shown 3000 ms ago gives false.
            boolean showCollapsible = isCollapsible
                    && System.currentTimeMillis() - adLoader.lastShownTime >= showCollapsibleAdInterval;
            adLoader.presenter = AdsManager.getInstance().createBannerAdPresenter(this, adContainer, scene,
                    new AdShowCallback(adLoader, placeholderView, adContainer, showCollapsible));
        } else {
            adLog.debug("loadAndShowAd: not need load");
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Test devices never get a banner; otherwise it is rebuilt on each resume, picking the
        // scene of the page currently shown.
        if (LicenseStore.getInstance(this).isTestDevice()) {
            adContainer.setVisibility(View.GONE);
        } else {
            loadAndShowAd();
        }
        LOG.debug("onResume");
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        LOG.debug("onRestart");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LOG.debug("onNewIntent");
        handleJumpIntent(intent);
    }

    @Override
    public final void onDestroy() {
        // Releases what onCreate set up (permission requester, beep helper, inactivity task,
        // EventBus subscription) before super.onDestroy.
        appBootstrap.unregister();
        beepVibrateHelper.close();
        reportHelper.cancelTask();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // The order matters. A History tab in edit mode consumes the press first, then an open
        // drawer, then the exit confirmation for unlicensed users, and only then the double-press
        // exit.
        String currentItemTag = getTabController().selectedTag;
        TabFragment currentItem  = getTabController().pagerAdapter.findFragmentByTag(currentItemTag);
        if (currentItem instanceof HistoryFragment && ((HistoryFragment)currentItem).exitEditMode()) {
            return;
        }

        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView, true);
            return;
        }

        boolean licenced = LicenseController.isLicensed(this);
        if (!licenced && AdsManager.getInstance().shouldShowAd(AdType.Native, "N_AppExit")) {
            ExitConfirmDialog dialog = new ExitConfirmDialog();
            dialog.showNamed(this, "AppExitConfirm");
            return;
        } else {
            // elapsedRealtime is monotonic, so wall-clock changes cannot affect the 3-second
            // window; e.g. presses at 100000 and 102500 ms exit, while presses at 100000 and
            // 104000 ms show the toast again.
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - lastBackPressTime <= 3000L) {
                super.onBackPressed();
                return;
            } else {
                Toast.makeText(this, R.string.th_toast_press_again_to_exit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = SystemClock.elapsedRealtime();
                return;
            }
        }
    }

    /**
     * Opens uri in the in-app browser with ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK is added only for
     * external launches. FLAG_ACTIVITY_CLEAR_TOP is always added, so an existing browser instance
     * in the task is reused and the activities above it are cleared.
     */
    public final void openInBrowser(boolean isFromExternal, Uri uri) {
        Intent i = new Intent(this, WebBrowserActivity.class);
        i.putExtra("keyIsOpenedExternally", isFromExternal);
        i.putExtra("isFromExternal",true);
        i.setAction(Intent.ACTION_VIEW);
        i.setData(uri);
        if (isFromExternal) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public final TabHostController.TabSource createTabConfig() {
        return new TabHostController.TabStyle() {

            @Override
            public int getMaxTabs() {
                return R.layout.activity_main;
            }

            @Override
            public int getTabCount() {
                return R.id.tab_layout;
            }

            @Override
            public int getTabHeight() {
                return R.id.view_pager;
            }

            @Override
            public boolean shouldShowTitle() {
                return true;
            }

            @Override
            public List<TabHostController.TabItem> getTabs() {
                // Builds the tabs in a fixed order: Home, FindByPic, Create, History; the indices
                // 0 and 2 in handleJumpIntent depend on it. The capacity of 3 is only a hint; the
                // list grows for the fourth item.
                List<TabHostController.TabItem> tabs = new ArrayList<>(3);

                MainActivity ctx = MainActivity.this;

                Intent intent = ctx.getIntent();

                // True when the action is action_jump_light, or when there is no action but the
                // intent carries data. Only the Home tab gets it, as IS_SCAN_WITH_FLIGHT. It is
                // read from the intent when the tabs are built, so later intents rely on
                // handleJumpIntent instead.
                boolean isScanWithFlight = false;
                if (intent != null && intent.getAction() != null) {
                    String action = intent.getAction();
                    LOG.debug("checkIfJump action = " + action);
                    if ("action_jump_light".equalsIgnoreCase(action)) {
                        isScanWithFlight = true;
                    }
                } else if (intent != null && intent.getData() != null) {
                    isScanWithFlight = true;
                }
                Bundle params = new Bundle();
                params.putBoolean("IS_SCAN_WITH_FLIGHT", isScanWithFlight);
                tabs.add(new TabHostController.TabItem("Home", new ScanTabProvider(ctx),
                        MainFragment.class, params));

                tabs.add(new TabHostController.TabItem("FindByPic", new AiScanTabItem(ctx),
                        FindByPicFragment.class, null));

                tabs.add(new TabHostController.TabItem("Create", new CreateTabInfo(ctx),
                        CreateCodeFragment.class, null));

                tabs.add(new TabHostController.TabItem("History", new HistoryTabInfo(ctx),
                        HistoryFragment.class, null));
                return tabs;
            }

            @Override
            public Context getContext() {
                return MainActivity.this;
            }

            @Override
            public int getUnselectedColor() {
                return getResources().getColor(R.color.text_third, null);
            }

            @Override
            public int getSelectedColor() {
                return getResources().getColor(R.color.colorPrimary, null);
            }

            @Override
            public int getUnselectedIconRes() {
                return DensityUtils.dpToPx(2F);
            }

            @Override
            public boolean shouldTintIcon() {
                return false;
            }

            @Override
            public int getBackgroundColor() {
                return ContextCompat.getColor(MainActivity.this, R.color.white);
            }

            @Override
            public int getTabIconSize() {
                return 24;
            }

            @Override
            public int getRippleColor() {
                return 12;
            }

            @Override
            public int getIndicatorColor() {
                return DensityUtils.dpToPx(4F);
            }

            @Override
            public int getOffscreenPageLimit() {
                // Equals the four tabs built in getTabs.
                return 4; // off screen page limit
            }

            @Override
            public int getBadgeCount() {
                return DensityUtils.dpToPx(10F);
            }
        };
    }

    /**
     * Plays the beep and vibrates for 200 ms, each gated by its own key in the main preferences; a
     * missing preference file or key counts as enabled. The body is synchronized on the
     * BeepManager instance.
     */
    public final void beepAndVibrate() {
        BeepManager beepManager = this.beepVibrateHelper;
        synchronized (beepManager) {
            SharedPreferences sharedPreferences = beepManager.activity.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences == null || sharedPreferences.getBoolean("is_beep_report_enabled", true)) {
                MediaPlayer mediaPlayer = beepManager.mediaPlayer;
                // With no media player, only the vibration can run.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
            SharedPreferences vibratePreferences = beepManager.activity.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (vibratePreferences == null || vibratePreferences.getBoolean("is_vibrate_report_enabled", true)) {
                ((Vibrator) beepManager.activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
            }
        }
    }

    /**
     * Selects the tab at position (0 Home, 2 Create as used by handleJumpIntent); logs and returns
     * if there is no tab controller.
     */
    public final void switchTab(int position) {
        TabHostController tabController = getTabController();
        if (tabController == null) {
            LOG.debug("switch tab failed: tabActivityDelegate == null");
            return;
        }

        tabController.selectTab(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseChanged(LicenseStore.LicenseChangeEvent event) {
        LOG.debug("onLicenseChanged");
        if (LicenseStore.getInstance(this).isTestDevice()) {
            adContainer.setVisibility(View.GONE);
        } else {
            loadAndShowAd();
        }
    }

    @Override
    public final void showLicenseDowngradeDialog(FreeReason freeReason, String pausedProductId) {
        if (freeReason != FreeReason.None) {
            if (getSupportFragmentManager().findFragmentByTag("license_downgraded_dialog") != null) {
                LOG.debug("License Downgrade Dialog has already been shown, skip a new show request");
                return;
            }

            DialogHelper.DowngradeDialogFragment dialog  = new DialogHelper.DowngradeDialogFragment();
            dialog.setCancelable(false);

            Bundle bundle = new Bundle();
            bundle.putInt("downgradeType", freeReason.code);
            bundle.putString("paused_product_id", pausedProductId);
            dialog.setArguments(bundle);
            dialog.showNamed(this, "license_downgraded_dialog");
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }
}

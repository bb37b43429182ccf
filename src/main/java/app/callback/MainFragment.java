/*
 * Runs the scan screen. It builds the title bar and the bottom actions, opens the camera preview
 * once the surface exists and camera permission is held, and turns decoded barcodes into a history
 * entry, analytics and a result screen. It also schedules one-time prompts from counters kept in
 * the "main" preferences. initCamera starts the camera and releaseCamera undoes it, stopping the
 * capture handler, the battery receiver and the camera. In tab mode, markSelected and
 * markUnselected drive that cycle; on the single-scan page, onResume and onPause do, and the ready
 * flag or isResumed decides whether a decode result is acted on.
 */
package app.callback;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import permission.PermissionUtils;
import app.ads.ActivityActionHandler;
import app.ads.UiEventHandler;
import app.ads.UiEventHandler2;
import app.adtype.AdType;
import app.banner.TryNowCloseListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import app.callback2.ActionClickListener2;
import app.callback2.CaptureHandler;
import app.callbacks.MultiTask;
import app.callbacks.TaskRunnable3;
import app.camera.CameraController;
import app.dialog2.ProgressDialogFragment;
import app.dispatch.ActionCallback;
import app.dispatch.CallbackAdapter;
import app.dispatch.TaskRunnable2;
import app.dispatch.TokenConsumeListener;
import events.OpenFlashLightEvent;
import app.feature.LicenseController;
import app.feature.LicenseHelper;
import app.dispatch.SwitchCallback;
import app.bridge.ScanDialogCallback;
import app.log.TagLogger;
import app.model.filter.ResultValue;
import app.model.filter.ScanResult;
import permission.PermissionRequester;
import app.remoteconfig.RemoteConfigManager2;
import app.sample.TryNowClickListener;
import scanui.FinishListener;
import scanui.InactivityTimer;
import app.scanner.dialog.AvoidLightReflectionDialog;
import app.scanner.dialog.EnterBarcodeDialog;
import app.scanner.dialog.RateDialog;
import app.scanner.dialog.TryNowDialogFragment;
import app.share.AddScanHistoryTask;
import async.AsyncTaskRunner;
import androidx.core.content.ContextCompat;
import prefs.NotificationBarPrefs;
import app.ui3.BaseTitleBarFragment;
import app.util.ToolbarServiceController;
import app.util.SystemUtils;
import app.util2.ShareUtils;
import app.zxing.ZxingConfig;

import ads.director.ScreenClickListener;

import analytics.tracker.AnalyticsManager;

import com.velvotra.core.AdsManager;
import com.velvotra.core.BackToFrontAppOpenAdController;

import com.obmeren.qrcode.main.service.ToolbarService;
import com.obmeren.qrcode.main.ui.activity.FavoritesActivity;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.yzq.zxinglibrary.view.ViewfinderView;

import androidx.activity.result.contract.ActivityResultContracts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Scan screen fragment. The camera opens only through initCamera, which needs the surface to
 * exist, camera permission and a closed camera. Surface callbacks, selection changes and the
 * resume path in onResume all reach it after a short delay on mainHandler.
 */
public class MainFragment extends BaseTitleBarFragment implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Debug lines from this logger trace the order of lifecycle and camera steps, such as "==>
     * surfaceCreated" before "initCamera camera is open".
     */
    public static final TagLogger LOG = TagLogger.forClass(app.callback.MainFragment.class);

    public SurfaceView previewView;
    public ViewfinderView viewfinderView;
    public LinearLayout permissionContainer;
    public LinearLayout requestTipContainer;
    public TextView permissionTitleText;
    public TextView permissionContentText;
    public TextView permissionAllowButton;
    /**
     * Null until initCamera has opened the driver, and set back to null by releaseCamera. A
     * non-null value therefore means the camera was started and not yet released, and
     * surfaceDestroyed relies on that.
     */
    public CaptureHandler captureHandler;
    /**
     * Built once in onViewCreated and kept for the view's life. releaseCamera closes its camera
     * but keeps the object, so isOpen and toggleFlashLight stay callable afterwards.
     */
    public CameraController cameraManager;
    public ImageView flashLightIcon;
    public TextView flashLightText;
    /**
     * Registered in onViewCreated with the GetContent contract; the picked content is delivered to
     * an ActionCallback bound to this fragment.
     */
    public androidx.activity.result.ActivityResultLauncher galleryLauncher;

    public SurfaceHolder surfaceHolder;
    /**
     * Paired with openFlashOnStart. initCamera turns the torch on only while both are true and
     * then clears this flag, so a later reopen leaves the torch alone until onOpenFlashLight sets
     * both again.
     */
    public boolean firstCameraInit = true;
    /**
     * Set only in showPermissionDeniedView; nothing in this class clears it.
     */
    public boolean permissionDenied = false;
    public PermissionRequester permissionRequester;
    /**
     * Read and cleared in onResume, which then shows either the viewfinder or the denied view depending
     * on the camera permission.
     */
    public boolean permissionRequestPending = false;
    /**
     * Set from the launch arguments or by onOpenFlashLight and never cleared in this class. While
     * true, onStart shows no prompts at all.
     */
    public boolean openFlashOnStart;
    /**
     * While true, onResume and markSelected skip the camera permission request so it does not stack on
     * top of the promotion page; markUnselected and onPause reset it.
     */
    public boolean promoShown = false;
    /**
     * True between surfaceCreated and surfaceDestroyed; initCamera returns without doing anything
     * while it is false.
     */
    public boolean surfaceCreated = false;
    public ZxingConfig zxingConfig;
    /**
     * Read once from the is_from_single_scan_page argument; it decides which lifecycle calls open
     * and close the camera.
     */
    public boolean isFromSingleScan = false;
    public RelativeLayout tryNowLayout;
    /**
     * Every delayed camera start is posted here, and each post first clears the queue, so at most
     * one is pending; onDestroyView clears it too.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onViewCreated.
        permissionRequester.unregister();

        // Detaches the surface callbacks, so a late surface event can no longer reach this
        // fragment once it is destroyed.
        surfaceHolder.removeCallback(this);

        // Ends and cancels the viewfinder's animator and drops the reference, so it stops running
        // against a view that is going away.
        ViewfinderView viewfinder = this.viewfinderView;
        ValueAnimator animator = viewfinder.animator;
        if (animator != null) {
            animator.end();
            viewfinder.animator.cancel();
            viewfinder.animator = null;
        }
        // Mirrors the guarded register in onViewCreated, so a fragment that never registered is
        // not unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops any pending delayed camera start, so it cannot run against the destroyed view.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the single-scan page releases the camera on pause; in tab mode markUnselected does
        // this instead.
        if (isFromSingleScan) {
            // Clearing promoShown lets the next onResume ask for camera permission again.
            promoShown = false;
            releaseCamera();

            if (captureHandler != null) {
                captureHandler.shutdown();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        LOG.debug("onResume");

        // Single-scan counterpart of markSelected: the same status bar setup, decoder restart,
        // delayed start, permission request and try-now check.
        if (isFromSingleScan) {
            // Returning here also skips the flash icon sync and the permission check below,
            // because they belong to the same method.
            if (getActivity() == null || getContext() == null) {
                return;
            }

            SystemUtils.setStatusBarColor(getActivity().getWindow(), 0);
            SystemUtils.setLightStatusBar(getActivity().getWindow(), false);

            CaptureHandler captureHandler = this.captureHandler;
            if (captureHandler != null) {
                // Restarts decoding on a handler that survived. After releaseCamera the field is
                // null, and initCamera builds a new one.
                captureHandler.restart();
            }

            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(new TaskRunnable2(this, 6), 100);

            if (!promoShown) {
                requestCameraPermission();
            }

            // The try-now banner is only ever hidden here, once the sample flag is set; it is
            // never made visible in this method.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences != null && sharedPreferences.getBoolean("has_shown_try_now_sample", false)) {
                if (tryNowLayout != null) {
                    tryNowLayout.setVisibility(View.GONE);
                }
            }
        }

        // Runs in both modes. It passes 8 when the torch is on and 9 when it is off, and
        // updateFlashLightState treats any value other than 8 as off.
        CameraController cameraController = this.cameraManager;
        if (cameraController != null) {
            if (cameraController.isFlashOn()) {
                updateFlashLightState(8);
            } else {
                updateFlashLightState(9);
            }
        }

        if (getActivity() != null) {
            if (permissionRequestPending) {
                permissionRequestPending = false;
                if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                    permissionContainer.setVisibility(View.GONE);
                    viewfinderView.setVisibility(View.VISIBLE);
                } else {
                    showPermissionDeniedView();
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // On a scan-with-flash launch neither prompt is considered. Otherwise at most one is shown
        // per start, because the upgrade check runs only when the rate dialog did not show.
        if (!openFlashOnStart) {
            boolean allGuideTipsShown = false;

            Context context = getContext();
            boolean shouldShowRate = false;
            SharedPreferences rateSettings = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            // Rate rule: rate_never_show is not set, scan_times is at least 1, and launch_times is
            // below 102.
            if (rateSettings == null || !rateSettings.getBoolean("rate_never_show", false)) {
                SharedPreferences scanSettings = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                if ((scanSettings == null ? 0 : scanSettings.getInt("scan_times", 0)) >= 1) {
                    SharedPreferences launchSettings = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    int launchTimes = launchSettings == null ? 0 : launchSettings.getInt("launch_times", 0);
                    if (launchTimes < 102) {
                        // Example: with no negative choice recorded (0), the dialog shows from
                        // launch 2. If 10 was recorded, it waits until launch_times reaches 15,
                        // since 15 - 10 = 5.
                        SharedPreferences negativeSettings = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                        int negativeLaunchTimes = negativeSettings == null ? 0
                                : negativeSettings.getInt("open_count_when_negative_choice_of_rate", 0);
                        // After a negative choice, wait a few more launches before asking again
                        shouldShowRate = negativeLaunchTimes <= 0 ? launchTimes >= 2 : launchTimes - negativeLaunchTimes >= 5;
                    }
                }
            }

            if (shouldShowRate) {
                // This class never writes rate_never_show or the negative-choice count, so the
                // rate dialog shows again on each start while the rule holds.
                new RateDialog().delegate.showDialog(this, "RateStarsDialogFragment");
                AnalyticsManager.getInstance().sendEvent("rate", null);
                allGuideTipsShown = true;
            }
            if (!allGuideTipsShown) {
                Context recommendContext = getContext();
                boolean shouldRecommend = false;
                // Upgrade rule: the user is unlicensed and launch_times is below 63. The first
                // recommendation comes at launch 3 and later ones at least six launches after the
                // last; for example, recommended at 3, then again at 9.
                if (!LicenseController.isLicensed(recommendContext)) {
                    SharedPreferences launchSettings = recommendContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                    int launchTimes = launchSettings == null ? 0 : launchSettings.getInt("launch_times", 0);
                    if (launchTimes < 63) {
                        SharedPreferences recommendSettings = recommendContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                        int recommendLaunchTimes = recommendSettings == null ? 0
                                : recommendSettings.getInt("open_count_when_recommend_license_upgrade", 0);
                        shouldRecommend = recommendLaunchTimes <= 0 ? launchTimes >= 3 : launchTimes - recommendLaunchTimes >= 6;
                    }
                }
                if (shouldRecommend) {
                    ProLicenseUpgradeActivity.launchFromMedia(getActivity(), "PopupRecommend");
                    Context editContext = getContext();
                    // Stores the current launch_times as the new baseline for the six-launch gap.
                    SharedPreferences launchSettings = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                    int launchTimes = launchSettings == null ? 0 : launchSettings.getInt("launch_times", 0);
                    SharedPreferences editSettings = editContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = editSettings == null ? null : editSettings.edit();
                    if (editor != null) {
                        editor.putInt("open_count_when_recommend_license_upgrade", launchTimes);
                        editor.apply();
                    }
                    allGuideTipsShown = true;
                }
            }
            if (allGuideTipsShown) {
                LOG.debug("Has something to show");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenFlashLight(OpenFlashLightEvent event) {
        if (!isDetached() && getActivity() != null) {
            LOG.debug("open light");
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (!cameraManager.isOpen()) {
                        // The camera opens again later (the app was away or on another tab): the
                        // scan-with-flash path in initCamera switches the torch on then.
                        openFlashOnStart = true;
                        firstCameraInit = true;
                    } else if (!cameraManager.isFlashOn()) {
                        // Only toggles when the torch is off, so repeated events never switch it
                        // off.
                        cameraManager.toggleFlashLight(captureHandler);
                    }
                }
            });
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before the viewfinder and CameraController below, because both take this
        // config.
        zxingConfig = new ZxingConfig();
        zxingConfig.playBeep = true;// 是否播放声音
        zxingConfig.vibrate = true;// 是否震动
        zxingConfig.frameLineColor = 0xFF5981EA;

        // The single-scan page shows a back arrow instead of the menu and hides the create button.
        // It manages the camera in onResume and onPause instead of markSelected and markUnselected.
        isFromSingleScan = (getArguments() != null && getArguments().getBoolean("is_from_single_scan_page", false));

        TitleBar titleBar = ((TitleBar) view.findViewById(R.id.title_bar));


        // Back arrow on the single-scan page, menu icon otherwise. Both go to the same
        // ScreenClickListener bound to this fragment.
        int leftIcon = isFromSingleScan ? R.drawable.ic_vector_web_browser_back : R.drawable.ic_vector_menu;

        TitleBar.IconResHolder iconTitleBarItem = new TitleBar.IconResHolder(leftIcon);
        ScreenClickListener onTitleItemClickListener = new ScreenClickListener(this, 6);

        TitleBar.LeftButtonInfo leftPart = new TitleBar.LeftButtonInfo(iconTitleBarItem, onTitleItemClickListener,
                ContextCompat.getColor(requireContext(), R.color.white));

        // Fields set on titleBar and on the configurator only take effect through refresh() at the
        // end of this block.
        TitleBar.Configurator titleBarStyle = titleBar.getConfigure();

        titleBar.titleBgColor = ContextCompat.getColor(requireContext(), R.color.transparent);
        titleBarStyle.setTitleRes(com.google.ads.mediation.pangle.R.string.app_name);
        titleBar.titleTextColor = ContextCompat.getColor(requireContext(), R.color.white);
        titleBar.leftButtonInfo = leftPart;

        TitleBar.TitleButtonInfo helpItem =
                new TitleBar.TitleButtonInfo();
        helpItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_tips);
        helpItem.nameResHolder = new TitleBar.NameResHolder(R.string.help);
        helpItem.useColorFilter = false;
        helpItem.onClickListener = new TokenConsumeListener(this);
        // Right-side items show in the order they are added: help first, then upgrade.
        titleBar.rightButtonItems.add(helpItem);

        TitleBar.TitleButtonInfo upgradeToProItem =
                new TitleBar.TitleButtonInfo();
        upgradeToProItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_menu_pro);
        upgradeToProItem.nameResHolder = new TitleBar.NameResHolder(R.string.upgrade_to_pro);
        upgradeToProItem.useColorFilter = false;
        upgradeToProItem.onClickListener = new UiEventHandler(this, 11);
        titleBar.rightButtonItems.add(upgradeToProItem);

        // Applies the title, colours, left button and both right-side items in one pass.
        titleBarStyle.refresh();

        // Looked up in the fragment's own view: a ViewPager2 page is not in the activity's window yet here.
        previewView = view.findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);

        viewfinderView = view.findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(zxingConfig);

        flashLightIcon = view.findViewById(R.id.ivFlashLight);
        flashLightText = view.findViewById(R.id.tvFlashLight);
        LinearLayout flashLightLayout = view.findViewById(R.id.flashLightLayout);
        flashLightLayout.setOnClickListener(this);

        View albumLayout = view.findViewById(R.id.albumLayout);
        albumLayout.setOnClickListener(this);

        View favoritesLayout = view.findViewById(R.id.favoriteLayout);
        favoritesLayout.setOnClickListener(this);

        ViewGroup createLayout = view.findViewById(R.id.createLayout);
        createLayout.setOnClickListener(this);

        if (isFromSingleScan) {
            createLayout.setVisibility(View.GONE);
        } else {
            createLayout.setVisibility(View.VISIBLE);

        }

        // Searches the system feature list for android.hardware.camera.flash. Devices that lack it
        // never see the flash button.
        boolean isSupportFlash = false;
        PackageManager packageManager = requireActivity().getPackageManager();
        if (packageManager != null) {
            for (FeatureInfo info : packageManager.getSystemAvailableFeatures()) {
                if (info != null && "android.hardware.camera.flash".equals(info.name)) {
                    isSupportFlash = true;
                    break;
                }
            }
        }
        if (isSupportFlash) {
            flashLightLayout.setVisibility(View.VISIBLE);
        } else {
            flashLightLayout.setVisibility(View.GONE);
        }

        View bottomLayout = view.findViewById(R.id.bottomLayout);
        // Zeroes all four margins of the bottom bar.
        SystemUtils.setViewMargins(bottomLayout, 0, 0, 0, 0);

        tryNowLayout = view.findViewById(R.id.rl_try_now);

        View closeBtn = view.findViewById(R.id.img_close);
        closeBtn.setOnClickListener(new TryNowCloseListener(this, 5));

        View tryNowBtn = view.findViewById(R.id.btn_try_now);
        tryNowBtn.setOnClickListener(new TryNowClickListener(this, 2));


        permissionContainer = view.findViewById(R.id.ll_request_permission_container);
        requestTipContainer = view.findViewById(R.id.ll_request_tip_container);
        permissionTitleText = view.findViewById(R.id.tv_title);
        permissionContentText = view.findViewById(R.id.tv_content);
        permissionAllowButton = view.findViewById(R.id.tv_allow_btn);
        // The permission panel starts hidden; showPermissionDeniedView shows it and restartPreview
        // hides it again.
        permissionContainer.setVisibility(View.GONE);

        // The allow button keeps this listener for the fragment's life, including while the panel
        // shows the denied texts.
        permissionAllowButton.setOnClickListener(new ActionClickListener2(this, 2));

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Scan-with-flash launch: initCamera switches the flash on once and onStart skips its
            // prompts.
            if (arguments.getBoolean("IS_SCAN_WITH_FLIGHT")) {
                openFlashOnStart = true;
            }
        }

        // The viewfinder gets the same controller instance that initCamera opens and releaseCamera
        // closes.
        cameraManager = new CameraController(getContext(), zxingConfig);
        viewfinderView.setCameraManager(cameraManager);

        surfaceHolder = previewView.getHolder();
        // Surface callbacks drive surfaceCreated, which is the only place that sets the flag
        // initCamera checks.
        surfaceHolder.addCallback(this);

        // Registered here and released in onDestroy.
        permissionRequester = new PermissionRequester(getContext(), com.google.ads.mediation.pangle.R.string.app_name);
        permissionRequester.register();

        //设置EventBus，接受跳转传递消息
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Registered in onViewCreated, before the fragment starts, as the Activity Result API
        // requires.
        galleryLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.GetContent(), new ActionCallback(this, 11));

        if (getActivity() != null && getContext() != null) {
            // The banner shows only when the remote flag ShowTryBanner is true (default false),
            // the sample flag is unset and no scan has happened yet. For example, once a
            // successful scan has made scan_times 1, the banner stays hidden.
            if (RemoteConfigManager2.getInstance().getBoolean("app", "ShowTryBanner", false)) {
                SharedPreferences trySettings = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                if (trySettings == null || !trySettings.getBoolean("has_shown_try_now_sample", false)) {
                    SharedPreferences scanSettings = requireContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                    if ((scanSettings == null ? 0 : scanSettings.getInt("scan_times", 0)) < 1) {
                        tryNowLayout.setVisibility(View.VISIBLE);
                    } else {
                        tryNowLayout.setVisibility(View.GONE);
                    }
                } else {
                    tryNowLayout.setVisibility(View.GONE);
                }
            } else {
                tryNowLayout.setVisibility(View.GONE);
            }
        }

        Context context = getActivity();
        if (context != null) {
            SharedPreferences promotionSettings = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            // The promotion page opens at most once and only for unlicensed users; the flag is
            // written before launching it. promoShown then holds back the camera request until
            // markUnselected or onPause resets it.
            if ((promotionSettings == null || !promotionSettings.getBoolean("shown_pro_promotion_page", false))
                    && !LicenseHelper.getInstance(context).isLicensed()) {
                SharedPreferences editSettings = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = editSettings == null ? null : editSettings.edit();
                if (editor != null) {
                    editor.putBoolean("shown_pro_promotion_page", true);
                    editor.apply();
                }
                promoShown = true;

                Intent intent = new Intent(context, ProLicenseUpgradeActivity.class);
                intent.putExtra("IntentKeyFromMedia", "ProPromotion");
                intent.putExtra("IntentIsShowInterstitialAd", true);
                context.startActivity(intent);
            } else {
                // Otherwise the camera permission is asked right away; permissionRequester was
                // registered above, before this call.
                requestCameraPermission();
            }
        }
    }

    @Override
    public final void markSelected() {
        // ready is set before the null check, so decode results are accepted even if the window
        // work below is skipped.
        ready = true;
        LOG.debug("onActive");
        if (getActivity() == null || getContext() == null) {
            return;
        }

        // Status bar colour 0 is fully transparent in ARGB, and light-status-bar mode is switched
        // off while the scanner is shown.
        SystemUtils.setStatusBarColor(getActivity().getWindow(), 0);
        SystemUtils.setLightStatusBar(getActivity().getWindow(), false);

        CaptureHandler captureHandler = this.captureHandler;
        if (captureHandler != null) {
            // Resumes decoding only if a handler survived; otherwise initCamera creates one when
            // the delayed start runs.
            captureHandler.restart();
        }

        mainHandler.removeCallbacksAndMessages(null);
        // Same single-pending rule as onResume: any earlier delayed task is dropped first.
        mainHandler.postDelayed(new TaskRunnable3(this, 5), 100);

        if (!promoShown) {
            requestCameraPermission();
        }

        // Same one-way hide of the try-now banner as in onResume.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences != null && sharedPreferences.getBoolean("has_shown_try_now_sample", false)) {
            if (tryNowLayout != null) {
                tryNowLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void markUnselected() {
        // Clearing ready makes both decode handlers ignore late results from the capture handler,
        // unless this is the resumed single-scan page.
        ready = false;
        LOG.debug("onDeActive");
        // Lets the next markSelected ask for camera permission even if the promotion page was
        // launched.
        promoShown = false;
        releaseCamera();
        if (captureHandler != null) {
            captureHandler.shutdown();
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Passes the current capture handler, which is null while the camera is released.
        if (id == R.id.flashLightLayout) {
            cameraManager.toggleFlashLight(captureHandler);
        } else if (id == R.id.albumLayout) {
            // Below Android 11, the storage permissions are requested first and the picker does
            // not open in this call; the outcome goes to CallbackAdapter. From Android 11 on, the
            // picker opens directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !PermissionUtils.hasPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionRequester.requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        new CallbackAdapter(this, 11), false, true);
            } else {
                if (galleryLauncher != null) {
                    // activity 1.2.4 has no photo picker; GetContent with an image type picks one image.
                    galleryLauncher.launch("image/*");
                }
            }
            // Sent in both branches, whether the picker opened or a permission request was made.
            AnalyticsManager.getInstance().sendEvent("CLK_Gallery_Scan", null);
        } else if (id == R.id.favoriteLayout) {
            startActivity(new Intent(getContext(), FavoritesActivity.class));
        } else if (id == R.id.createLayout) {
            EnterBarcodeDialog dialog = new EnterBarcodeDialog();
            dialog.listener = new ScanDialogCallback(this, 6);
            showDialog(dialog, "EnterBarcodeDialogFragment");

            // Decoding is shut down while the manual-entry dialog is open, so a camera scan cannot
            // fire underneath it.
            CaptureHandler captureHandler = this.captureHandler;
            if (captureHandler != null) {
                captureHandler.shutdown();
            }

            AnalyticsManager.getInstance().sendEvent("CLK_Input_Scan", null);
        }
    }


    /**
     * Swaps the viewfinder for the permission panel filled with the denied texts. The allow button
     * keeps the listener set in onViewCreated.
     */
    public final void showPermissionDeniedView() {
        AnalyticsManager.getInstance().sendEvent("ACT_ShowGrantPermission_Explanation_Scan", null);

        permissionDenied = true;
        viewfinderView.setVisibility(View.GONE);
        permissionContainer.setVisibility(View.VISIBLE);
        requestTipContainer.setVisibility(View.VISIBLE);
        permissionTitleText.setText(R.string.tv_deny_request_permissions_title);
        permissionContentText.setText(R.string.tv_deny_request_permissions_content);
        permissionAllowButton.setText(R.string.tv_allow_request_permissions_tip_btn);
    }

    /**
     * Undoes initCamera step by step: stop decoding, unregister the battery receiver, then close
     * the camera. Calling it again does no camera work, because captureHandler and camera are
     * already null, and the timer only logs a warning.
     */
    public final void releaseCamera() {
        LOG.debug("Destroy camera");

        if (captureHandler != null) {
            LOG.debug("Destroy quitSynchronously");

            captureHandler.shutdown();
            // With the field null, the next initCamera builds a fresh CaptureHandler.
            captureHandler = null;
        }

        // Only a MainActivity host carries the InactivityTimer; with any other host this step is
        // skipped.
        if (getActivity() instanceof MainActivity) {
            InactivityTimer inactivityTimer = ((MainActivity) getActivity()).reportHelper;
            // Locks the timer, as initCamera does, so the register or unregister call and the
            // active flag change together.
            synchronized (inactivityTimer) {
                inactivityTimer.cancelTask();
                // The active flag keeps unregister paired with register; unregistering a receiver
                // that is not registered would throw IllegalArgumentException.
                if (inactivityTimer.active) {
                    inactivityTimer.activity.unregisterReceiver(inactivityTimer.receiver);
                    inactivityTimer.active = false;
                } else {
                    Log.w("c", "PowerStatusReceiver was never registered?");
                }
            }
        }

        LOG.debug("Destroy closeDriver");
        CameraController cameraController = cameraManager;
        synchronized (cameraController) {
            Camera camera = cameraController.camera;
            if (camera != null) {
                // The preview is stopped and its callback cleared before release, so no frame
                // callback arrives on a released camera.
                camera.stopPreview();
                cameraController.camera.setPreviewCallback(null);
                cameraController.camera.release();
                cameraController.camera = null;
                // The framing rectangles are dropped together with the camera they belonged to.
                cameraController.framingRect = null;
                cameraController.framingRectInPreview = null;
            }
        }
    }

    /**
     * 二维码解析回调函数
     */
    public final void handleDecodeResults(List<ScanResult> results, final boolean fromGallery) {
        // The loop logs every result but keeps only the last one. An empty list leaves result
        // null, and nothing past the log happens.
        ScanResult result = null;
        for (ScanResult r : results) {
            result = r;
            String msg = "handleDecodeResult code rawContent - " + r.result.text + " \n code type = " + r.type;
            LOG.debug(msg);
        }
        // A result is acted on only while the tab is active, or while the single-scan page is
        // resumed.
        boolean fromScanSession = ready || (isFromSingleScan && isResumed());
        if (fromScanSession && result != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).reportHelper.restart();
                ((MainActivity) getActivity()).beepAndVibrate();
            }

            ResultValue resultValue = result.result;
            final String rawText = resultValue.text;
            // resultValue.code is used as a BarcodeFormat ordinal and must be in range, or
            // values() indexing throws ArrayIndexOutOfBoundsException. qr_format then carries that
            // same number.
            BarcodeFormat format = BarcodeFormat.values()[resultValue.code];
            // The parsed copy feeds history and analytics; the choice of result screen below uses
            // the original result.
            ScanResult parseResult = ScanResult.parse(getContext(), format, rawText);
            HashMap<String, Object> successParams = new HashMap<>();
            successParams.put("type", parseResult.type.toString());
            AnalyticsManager.getInstance().sendEvent("ACT_ScanSuccess", successParams);

            // The history entry is saved on a background task, so the result screen does not wait
            // for it.
            AsyncTaskRunner.execute(new AddScanHistoryTask(requireContext(), parseResult), new Void[0]);

            copyResultToClipboard(rawText);

            final Intent finalIntent;
            if (result instanceof ScanResult.ProductResult) {
                finalIntent = new Intent(getActivity(), ScanResultProductActivity.class);
            } else {
                finalIntent = new Intent(getActivity(), ScanResultActivity.class);
            }

            final String source = fromGallery ? "Gallery" : "Scan";
            HashMap<String, Object> enterParams = new HashMap<>();
            enterParams.put("type", result.type.name());
            enterParams.put("source", source);
            AnalyticsManager.getInstance().sendEvent("ACT_EnterScanResult", enterParams);

            // The result screen receives only the format ordinal and the raw text.
            finalIntent.putExtra("qr_format", format.ordinal());
            finalIntent.putExtra("qr_content_value", resultValue.text);

            // An interstitial shows only when placement I_AfterScan is allowed and an ad is ready.
            // Dismissal and failure both open the result screen, so each path opens it once.
            if (AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_AfterScan") && AdsManager.getInstance().isAdReady()) {
                AdsManager.getInstance().showInterstitialAd(requireActivity(), "I_AfterScan", new AdsManager.AppOpenAdListener() {
                    @Override
                    public void onAdFailedToShow() {
                        startActivity(finalIntent);
                    }

                    @Override
                    public void onAdDismissed() {
                        startActivity(finalIntent);
                    }
                });
            } else {
                startActivity(finalIntent);
            }

            // Adds one to scan_times for each accepted result, for example 0 to 1. That hides the
            // try-now banner on the next onViewCreated and meets the scan condition of onStart's
            // rate rule.
            Context context = getContext();
            SharedPreferences scanSettings = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            int scanTimes = (scanSettings == null ? 0 : scanSettings.getInt("scan_times", 0)) + 1;
            SharedPreferences editSettings = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = editSettings == null ? null : editSettings.edit();
            if (editor != null) {
                editor.putInt("scan_times", scanTimes);
                editor.apply();
            }
        }
    }

    public final void handleDecodeResult(Result obj, final boolean fromGallery) {
        // Same condition as handleDecodeResults: the tab is active or the single-scan page is resumed.
        if (!(ready || (isFromSingleScan && isResumed()))) {
            return;
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).reportHelper.restart();
            ((MainActivity) getActivity()).beepAndVibrate();
        }

        // Text and format come straight from the ZXing Result, with no ordinal lookup.
        final String rawText = obj.getText();
        BarcodeFormat format = obj.getBarcodeFormat();
        LOG.debug("handleDecodeResult format = " + format);
        ScanResult scanResult = ScanResult.parse(getContext(), format, rawText);
        HashMap<String, Object> successParams = new HashMap<>();
        successParams.put("type", scanResult.type.toString());
        AnalyticsManager.getInstance().sendEvent("ACT_ScanSuccess", successParams);

        AsyncTaskRunner.execute(new AddScanHistoryTask(requireContext(), scanResult), new Void[0]);

        copyResultToClipboard(rawText);

        ScanResult parseResult = ScanResult.parse(getContext(), format, rawText);

        final Intent finalIntent;
        if (parseResult instanceof ScanResult.ProductResult) {
            finalIntent = new Intent(getActivity(), ScanResultProductActivity.class);
        } else {
            finalIntent = new Intent(getActivity(), ScanResultActivity.class);
        }
        finalIntent.putExtra("qr_format", format.ordinal());
        // The content passed on comes from the parsed result, not from rawText.
        finalIntent.putExtra("qr_content_value", parseResult.result.text);

        final String source = fromGallery ? "Gallery" : "Scan";
        HashMap<String, Object> enterParams = new HashMap<>();
        enterParams.put("type", parseResult.type.name());
        enterParams.put("source", source);
        AnalyticsManager.getInstance().sendEvent("ACT_EnterScanResult", enterParams);

        // Same ad rule as handleDecodeResults: the result screen opens after dismissal, after
        // failure, or at once.
        if (AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_AfterScan") && AdsManager.getInstance().isAdReady()) {
            AdsManager.getInstance().showInterstitialAd(requireActivity(), "I_AfterScan", new AdsManager.AppOpenAdListener() {
                @Override
                public void onAdFailedToShow() {
                    startActivity(finalIntent);
                }

                @Override
                public void onAdDismissed() {
                    startActivity(finalIntent);
                }
            });
        } else {
            startActivity(finalIntent);
        }

        // Same counter as in handleDecodeResults; for example, 4 becomes 5.
        Context context = getContext();
        SharedPreferences scanSettings = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        int scanTimes;
        if (scanSettings == null) {
            scanTimes = 0;
        } else {
            scanTimes = scanSettings.getInt("scan_times", 0);
        }
        scanTimes++;
        SharedPreferences editSettings = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = editSettings == null ? null : editSettings.edit();
        if (editor != null) {
            editor.putInt("scan_times", scanTimes);
            editor.apply();
        }
    }

    /**
     * Opens the camera only when every gate passes, in this order: surface flag, non-null holder
     * (otherwise IllegalStateException), camera permission, camera not already open.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (!surfaceCreated) {
            LOG.debug("initCamera called before isSurfaceCreated");
            return;
        }

        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        if (!permissionRequester.hasPermissions(new String[]{Manifest.permission.CAMERA})) {
            return;
        }

        boolean cameraOpen = cameraManager.isOpen();
        if (cameraOpen) {
            return;
        }

        // Sent on each real open attempt, before openDriver can fail.
        HashMap<String, Object> params = new HashMap<>();
        params.put("is_sample", Boolean.FALSE);
        AnalyticsManager.getInstance().sendEvent("ACT_StartScan", params);

        try {
            cameraManager.openDriver(surfaceHolder);
            // Reuses a handler that survived; after releaseCamera the field is null, so a fresh
            // one is built here.
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this, cameraManager);
            }

            LOG.debug("initCamera camera is open = " + cameraManager.isOpen());
            // Example: after launching with IS_SCAN_WITH_FLIGHT, the first open turns the torch on
            // and clears firstCameraInit, so a later reopen leaves the torch as the controller
            // sets it.
            if (openFlashOnStart) {
                if (firstCameraInit) {
                    if (!cameraManager.isFlashOn()) {
                        cameraManager.toggleFlashLight(captureHandler);
                    }

                    firstCameraInit = false;
                }
            }
        } catch (IOException ioe) {
            LOG.error(null, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            LOG.error("Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }
        // Also runs after a failed open: it prepares the beep player, registers the battery
        // receiver if not already active, and restarts the timer.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).beepVibrateHelper.ensurePlayer();
            InactivityTimer inactivityTimer = ((MainActivity) getActivity()).reportHelper;
            synchronized (inactivityTimer) {
                if (inactivityTimer.active) {
                    Log.w("c", "PowerStatusReceiver was already registered?");
                } else {
                    inactivityTimer.activity.registerReceiver(inactivityTimer.receiver,
                            new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    inactivityTimer.active = true;
                }
                inactivityTimer.restart();
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        LOG.debug("==> surfaceCreated");
        // Set before the gate, so a later markSelected or onResume can still start the camera on
        // this surface.
        surfaceCreated = true;

        // Outside a scan session only the flag is set, and the start is left to markSelected or
        // onResume.
        boolean fromScanSession = ready || (isFromSingleScan && isResumed());

        if (fromScanSession) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(new MultiTask(10, this, holder), 100);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        LOG.debug("==> surfaceChanged");
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        LOG.debug("==> surfaceDestroyed");

        // Cleared first, so a start that is still pending returns early in initCamera instead of
        // opening on a dead surface.
        surfaceCreated = false;
        // Releases only when initCamera got past openDriver, because that is when captureHandler
        // is set.
        if (captureHandler != null) {
            releaseCamera();
        }
    }

    /**
     * Off unless is_copy_clipboard_enabled is true. When on, it copies the text and shows a short
     * toast.
     */
    public final void copyResultToClipboard(String result) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences != null && sharedPreferences.getBoolean("is_copy_clipboard_enabled", false)) {
            ShareUtils.copyToClipboard(requireContext(), result);
            Toast.makeText(getContext(), getString(R.string.toast_copy_to_clipboard), Toast.LENGTH_SHORT).show();
        }
    }

    public final void updateFlashLightState(int state) {
        // 8 means the flash light is on
        if (state == 8) {
            flashLightIcon.setImageResource(R.drawable.ic_vector_flashlight_on);
        } else {
            flashLightIcon.setImageResource(R.drawable.ic_vector_flashlight_off);
        }
        // The label is the same in both states; only the icon changes.
        flashLightText.setText(R.string.flash_light);
    }

    /**
     * Built on the fragment's context. Both the OK button and cancel hand the host activity to a
     * FinishListener.
     */
    public final void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(com.google.ads.mediation.pangle.R.string.app_name);
        builder.setMessage(getString(R.string.msg_exit_for_camera_error));
        builder.setPositiveButton(R.string.ok, new FinishListener(getActivity()));
        builder.setOnCancelListener(new FinishListener(getActivity()));
        builder.show();
    }

    /**
     * The remote flag ShowTryDialog defaults to true. The dialog shows only while
     * has_shown_try_now_sample is unset, and this method does not set that flag.
     */
    public final void showTryNowDialog() {
        if (RemoteConfigManager2.getInstance().getBoolean("app", "ShowTryDialog", true)) {
            SharedPreferences sharedPreferences = requireContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences == null || !sharedPreferences.getBoolean("has_shown_try_now_sample", false)) {
                AnalyticsManager.getInstance().sendEvent("ACT_ShowSample", null);
                TryNowDialogFragment tryNowDialogFragment = new TryNowDialogFragment();
                tryNowDialogFragment.delegate.showDialog(this, "TryNowDialogFragment");
            }
        }
    }

    /**
     * Does nothing when the child manager has no ProgressDialogFragment. Otherwise it restarts
     * decoding, then dismisses the dialog while allowing state loss, so the call also works after
     * state has been saved.
     */
    public final void dismissProgressDialog() {
        Fragment progressDialogFragment = getChildFragmentManager()
                .findFragmentByTag("ProgressDialogFragment");
        if (progressDialogFragment instanceof ProgressDialogFragment) {
            CaptureHandler captureHandler = this.captureHandler;
            if (captureHandler != null) {
                captureHandler.restart();
            }

            ((ProgressDialogFragment) progressDialogFragment).dismissAllowingStateLoss();
        }
    }

    public final void checkNotificationPermission() {
        Context context = requireContext();

        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // The notification permission is asked only while launch_times is 0 or 1, on Android 13
        // and later, and when it is missing. lastBackgroundTime is stamped with the request time.
        if ((sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0)) <= 1
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !PermissionUtils.hasPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)) {
            permissionRequester.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    new UiEventHandler2(this), false, true);
            BackToFrontAppOpenAdController appOpenAdController = BackToFrontAppOpenAdController.getInstance();
            appOpenAdController.lastBackgroundTime = SystemClock.elapsedRealtime();
        } else {
            // Example: below Android 13, launch_times 0 or 1 leads here, but
            // showFlashReflectionHelp needs exactly 1, so at 0 nothing shows. On Android 13 and
            // later with the permission already held, nothing happens.
            SharedPreferences launchSettings = requireContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            if ((launchSettings == null ? 0 : launchSettings.getInt("launch_times", 0)) <= 1
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                showFlashReflectionHelp();
            }
        }
    }

    /**
     * Starts ToolbarService only when the notification bar preference is on.
     */
    public final void startToolbarService() {
        if (NotificationBarPrefs.isEnabled(requireContext())) {
            Intent intent = new Intent(requireContext(), ToolbarService.class);
            ToolbarServiceController.getInstance(requireContext()).startService(intent, false, new app.ads.AppCallbacks(6));
        }
    }

    /**
     * Shows the reflection help once: at launch_times exactly 1, and only while
     * has_shown_avoid_flash_reflection is unset.
     */
    public final void showFlashReflectionHelp() {
        SharedPreferences launchSettings = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        if ((launchSettings == null ? 0 : launchSettings.getInt("launch_times", 0)) == 1) {
            SharedPreferences helpSettings = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            if (helpSettings == null || !helpSettings.getBoolean("has_shown_avoid_flash_reflection", false)) {
                AnalyticsManager.getInstance().sendEvent("ACT_ShowHelp", null);
                showDialog(new AvoidLightReflectionDialog(), "AvoidLightReflectionDialogFragment");
                // The result key avoid_light_reflection_result is listened for on the child
                // manager, scoped to this fragment's lifecycle and handled by
                // ActivityActionHandler.
                getChildFragmentManager().setFragmentResultListener("avoid_light_reflection_result", this, new ActivityActionHandler(this, 5));

                // Decoding is shut down while the help dialog is open.
                CaptureHandler captureHandler = this.captureHandler;
                if (captureHandler != null) {
                    captureHandler.shutdown();
                }

                // The flag is written right after showing, so a second call in the same launch
                // finds it set and shows nothing.
                SharedPreferences editSettings = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = editSettings == null ? null : editSettings.edit();
                if (editor != null) {
                    editor.putBoolean("has_shown_avoid_flash_reflection", true);
                    editor.apply();
                }
            }
        }
    }

    public final void requestCameraPermission() {
        // Does nothing once granted; the outcome goes to SwitchCallback.onPermissionResult.
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            AnalyticsManager.getInstance().sendEvent("ACT_ShowGrantPermission", null);
            // The request goes through permissionRequester, which onViewCreated registers before
            // any call here.
            permissionRequester.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    new SwitchCallback(new HostBinding(this), 7), false, true);
        }
    }

    /**
     * Restores the scanning view: it hides the permission panel, shows the viewfinder, starts the
     * toolbar service and tries to open the camera.
     */
    public final void restartPreview() {
        permissionContainer.setVisibility(View.GONE);
        viewfinderView.setVisibility(View.VISIBLE);
        startToolbarService();

        // Looked up in the activity's window here, unlike in onViewCreated. initCamera still
        // returns early unless surfaceCreated is true.
        previewView = requireActivity().findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);

        surfaceHolder = previewView.getHolder();
        initCamera(surfaceHolder);
    }
}

/*
 * Adapts one stored target to many callback interfaces. Each method casts target to the type it
 * expects, so an instance must be built with the object matching the callback that will fire; any
 * other type throws ClassCastException. The methods cover display forwarding, a developer menu,
 * favorites selection, a permission result, scrolling, showing a loaded native ad, bridging a task
 * into a TaskCompletionSource, handler registration and a reward flag. There is no shared state
 * beyond target.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.widget.Toast;

import androidx.appcompat.widget.i1_2;

import permission.PermissionUtil;
import permission.PermissionUtilFactory;
import analytics.tracker.AnalyticsManager;
import app.callback.MainFragment;
import app.remoteconfig.RemoteConfigBase;
import app.remoteconfig.RemoteConfigManager2;
import app.dispatch.MultiTaskRunnable2;
import app.log.AppHolder;
import app.log.TagLogger;
import permission.PermissionRequester;
import region.RegionUtil;
import permission2.PermissionRequest2;
import async.AsyncTaskRunner;
import app.callback2.EmptyAdListener2;
import app.util.SystemUtils;
import app.util2.AppLogs;
import app.util2.IntroUtils;
import app.util2.ShareUtils;
import com.velvotra.core.AdsManager;
import com.velvotra.core.BackToFrontAppOpenAdController;
import com.velvotra.director.AdsDebugActivity;
import com.applovin.impl.tl_2;
import com.applovin.impl.vq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.obmeren.qrcode.common.glide.MainGlideModule;
import com.obmeren.qrcode.main.ui.activity.FavoritesActivity;
import com.obmeren.qrcode.main.ui.activity.InputCodeContentActivity;
import com.obmeren.qrcode.main.ui.activity.developer.DeveloperActivity;
import com.obmeren.qrcode.main.ui.activity.developer.MiscInfoDebugActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.activity.WebBrowserDownloadsActivity;
import com.aldaren.ui.view.BrowserMessageBar;

import fd.t0_2;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class UiEventHandler2 implements z8.o_2, androidx.arch.core.util.Function, vq.b_2.a_2, ed.b_2, Continuation, TitleBar.ButtonAction, AdsManager.NativeAdListener, ThinkListItemView.ItemClickListener, PermissionRequester.Callback, BrowserMessageBar.Callback {
    public final Object target;

    public UiEventHandler2(Object context) {
        this.target = context;
    }

    @Override
    public final void a(Display display) {
        // Both this and apply only forward to static helpers on the target's type, passing the
        // target first.
        vq.a((vq) this.target, display);
    }

    @Override
    public final Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.R((com.applovin.impl.sdk.ad.b_2) this.target, (tl_2) obj);
    }


    @Override
    public final void onItemClick(int position, int id) {
        DeveloperActivity activity = (DeveloperActivity) this.target;
        activity.getClass();
        // The nested checks map item ids to actions. 1 opens the install-time dialog, 2 the
        // random-number dialog, 3 refreshes remote config, 6 opens misc info, 103 clears the image
        // cache, 108 shares the crash log, 301 opens ads debug, 105 throws and 106 runs the setup
        // below. Any other id does nothing.
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    if (id != 6) {
                        if (id != 103) {
                            if (id != 108) {
                                if (id != 301) {
                                    if (id == 105) {
                                        // The exception is thrown straight out of the click
                                        // handler and is not caught here.
                                        throw new RuntimeException("Test Crash");
                                    }
                                    if (id == 106) {
                                        // The shared requester is created only on the first use
                                        // and reused on later clicks.
                                        if (IntroUtils.sharedInstance == null) {
                                            PermissionUtil permissionUtil = PermissionUtilFactory.getPermissionUtil();
                                            PermissionRequest2 requester = new PermissionRequest2(permissionUtil, 8);
                                            requester.state = new FacebookInitAction(permissionUtil, requester);
                                            IntroUtils.sharedInstance = requester;
                                        }
                                        IntroUtils.sharedInstance.request(activity);
                                        AdsManager.getInstance().getClass();
                                        BackToFrontAppOpenAdController controller = BackToFrontAppOpenAdController.getInstance();
                                        controller.getClass();
                                        // The controller's last background time is set to now.
                                        controller.lastBackgroundTime = SystemClock.elapsedRealtime();
                                        android.support.v4.media.session.a_2 task = new android.support.v4.media.session.a_2();
                                        MultiTaskRunnable2 runnable = new MultiTaskRunnable2(7, task, "Usage");
                                        // The task is posted on the app-wide handler with a 60000
                                        // ms delay, so it runs one minute after the click.
                                        AppHolder.handler.postDelayed(runnable, 60000L);
                                    }
                                } else {
                                    activity.startActivity(new Intent(activity, AdsDebugActivity.class));
                                }
                            } else {
                                String logPath = app.util2.CrashHandler.crashLogPath(activity);
                                TagLogger logger = TagLogger.forClass(ShareUtils.class);
                                File file = new File(logPath);
                                // A missing crash log file makes this item do nothing, with no
                                // message to the user.
                                if (file.exists()) {
                                    Intent intent = new Intent("android.intent.action.SEND");
                                    intent.setType("text/plain");
                                    intent.putExtra("android.intent.extra.STREAM", SystemUtils.getFileUri(activity, file));
                                    Intent chooserIntent = Intent.createChooser(intent, activity.getString(R.string.share));
                                    try {
                                        activity.startActivity(chooserIntent);
                                    } catch (ActivityNotFoundException e) {
                                        logger.error(null, e);
                                    } catch (Exception e) {
                                        logger.error(null, e);
                                    }
                                }
                            }
                        } else {
                            // The cache is cleared asynchronously, so the toast appears before
                            // clearing has finished.
                            AsyncTaskRunner.execute(new MainGlideModule.ClearCacheTask(activity), new Void[0]);
                            Toast.makeText(activity, "Cleared!", 0).show();
                        }
                    } else {
                        activity.startActivity(new Intent(activity, MiscInfoDebugActivity.class));
                    }
                } else {
                    RemoteConfigBase remoteConfig = RemoteConfigManager2.getInstance();
                    // The refresh is only requested once remote config is ready. The toast and the
                    // 2000 ms delayed runnable happen in either case.
                    if (!remoteConfig.ready) {
                        RemoteConfigBase.logger.error("Not ready. Skip refreshFromServer", null);
                    } else {
                        remoteConfig.frcClient.u();
                    }
                    Toast.makeText(activity, "Refreshing Remote Config...", 0).show();
                    new Handler().postDelayed(new i1_2(activity, 8), 2000L);
                }
            } else {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("main", 0);
                // Shows -1 if the preferences or the key are missing, and the value goes to the
                // dialog under "currentNumber".
                int userRandomNumber = sharedPreferences != null ? sharedPreferences.getInt("user_random_number", -1) : -1;
                DeveloperActivity.UserRandomNumberDialogFragment fragment = new DeveloperActivity.UserRandomNumberDialogFragment();
                Bundle args = new Bundle();
                args.putInt("currentNumber", userRandomNumber);
                fragment.setArguments(args);
                fragment.show(activity.getSupportFragmentManager(), "UserRandomNumberDialogFragment");
            }
        } else {
            new DeveloperActivity.ChangeInstallTimeDialogFragment().show(activity.getSupportFragmentManager(), "InstallTimeDialogFragment");
        }
    }

    @Override
    public final void onAction() {
        FavoritesActivity activity = (FavoritesActivity) this.target;
        // When every item is selected, refreshAll runs; otherwise reloadAll runs.
        if (activity.adapter.isAllSelected()) {
            activity.adapter.refreshAll();
        } else {
            activity.adapter.reloadAll();
        }
    }

    @Override
    public final void onAccessResult(boolean granted) {
        MainFragment homeScanFragment = (MainFragment) this.target;
        TagLogger logger = MainFragment.LOG;
        // Only a granted result sends the analytics event and starts the toolbar service. The
        // flash reflection help is shown whether or not access was granted.
        if (granted) {
            homeScanFragment.getClass();
            AnalyticsManager.getInstance().sendEvent("ACT_SuccessGiveAccess", null);
            homeScanFragment.startToolbarService();
        }
        homeScanFragment.showFlashReflectionHelp();
    }

    @Override
    public final void scrollToTop() {
        ((WebBrowserDownloadsActivity) this.target).recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public final void onNativeAdLoaded() {
        InputCodeContentActivity inputCodeContentActivity = (InputCodeContentActivity) this.target;
        // 0 is View.VISIBLE. The container is made visible before the ad is shown into it, using
        // the region's native config and the scene "N_CreatePage".
        inputCodeContentActivity.adContainer.setVisibility(0);
        inputCodeContentActivity.adBanner.show(inputCodeContentActivity.adContainer, RegionUtil.getInstance().getNativeAdConfig(), "N_CreatePage", new EmptyAdListener2());
    }


    @Override
    public final Object then(Task task) {
        TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = t0_2.a;
        // The trySet calls are ignored if the source is already complete. A failed task with no
        // exception, such as a cancelled one, leaves the source untouched.
        if (task.isSuccessful()) {
            completionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            completionSource.trySetException(task.getException());
        }
        return null;
    }


    @Override
    public final void a(ed.a_2 handler) {
        bd.a_2 proxy = (bd.a_2) this.target;
        // The proxy's lock covers both steps. The handler is added to proxy.c only while proxy.b
        // is an ed.c_2, and it is always passed to proxy.b.a.
        synchronized (proxy) {
            if (proxy.b instanceof ed.c_2) {
                proxy.c.add(handler);
            }
            proxy.b.a(handler);
        }
    }


    @Override
    public final void onUserEarnedReward(s9.b_2 rewardItem) {
        AtomicBoolean earned = (AtomicBoolean) this.target;
        AdmobRewardedProvider.LOG.debug("The user earned the reward.");
        // Only sets the shared flag to true. Whoever holds the same AtomicBoolean reads it later.
        earned.set(true);
    }
}

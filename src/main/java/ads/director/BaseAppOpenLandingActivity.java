/*
 * Base for a landing screen that may show an app open ad before finishing itself. After
 * onPostCreate it waits for remote config if needed, then starts UMP handling through AdDirector.
 * If UMP handling is not started, showAppOpenAdOrNot either starts an AppOpenTask poll on a worker
 * thread or finishes at once. Flags set along the way tell onResume whether to wait, try the ad,
 * or recheck after an ad was shown.
 */
package ads.director;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.adtype.AdType;
import app.log.TagLogger;
import app.mvp.Presenter;
import app.remoteconfig.RemoteConfigManager2;
import app.dispatch.CallbackRouter;
import app.dispatch.StartupTaskRunnable;
import mvp.PresenterActivity;

public abstract class BaseAppOpenLandingActivity<P extends Presenter> extends PresenterActivity<P> {

    public static final TagLogger LOG = new TagLogger("BaseAppOpenLandingActivity");

    public boolean isHandlingUmp = false;

    /**
     * True from onPostCreate until the remote config listener fires. While it is set, onResume
     * does nothing and onDestroy unregisters the listener.
     */
    public boolean isWaitingRemoteConfig; // =false
    public final RemoteConfigManager2.Listener remoteConfigListener = new RemoteConfigManager2.Listener() {
        @Override
        public final void onReady() {
            LOG.debug("Remote config is ready");
            isWaitingRemoteConfig = false;
            RemoteConfigManager2.getInstance().listeners.remove(remoteConfigListener);
            boolean handlingUmp = handleUmp();
            // When UMP handling started, no attempt is made here. Otherwise the attempt starts now
            // unless paused is set; in that case onResume makes it, since hasTriedShowAd is still
            // false.
            if (!handlingUmp && !paused) {
                showAppOpenAdOrNot();
            }
        }

        @Override
        public final void onRefreshed() {
        }
    };

    /**
     * Set by AppOpenAdCallback on the first close, so a repeated close does not finish the landing
     * again.
     */
    public boolean isAdClosedCallbackCalled; // =false
    /**
     * Main-looper handler created in onCreate; AppOpenTask posts its results through it from the
     * worker thread.
     */
    public Handler handler;
    public boolean hasShownAd;
    public boolean hasTriedShowAd; // =false

    /**
     * Returns true when UMP handling was started; isHandlingUmp then keeps onResume from trying
     * the ad itself.
     */
    public final boolean handleUmp() {
        if (shouldHandleUmp()) {
            LOG.debug("start handling UMP");
            this.isHandlingUmp = true;
            AdDirector.handleUmp(this, new CallbackRouter(this, 3));
            return true;
        }
        LOG.debug("Should not handle UMP by sub class's shouldHandleUMP override, class: " +
                getClass().getSimpleName());
        return false;
    }

    public long getAdLoadTimeout() {
        // Read from the remote config key LoadAppOpenAdDuration with 8000 ms as the default;
        // AppOpenTask compares elapsed time against it.
        return RemoteConfigManager2.getInstance().getLong(8000L, "LoadAppOpenAdDuration");
    }

    public abstract String getAdScene();

    /**
     * Define by sub class. Let loading landing activity finish itself.
     */
    public void finishLanding() {
        finish();
        overridePendingTransition(0, 0);
    }

    public boolean shouldHandleUmp() {
        return true;
    }

    /**
     * Define by sub class. Judge should show app open ad or not.
     */
    public boolean shouldShowAppOpenAd() {
        return true;
    }

    /**
     * Show app open ad or not depending by {@link RemoteConfigManager2} and {@link AdDirector}.
     */
    public final void showAppOpenAdOrNot() {
        LOG.debug("showAppOpenAdOrNot");
        // Set before the checks, so onResume never repeats the attempt, whether the ad is shown or
        // the screen finishes.
        this.hasTriedShowAd = true;
        // The checks run in order and stop at the first false: the remote switch (default true),
        // then AdDirector's decision for the scene, then the subclass hook.
        if (RemoteConfigManager2.getInstance().getBoolean("ads", "IsAppOpenAdEnabled", true) &&
                AdDirector.shouldShowAd(this, AdType.AppOpen, getAdScene()) &&
                shouldShowAppOpenAd()) {

            LOG.debug("tryToShowAppOpenAd");
            long elapsedMillis = SystemClock.elapsedRealtime();
            new Thread(new AppOpenTask(this, elapsedMillis, 0)).start();
            LOG.debug("Begin to show app open ads");
        } else {
            LOG.debug("onFailedToShowAppOpenAds");
            finishLanding();
        }
    }

    /**
     * Back presses are ignored on the landing screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        // onReady already removed the listener, so removal is only needed while still waiting.
        if (this.isWaitingRemoteConfig) {
            RemoteConfigManager2.getInstance().listeners.remove(this.remoteConfigListener);
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        LOG.debug("onPause");
        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LOG.debug("onPostCreate");
        if (isFinishing()) {
            return;
        }
        // With config already loaded, UMP handling is tried straight away; otherwise the listener
        // continues the flow. If shouldHandleUmp returns false, onResume makes the ad attempt
        // instead.
        if (RemoteConfigManager2.getInstance().ready) {
            handleUmp();
            return;
        }
        LOG.debug("Wait for remote config ready");
        this.isWaitingRemoteConfig = true;
        RemoteConfigManager2.getInstance().listeners.add(this.remoteConfigListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.debug("onResume");
        if (this.isWaitingRemoteConfig) {
            LOG.debug("mIsWaitForRemoteConfigReady is true, do nothing");
            return;
        }
        if (!this.hasTriedShowAd) {
            if (!this.isHandlingUmp) {
                LOG.debug("onResume, showAppOpenAdOrNot");
                showAppOpenAdOrNot();
                return;
            }
            LOG.debug("onResume, waiting handling UMP ready");
            return;
        }
        LOG.debug("Has try to show app open ad");
        if (this.hasShownAd) {
            LOG.debug("HasShownAd, wait 2s to check if ad close callback is called.");
            // new Handler() binds to the calling main thread, and the kind 2 StartupTaskRunnable
            // runs 2000 ms later.
            new Handler().postDelayed(new StartupTaskRunnable(this, 2), 2000L);
            return;
        }
        LOG.debug("onResume, Do nothing");
    }
}

/*
 * Each callback method reads the target as the one class it serves and passes the event on. The
 * events update camera stream state, clear capture-request options, toggle a favorite on the code
 * preview screen, show a banner ad, or parse a registration reply into a token.
 */
package app.dispatch;

import android.os.Bundle;
import android.util.Log;

import androidx.camera.view.PreviewView;

import analytics.tracker.AnalyticsManager;
import app.adapters.CodeTypeAdapter;
import app.adapters.ScanActionAdapter;
import app.callback2.EmptyAdListener;
import app.callback2.FavoriteRemovedListener;
import app.log.TagLogger;
import app.scanner.dialog.AddFavoriteDialog;
import app.share.FavoriteLookupTask;
import app.util.ResultReporter;
import async.AsyncTaskRunner;
import com.velvotra.core.AdsManager;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.obmeren.qrcode.main.ui.activity.ChooseAppActivity;
import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;
import com.welvelix.common.ui.view.TitleBar;

import control.CaptureRequestControl;
import androidx.arch.core.util.Function;
import messaging.RegistrationRpc;
import region.RegionUtil;

import java.io.IOException;
import java.util.HashMap;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * One object serves several callback interfaces. `type` picks the branch only where a method
 * depends on it (apply, attachCompleter); other methods cast `target` to a fixed class, so a
 * target of another class throws ClassCastException.
 */
// The progress callback R8 merged in here left no method of its own, so the class no longer claims it.
public final class MultiCallback implements CallbackToFutureAdapter.Resolver, Function, Continuation, AdsManager.NativeAdListener, TitleBar.ButtonAction, ScanActionAdapter.ScanActionListener, CodeTypeAdapter.CodeTypeClickListener, ResultReporter.Listener, app.license.LicenseItemAdapter.Callback {
    public final int type;
    public final Object target;

    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.type) {
            default:
                // Every type other than 2 goes here, with `target` cast to Function.
                return AppLovinNativeAdImpl.y((Function) this.target, (tl_2) object);
            // Type 2 ignores its Void input, reports STREAMING to the observer, and returns null.
            case 2:
                androidx.camera.view.a_2 streamObserver = (androidx.camera.view.a_2)this.target;
                Void unused = (Void)object;
                streamObserver.a(PreviewView.StreamState.STREAMING);
                return null;
        }
    }

    /**
     * Forwards the finished flag to the target listener. A null target is skipped without error.
     */
    @Override
    public final void onFinished(boolean done) {
        ResultReporter.Listener listener = (ResultReporter.Listener)this.target;
        TagLogger tagLogger = ResultReporter.LOG;
        if (listener != null) {
            listener.onFinished(done);
        }
    }

    /**
     * Toggles the favorite for the shown content. No favorite yet opens AddFavoriteDialog; an
     * existing one is removed in the background. Each path first logs its click event with scene
     * CreateResult.
     */
    @Override
    public final void onAction() {
        PreviewCodeActivity activity = (PreviewCodeActivity)this.target;
        long favoriteId = activity.scanHistoryManager.getFavoriteIdByContent(activity.qrContent);
        // Only a negative id counts as not a favorite. An id of 0 is treated as an existing
        // favorite and goes down the removal path.
        if (favoriteId < 0L) {
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            HashMap map = new HashMap<>();
            map.put("scene", "CreateResult");
            analytics.sendEvent("CLK_Favorites", map);
            AddFavoriteDialog.newInstance("CreateResult").show(activity.getSupportFragmentManager(), "AddToFavoriteDialogFragment");
            return;
        }
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        HashMap map = new HashMap<>();
        map.put("scene", "CreateResult");
        analytics.sendEvent("CLK_RemoveFavorites", map);
        FavoriteLookupTask favoriteLookupTask = new FavoriteLookupTask(activity);
        // Set before execute so the listener is in place when the task reports back.
        favoriteLookupTask.listener = new FavoriteRemovedListener(activity);
        AsyncTaskRunner.execute(favoriteLookupTask, new Long[]{favoriteId});
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.type) {
            default:
                {
                    // Same executor path as the options-adding callback, but labelled
                    // clearCaptureRequestOptions.
                    CaptureRequestControl control = (CaptureRequestControl)this.target;
                    control.getClass();
                    control.executor.execute(new DispatchRunnable2(1, control, completer));
                    return "clearCaptureRequestOptions";
                }

            // Type 0 only stores the completer on the ResultWaiter. The future stays pending until
            // that stored completer is used.
            case 0:
                ((CapturePipeline.ResultWaiter)this.target).completer = completer;
                return "waitFor3AResult";
        }
    }

    /**
     * Makes the container VISIBLE (0) and shows the banner with the region's native ad config,
     * tagged N_CreatePage.
     */
    @Override
    public final void onNativeAdLoaded() {
        ChooseAppActivity activity = (ChooseAppActivity)this.target;
        activity.adContainer.setVisibility(0);
        activity.bannerAd.show(activity.adContainer, RegionUtil.getInstance().getNativeAdConfig(), "N_CreatePage", new EmptyAdListener());
    }

    /**
     * Turns the task's Bundle into a token. It takes registration_id first, then unregistered. If
     * both are missing, error RST becomes INSTANCE_ID_RESET and any other error text is thrown as
     * is. A bundle with none of these keys is logged and reported as SERVICE_NOT_AVAILABLE, as is
     * a null bundle.
     */
    @Override
    public final Object then(Task task) throws IOException {
        RegistrationRpc rpc = (RegistrationRpc)this.target;
        rpc.getClass();
        // getResult(IOException.class) rethrows a task failure of that type as is.
        // Task<?>: on the raw type the throws clause of getResult erases to Throwable.
        Bundle bundle = (Bundle)((Task<?>) task).getResult(IOException.class);
        if (bundle != null) {
            String token = bundle.getString("registration_id");
            // For example, a bundle holding only unregistered returns that value, and one holding
            // only error=RST throws IOException("INSTANCE_ID_RESET").
            if (token == null && (token = bundle.getString("unregistered")) == null) {
                String error = bundle.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                String prefix = "Unexpected response: ";
                String details = String.valueOf(bundle);
                StringBuilder stringBuilder = new StringBuilder(prefix.length() + details.length());
                stringBuilder.append(prefix).append(details);
                // The new Throwable attaches the current stack to the warning.
                Log.w("FirebaseMessaging", stringBuilder.toString(), new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            return token;
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}

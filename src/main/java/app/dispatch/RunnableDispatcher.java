/*
 * Packs several deferred tasks into one Runnable so callers can post them to executors or
 * handlers. kind picks the task, and target and arg supply its two inputs, each cast to the type
 * that task expects. Tasks include forwarding camera session events and surface requests, calling
 * ImageViewUtils.b, logging an app event, opening a preferences store on demand, launching
 * device-specific guide screens, and saving a bookmark.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.welvelix.common.permissionguide.activity.MiuiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.VivoAntiKilledGuideDialogActivity;
import com.aldaren.ui.presenter.WebBrowserBookmarkPresenter;

import app.log.AsyncExecutors;
import app.log.TagLogger;
import tabs.TabRecord;
import guide.MiuiGuide;
import guide.VivoGuideHandler;

/**
 * Shared {@link Runnable}; {@code kind} selects which task runs.
 */
public final class RunnableDispatcher implements Runnable {

    /**
     * target and arg are typed only by kind. A mismatched pair is not caught at construction and
     * fails with ClassCastException when run() executes.
     */
    public final Object target;
    public final Object arg;
    public final int kind;

    public RunnableDispatcher(final int kind, final Object target, final Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {

            case 0: {
                final SyncCaptureSessionImpl notifier = (SyncCaptureSessionImpl) this.target;
                final SyncCaptureSession session = (SyncCaptureSession) this.arg;
                // Forwards the session event to the notifier's stateCallback on whatever thread
                // runs this Runnable.
                notifier.stateCallback.onSessionEvent(session);
                break;
            }
            case 1: {
                final app.dispatch2.SessionCompat.StateCallbackWrapper callbacks = (app.dispatch2.SessionCompat.StateCallbackWrapper) this.target;
                final CameraCaptureSession session = (CameraCaptureSession) this.arg;
                callbacks.callback.onActive(session);
                break;
            }
            case 2: {
                final androidx.camera.core.Preview.SurfaceProvider callback = (androidx.camera.core.Preview.SurfaceProvider) this.target;
                final androidx.camera.core.SurfaceRequest request = (androidx.camera.core.SurfaceRequest) this.arg;
                androidx.camera.core.Preview.Defaults unusedDefaults = androidx.camera.core.Preview.DEFAULT_CONFIG;
                // Delivers the surface request to the provider on the thread that runs this task,
                // not the thread that created it.
                callback.onSurfaceRequested(request);
                break;
            }
            case 3:
                ImageViewUtils.b((Uri) this.target, (ImageView) this.arg);
                break;
            case 4: {
                final String name = (String) this.target;
                final Bundle parameters = (Bundle) this.arg;
                o6.a_2 unusedLogger = o6.a_2.a;
                // The event is logged only when this check on o6.a_2 returns false. Any Throwable
                // raised while logging is passed to CrashReporter.handleThrowable and not rethrown.
                if (!crash.CrashReporter.isCrashing(o6.a_2.class)) {
                    try {
                        // These Kotlin checks throw for a null name or bundle, and the catch below
                        // hands that throw to CrashReporter like any other.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "$eventName");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "$parameters");
                        Context context = l6.v_2.a();
                        com.facebook.appevents.m_2 logger = new com.facebook.appevents.m_2(context, null);
                        // The bundle is passed before the event name in this call.
                        logger.d(parameters, name);
                    } catch (Throwable th2) {
                        crash.CrashReporter.handleThrowable(o6.a_2.class, th2);
                    }
                }
                break;
            }
            case 5: {
                final he.v_2 store = (he.v_2) this.target;
                final Context context = (Context) this.arg;
                // The preferences are opened only on the first run that has a non-null context.
                // Later runs, or a null context, leave store.a unchanged.
                if (store.a == null && context != null) {
                    store.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                break;
            }
            case 6: {
                final MiuiGuide guide = (MiuiGuide) this.target;
                final Activity activity = (Activity) this.arg;
                TagLogger unusedLogger = MiuiGuide.LOG;
                guide.getClass();
                // The choice depends only on SDK_INT. For example, 25 launches
                // MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity, while 26 or higher launches
                // MiuiAntiKilledGuideDialogActivity.
                activity.startActivity(Build.VERSION.SDK_INT < 26 ?
                        new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class) :
                        new Intent(activity, MiuiAntiKilledGuideDialogActivity.class));
                break;
            }
            case 7: {
                final VivoGuideHandler guide = (VivoGuideHandler) this.target;
                final Activity activity = (Activity) this.arg;
                TagLogger unusedLogger = VivoGuideHandler.logger;
                guide.getClass();
                // The Vivo guide opens the same screen on every SDK level.
                activity.startActivity(new Intent(activity, VivoAntiKilledGuideDialogActivity.class));
                break;
            }
            // Any kind outside 0 to 7 counts as a bookmark save. The database write happens
            // synchronously here; then a TaskRunnable2 with kind 9 goes to the shared executor,
            // and a MultiTaskRunnable2 with kind 12 and the same item is posted to the presenter's
            // handler.
            default: {
                final WebBrowserBookmarkPresenter presenter = (WebBrowserBookmarkPresenter) this.target;
                final TabRecord item = (TabRecord) this.arg;
                presenter.bookmarks.database.save(item.url, item.title);
                AsyncExecutors.executor.execute(new app.callbacks.TaskRunnable2(presenter, 9));
                presenter.handler.post(new MultiTaskRunnable2(12, presenter, item));
                break;
            }
        }
    }
}

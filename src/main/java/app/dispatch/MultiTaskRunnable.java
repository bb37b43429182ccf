/*
 * Runs one of six deferred jobs selected by kind, and each casts target and argument to the types
 * it expects. The jobs are: closing a synced capture session; forwarding a session's closed
 * callback; calling a library static method with a string; adding an app event to its session
 * state and choosing between flushing now or later; logging a performance metric synchronously;
 * and launching another app's entry activity followed by a guide dialog.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;

import app.dispatch2.SessionCompat;
import core.EventCollection;
import crash.CrashReporter;
import guide.VivoGuideHandler;
import perftransport.PendingEvent;
import perftransport.PerfEventDispatcher;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.FlushReason;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import java.util.concurrent.TimeUnit;

public final class MultiTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Values 0 to 4 pick their own cases. Any other kind, negatives included, runs the default
        // case, which reads only argument.
        switch (this.kind) {
            case 0:
                SyncCaptureSessionImpl request = (SyncCaptureSessionImpl) this.target;
                SyncCaptureSession response = (SyncCaptureSession) this.argument;
                CaptureSessionRepository repository = request.repository;
                // The request leaves both the active and creating lists together under the
                // repository lock, so no other thread holding that lock sees it in just one of
                // them.
                synchronized (repository.lock) {
                    repository.activeSessions.remove(request);
                    repository.creatingSessions.remove(request);
                }
                // onSessionFinished runs before the state callback's onClosed, in that order, for
                // the same session.
                request.onSessionFinished(response);
                request.stateCallback.onClosed(response);
                return;
            case 1:
                SessionCompat.StateCallbackWrapper wrapper = (SessionCompat.StateCallbackWrapper) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.argument;
                wrapper.callback.onClosed(session);
                return;
            case 2:
                com.applovin.impl.sdk.i_2.d((com.applovin.impl.sdk.i_2) this.target, (String) this.argument);
                return;
            case 3:
                AccessTokenAppIdPair accessTokenAppId = (AccessTokenAppIdPair) this.target;
                AppEvent appEvent = (AppEvent) this.argument;
                // When the crash reporter has marked this class as crashing, the event is dropped
                // without any work.
                if (!CrashReporter.isCrashing(com.facebook.appevents.i_2.class)) {
                    try {
                        EventCollection collection = com.facebook.appevents.i_2.c;
                        // The session state is looked up and updated under the collection's lock.
                        // When no state exists, the event is dropped.
                        synchronized (collection) {
                            com.facebook.appevents.u_2 state = collection.getSessionState(accessTokenAppId);
                            if (state != null) {
                                state.a(appEvent);
                            }
                        }
                        // With explicit-only mode off and the collection's count above the limit
                        // it is compared to, the flush runs now with EVENT_THRESHOLD. Otherwise
                        // one delayed run is scheduled 15 seconds out, but only if none is already
                        // stored.
                        if (com.facebook.appevents.m_2.a_2.b() != com.facebook.appevents.k_2.EXPLICIT_ONLY
                                && com.facebook.appevents.i_2.c.getEventCount() > com.facebook.appevents.i_2.b) {
                            com.facebook.appevents.i_2.d(FlushReason.EVENT_THRESHOLD);
                        } else if (com.facebook.appevents.i_2.e == null) {
                            com.facebook.appevents.i_2.e = com.facebook.appevents.i_2.d.schedule(com.facebook.appevents.i_2.f, 15L, TimeUnit.SECONDS);
                        }
                        return;
                    } catch (Throwable th) {
                        CrashReporter.handleThrowable(com.facebook.appevents.i_2.class, th);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                PerfEventDispatcher transportManager = (PerfEventDispatcher) this.target;
                PendingEvent pendingEvent = (PendingEvent) this.argument;
                // The metric builder and app state captured in the pending event are logged
                // synchronously.
                transportManager.syncLog(pendingEvent.metricBuilder, pendingEvent.appState);
                return;
            default:
                Activity activity = (Activity) this.argument;
                try {
                    // A null launch intent means that package is missing or has no launcher entry.
                    // The case then returns without showing the guide.
                    Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
                    if (launchIntentForPackage != null) {
                        activity.startActivity(launchIntentForPackage);
                        CommonGuideDialogActivity.showGuideByType(64, activity);
                        return;
                    }
                    return;
                } catch (Exception error) {
                    // Lookup and launch failures are logged, not rethrown.
                    VivoGuideHandler.logger.error((String) null, error);
                    return;
                }
        }
    }
}

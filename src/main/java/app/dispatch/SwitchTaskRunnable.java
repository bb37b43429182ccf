/*
 * Runs one of twelve deferred tasks, selected by taskType, on a single target that each branch
 * casts to its own type. The tasks retry a camera open, refresh an ads debug screen, forward to ad
 * and login library helpers, continue messaging setup when its enabled flag is true, persist a
 * preference queue, record an app-start time point once, and load a script asset for a presenter.
 * Case 7 does nothing.
 */
package app.dispatch;

import android.content.SharedPreferences;

import com.velvotra.director.AdsDebugActivity;
import camera2.CameraController;
import com.applovin.impl.sg_2;
import com.applovin.impl.ue_2;
import com.applovin.impl.y4_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.obmeren.qrcode.main.ui.presenter.ScanResultProductPresenter;

import java.io.IOException;
import java.io.InputStream;

import app.log.AppHolder;
import app.log.TagLogger;
import perfproto.TraceMetric;
import perfutil.TimePoint;
import prefs.PreferenceQueue;
import tasks.AppInitRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public SwitchTaskRunnable(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                CameraController.StateCallback.ReopenTask reopenTask = (CameraController.StateCallback.ReopenTask) this.target;
                // A cancelled reopen task does nothing. Otherwise tryForceOpenDevice(true) runs
                // when canRetry() is false, and tryOpenDevice(true) runs when it is true.
                if (!reopenTask.cancelled) {
                    androidx.datastore.preferences.protobuf.y0_2.l(null, reopenTask.this$1.this$0.state == 6);
                    if (!reopenTask.this$1.canRetry()) {
                        reopenTask.this$1.this$0.tryForceOpenDevice(true);
                        return;
                    }
                    reopenTask.this$1.this$0.tryOpenDevice(true);
                    return;
                }
                return;
            case 1:
                AdsDebugActivity refreshTask = (AdsDebugActivity) this.target;
                refreshTask.getClass();
                TagLogger adsLogger = AdsDebugActivity.LOG;
                refreshTask.updateAdLoadStatus();
                return;
            case 2:
                // Cases 2 to 5 only pass the target to library helpers.
                com.applovin.impl.sdk.j_2.p((com.applovin.impl.sdk.j_2) this.target);
                return;
            case 3:
                sg_2.o((sg_2) this.target);
                return;
            case 4:
                ((ue_2) this.target).h();
                return;
            case 5:
                y4_2.f((y4_2) this.target);
                return;
            case 6:
                com.facebook.login.j_2 loginView = (com.facebook.login.j_2) this.target;
                int loginState = com.facebook.login.j_2.z0;
                // The check throws if the target is null, before t1() is called.
                Intrinsics.checkNotNullParameter(loginView, "this$0");
                loginView.t1();
                return;
            case 7:
                // Was CarouselLayoutManager's own task; material 1.4.0 has no carousel, so nothing posts this kind.
                return;
            case 8:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.o;
                FirebaseMessaging.a_2 initState = firebaseMessaging.g;
                boolean enabled;
                // The enabled flag is resolved under the init state's lock: an explicit value in c
                // wins, and otherwise h() on the owner's a decides. d() runs only when the result
                // is true.
                synchronized (initState) {
                    initState.a();
                    Boolean explicitlyEnabled = initState.c;
                    enabled = explicitlyEnabled != null ? explicitlyEnabled.booleanValue() : initState.this$0.a.h();
                }
                if (enabled) {
                    firebaseMessaging.d();
                }
                return;
            case 9:
                PreferenceQueue queue = (PreferenceQueue) this.target;
                // The whole list is written as one string while the items lock is held, so a
                // concurrent change cannot be half-written. commit() writes synchronously; with
                // items a and b and separator ';' the stored value is 'a;b;'.
                synchronized (queue.items) {
                    SharedPreferences.Editor editor = queue.preferences.edit();
                    String key = queue.key;
                    StringBuilder builder = new StringBuilder();
                    // every item is followed by the separator, including the last one
                    for (String item : queue.items) {
                        builder.append(item);
                        builder.append(queue.separator);
                    }
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            case 10:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // q is recorded only once, and later runs do nothing. The metric starts at the
                // timestamp of b(), lasts q minus b() in elapsed units, and is then passed to e().
                if (appStartTrace.q == null) {
                    appStartTrace.d.getClass();
                    appStartTrace.q = new TimePoint();
                    TraceMetric.Builder metricBuilder = appStartTrace.g;
                    metricBuilder.setStartTime(appStartTrace.b().timestamp);
                    TimePoint startPoint = appStartTrace.b();
                    TimePoint endPoint = appStartTrace.q;
                    startPoint.getClass();
                    metricBuilder.setDuration(endPoint.elapsed - startPoint.elapsed);
                    appStartTrace.e(metricBuilder);
                    return;
                }
                return;
            default:
                ScanResultProductPresenter scanResultProductPresenter = (ScanResultProductPresenter) this.target;
                TagLogger presenterLogger = ScanResultProductPresenter.logger;
                scanResultProductPresenter.getClass();
                // Reads the asset into a buffer sized by available() and decodes it with the
                // platform default charset. The text is then posted with the presenter as an
                // AppInitRunnable of kind 5; on an IOException it is logged and nothing is posted.
                try (InputStream open = AppHolder.application.getAssets().open("js/qrscanner.min.js")) {
                    byte[] bArr = new byte[open.available()];
                    open.read(bArr);
                    String str = new String(bArr);
                    AppHolder.post(new AppInitRunnable(5, scanResultProductPresenter, str));
                } catch (IOException e) {
                    ScanResultProductPresenter.logger.error(null, e);
                }
                return;
        }
    }
}

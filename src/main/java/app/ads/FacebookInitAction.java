/*
 * Serves two roles, picked by the constructor. Built from a settings object and an app id, it runs
 * a guarded setup step in a(). Built from an object and a permission request, it acts as a
 * rewarded-ad-closed dispatcher. a() reads the settings' j flag and the result of p0_2.h.a(), and
 * sets the static o6.b_2.h flag only when both are true, on the first such pass.
 */
package app.ads;

import l6.p0_2;

import requests.BasePermissionRequest;
import app.adtype.AdType;
import app.dispatch.DispatchTask;

public final class FacebookInitAction implements com.velvotra.core.AdsPendingCallbacks.CallbackDispatcher, o6.g_2.a_2 {
    public final Object settings;
    public final Object appId;

    public FacebookInitAction(com.facebook.internal.v_2 v2Var, String str) {
        settings = v2Var;
        appId = str;
    }

    @Override // o6.g_2.a_2
    public final void a() {
        com.facebook.internal.v_2 settings2 = (com.facebook.internal.v_2) settings;
        String str = (String) appId;
        // Each step is wrapped in try/catch, and a throwable is handed to CrashReporter.handleThrowable instead of
        // being propagated.
        if (!crash.CrashReporter.isCrashing(o6.b_2.class)) {
            try {
                boolean z = false;
                // A null settings object counts as false, so nothing further is set.
                boolean z10 = settings2 != null && settings2.j;
                // If p0_2 is flagged as crashing, or its calls throw, z stays false and the flag
                // below is not set.
                if (!crash.CrashReporter.isCrashing(p0_2.class)) {
                    try {
                        p0_2.a.d();
                        z = p0_2.h.a();
                    } catch (Throwable th) {
                        crash.CrashReporter.handleThrowable(p0_2.class, th);
                    }
                }
                if (z10 && z) {
                    o6.b_2 core = o6.b_2.a;
                    if (!crash.CrashReporter.isCrashing(core)) {
                        try {
                            // Guards the one-time step: once o6.b_2.h is true, later calls do
                            // nothing here.
                            if (!o6.b_2.h) {
                                o6.b_2.h = true;
                                // Was l6.v_2.d().execute(new DispatchTask(str, 3)): no DispatchTask takes an app id; the Facebook task has no stand-in.
                            }
                        } catch (Throwable th2) {
                            crash.CrashReporter.handleThrowable(core, th2);
                        }
                    }
                }
            } catch (Throwable th3) {
                crash.CrashReporter.handleThrowable(o6.b_2.class, th3);
            }
        }
    }

    @Override // com.velvotra.core.AdsPendingCallbacks.CallbackDispatcher
    public void call(com.velvotra.core.AdsManager.AdsDefaultListener listener) {
        // Passes appId as the placement argument and settings as the unit argument, in that order.
        listener.onAdClosed(AdType.Rewarded, (String) appId, (String) settings);
    }

    public FacebookInitAction(Object obj, BasePermissionRequest actionHandler) {
        // Stores obj as appId and the request as settings, for use by call.
        appId = obj;
        settings = actionHandler;
    }
}

/*
 * Runs one of three deferred actions chosen by type, reading its inputs from target, arg and
 * extra. Type 0 marks a use case active on a ListRefreshController. Type 1 hands its three objects
 * to a static helper. Every other type runs two handler calls on a request, and a ServiceException
 * or SdkException from them goes with the request to a third handler method.
 */
package app.dispatch;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.applovin.impl.ce_2;
import com.applovin.impl.ud_2;
import core.ProcessorConfigHolder;
import core.UseCaseRegistry;
import graph.RequestError;
import sdkcore.SdkException;
import graph.ServiceException;

import java.util.LinkedHashMap;

public final class TaskRunnable3 implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public TaskRunnable3(Object target, Object arg, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                com.facebook.login.a0_2 handler = (com.facebook.login.a0_2)this.target;
                com.facebook.login.s_2.d_2 request = (com.facebook.login.s_2.d_2)this.arg;
                Bundle bundle = (Bundle)this.extra;
                // Named null checks fail before any handler call.
                Intrinsics.checkNotNullParameter(handler, "this$0");
                Intrinsics.checkNotNullParameter(request, "$request");
                Intrinsics.checkNotNullParameter(bundle, "$extras");
                try {
                    handler.m(bundle, request);
                    handler.J(bundle, request);
                } catch (ServiceException serviceException) {
                    RequestError requestError = serviceException.requestError;
                    handler.I(request, requestError.errorType, requestError.getErrorMessage(), String.valueOf(requestError.errorCode));
                } catch (SdkException sdkException) {
                    handler.I(request, null, sdkException.getMessage(), null);
                }
                return;
            }

            case 1: {
                ce_2.a_2.b((ce_2.a_2)this.target, (ce_2)this.arg, (ud_2)this.extra);
                return;
            }

            // Type 0 leaves the switch and runs the code below. The default branch and type 1
            // return before it.
            case 0:
        }
        ListRefreshController camera = (ListRefreshController)this.target;
        String useCaseId = (String)this.arg;
        ProcessorConfigHolder config = (ProcessorConfigHolder)this.extra;
        camera.getClass();
        camera.debugLog("Use case " + useCaseId + " ACTIVE", null);
        UseCaseRegistry registry = camera.useCases;
        LinkedHashMap entries = registry.entries;
        UseCaseRegistry.Entry entry = (UseCaseRegistry.Entry)entries.get(useCaseId);
        // A missing id gets a new entry built from this config. A repeated call reuses the
        // existing entry and only updates it.
        if (entry == null) {
            entry = new UseCaseRegistry.Entry(config);
            entries.put(useCaseId, entry);
        }
        entry.active = true;
        registry.updateConfig(useCaseId, config);
        // Called after the registry change, so the session update sees this use case as active
        // with its new config.
        camera.updateSession();
    }
}

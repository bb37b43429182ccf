/*
 * Posts one of several different actions as a Runnable by storing a target, an argument, an extra
 * object and an integer kind. When run, it casts the three objects to the types that kind expects
 * and performs the matching action. Kind 0 resets a use case on a ListRefreshController, and kind
 * 5 runs a two-step call on a login client. Any kind not matched, including the 6 set by the
 * second constructor, shows a dialog fragment. Kinds 1 to 4 pass the three objects in field order
 * to static methods of other classes.
 */
package app.dispatch;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.impl.gc_2;
import com.applovin.impl.h4_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;

import sdkcore.SdkException;
import kotlin.jvm.internal.Intrinsics;
import core.ProcessorConfigHolder;
import app.dialog.DialogShowDismissHostDelegate;

public final class DispatchTask implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Callers must pair kind with objects of the matching types, or run throws ClassCastException
     * when it casts them.
     */
    public DispatchTask(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run()
    {
        switch (kind) {
            case 1: {
                gc_2.z((MaxAdReviewListener) target, (String) argument, (MaxAd) extra);
                return;
            }
            case 2: {
                h4_2.d((h4_2) target, (Activity) argument, (h4_2.c_2) extra);
                return;
            }
            case 3: {
                com.applovin.impl.mediation.g_2.f((com.applovin.impl.mediation.g_2) target, (String) argument,
                        (Runnable) extra);
                return;
            }
            case 4: {
                com.applovin.impl.sdk.o_2.a((com.applovin.impl.sdk.o_2) target, (Long) argument, extra);
                return;
            }
            case 0:
            {
                // The steps run in this order: log the reset, store the new parameters for the use
                // case, refresh the use cases, then refresh the session. The controller reopens
                // only when its state is 4.
                ListRefreshController controller = (ListRefreshController) target;
                String useCase = (String) argument;
                ProcessorConfigHolder params = (ProcessorConfigHolder) extra;
                controller.getClass();
                String str = "Use case " + useCase + " RESET";
                controller.log(str, null);
                controller.useCases.update(useCase, params);
                controller.refreshUseCases();
                controller.refreshSession();

                if (controller.state == 4)
                    controller.reopen();
                return;
            }
            case 5:
            {
                com.facebook.login.b_2 loginClient = (com.facebook.login.b_2) target;
                com.facebook.login.s_2.d_2 request = (com.facebook.login.s_2.d_2) argument;
                Bundle values = (Bundle) extra;
                // These checks throw when any of the three objects is null, before the client is
                // called.
                Intrinsics.checkNotNullParameter(loginClient, "");
                Intrinsics.checkNotNullParameter(request, "$request");
                Intrinsics.checkNotNullParameter(values, "$values");
                // The client's second method reports the outcome: after success it gets the values
                // and a null error; after SdkException it gets null values and the exception.
                try {
                    loginClient.m(values, request);
                    loginClient.I(request, values, null);
                } catch (SdkException e2) {
                    loginClient.I(request, null, e2);
                }
                return;
            }
            default:
            {
                DialogShowDismissHostDelegate dialogHost = (DialogShowDismissHostDelegate) target;
                androidx.fragment.app.DialogFragment fragment = (androidx.fragment.app.DialogFragment) extra;
                String tag = (String) argument;
                // Running pending transactions makes the show take effect now rather than later.
                // It is skipped for a destroyed activity, and an IllegalStateException is logged
                // instead of thrown.
                fragment.show(dialogHost.fragmentManager, tag);
                if (!dialogHost.activity.isDestroyed()) {
                    try {
                        androidx.fragment.app.FragmentManager manager = dialogHost.fragmentManager;
                        manager.executePendingTransactions();
                        return;
                    } catch (IllegalStateException e2) {
                        DialogShowDismissHostDelegate.logger.error(null, e2);
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Note the parameter order here: extra comes before argument, unlike the four-argument
     * constructor.
     */
    public DispatchTask(DialogShowDismissHostDelegate target, androidx.fragment.app.DialogFragment extra, String argument) {
        this.kind = 6;
        this.target = target;
        this.extra = extra;
        this.argument = argument;
    }
}

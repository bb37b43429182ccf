/*
 * Runnable that performs one of many actions on a single untyped target, picked by taskType. Each
 * case casts the target to the type it expects, so a taskType paired with the wrong target fails
 * with ClassCastException when run. Actions include cancelling a future, clearing a preview state
 * listener, refreshing controllers and presenters, showing a permission guide dialog, flushing
 * queued analytics events, dismissing a progress dialog and notifying tab listeners of the tab
 * count. Any other taskType refreshes a browser view's tab list.
 */
package app.callbacks;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.aldaren.ui.presenter.WebBrowserPresenter;

import java.util.ArrayList;
import java.util.Iterator;

import analytics.AnalyticsHandler;
import manager.TabDatabase;
import contract.BrowserView;
import app.dialog2.ProgressDialogFragment;
import java.util.concurrent.Future;
import app.log.TagLogger;
import app.permission.PermissionGuide;
import app.screen.ScreenPresenter;
import app.state.StateController;
import app.update.Action;
import app.update.LifecycleSafeAction;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        // taskType selects which unrelated deferred action runs against target
        switch (taskType) {
            // Passing true to cancel lets cancellation interrupt the task's thread if it is
            // already running.
            case 0: {
                ((Future) target).cancel(true);
                break;
            }
            case 1: {
                androidx.camera.view.d_2 implementation = (androidx.camera.view.d_2) target;
                final androidx.camera.view.c_2.a_2 stateListener = implementation.g;
                // The listener field is cleared after the call, so a second run finds null and
                // does nothing.
                if (stateListener != null) {
                    final com.applovin.mediation.adapters.e_2 previewStreamStateObserver = (com.applovin.mediation.adapters.e_2) stateListener;
                    previewStreamStateObserver.b();
                    implementation.g = null;
                }
                break;
            }
            case 2: {
                com.applovin.impl.adview.a_2.k((com.applovin.impl.adview.a_2) target);
                break;
            }
            case 3: {
                com.applovin.impl.sdk.j_2.r((com.applovin.impl.sdk.j_2) target);
                break;
            }
            case 4: {
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) target);
                break;
            }
            case 5: {
                final StateController controller = (StateController) target;
                Object lock = StateController.LOCK;
                controller.refresh(false);
                return;
            }
            case 6: {
                ((ScreenPresenter) target).update();
                break;
            }
            case 7: {
                ((LifecycleSafeAction) (Action) target).execute();
                return;
            }
            case 8: {
                final Activity activity = (Activity) target;
                final TagLogger log = PermissionGuide.LOG;
                // The app name string is fetched twice: once as the format argument of the message
                // and once as the final argument.
                CommonAnimGuideEnableDialogActivity.start(activity, false, activity.getString(R.string.dialog_msg_find_and_enable, activity.getString(com.google.ads.mediation.pangle.R.string.app_name)), activity.getString(com.google.ads.mediation.pangle.R.string.app_name));
                return;
            }
            case 9: {
                AnalyticsHandler handler = (AnalyticsHandler) target;
                final TagLogger log = AnalyticsHandler.LOG;
                // Flushing the queue and setting initialized happen under the handler's monitor,
                // so code synchronized on the same handler sees either both changes or neither.
                synchronized (handler) {
                    if (!((ArrayList) handler.pendingEvents).isEmpty()) {
                        Iterator<AnalyticsHandler.PendingEvent> iterator = ((ArrayList) handler.pendingEvents).iterator();
                        // Queued events are sent in insertion order. If sendEvent throws, the
                        // queue is not cleared and initialized is not set.
                        while (iterator.hasNext()) {
                            final AnalyticsHandler.PendingEvent pendingEvent = (AnalyticsHandler.PendingEvent) iterator.next();
                            handler.sendEvent(pendingEvent.eventName, pendingEvent.params);
                        }
                        ((ArrayList) handler.pendingEvents).clear();
                    }
                    // initialized is set even when the queue was empty.
                    handler.initialized.set(true);
                }
                return;
            }
            case 10: {
                final ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) target;
                int n = ProgressDialogFragment.DEFAULT_VALUE;
                // Was attachHost(getListenerHost()), which exists nowhere: the owner is gone, so the dialog is dismissed.
                progressDialogFragment.dismissSafely(progressDialogFragment.getActivity());
                return;
            }
            case 11: {
                final TabDatabase browserManager = (TabDatabase) target;
                final TagLogger log = TabDatabase.logger;
                // The count is read once before the loop, so every listener receives the same
                // value.
                final int count = browserManager.getTabCount();
                final Iterator iterator2 = ((ArrayList) browserManager.listeners).iterator();
                while (iterator2.hasNext()) {
                    ((TabDatabase.ProgressListener) iterator2.next()).onProgressChanged(count);
                }
                return;
            }
            default: {
                // Any taskType outside 0 to 11, negatives included, lands here; nothing happens
                // when the presenter has no view.
                final WebBrowserPresenter presenter = (WebBrowserPresenter) target;
                final BrowserView view = (BrowserView) presenter.view;
                if (view != null) {
                    view.refreshTabs(presenter.database.getTabs(), presenter.database.getSelectedTabId(), null);
                }
            }
        }
    }
}

/*
 * Bridges many unrelated callback interfaces to one held object. Each override casts target to the
 * type its caller supplied and does that caller's work. The work includes drawer navigation, a
 * remote-config condition check, and recording dropped events read from a cursor. It also covers
 * reopening browser history after an activity result, selection-mode title bar updates, and
 * registering a Crashlytics analytics listener. The rest are select-all toggling in history lists,
 * showing a native ad, copying a task outcome into a TaskCompletionSource, and scheduling a topic
 * operation. The methods share no state besides target.
 */
package app.dispatch;

import android.database.Cursor;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import app.adapters.HistoryAdapter;
import app.adapters.HistoryAdapter2;
import app.adapters.StateAwareAdapter;
import app.ads2.NativeAdConfig;
import app.callback.FilterDataHolder;
import app.callback.HistoryFragment;
import app.callback.ScanHistoryFragment;
import app.callback2.AdShowNoopListener;
import app.remoteconfig.ConditionEvaluator;
import app.remoteconfig.ConfigResolver;
import analytics.tracker.AnalyticsManager;
import breadcrumbs.BreadcrumbHandler;
import com.velvotra.core.AdsManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.navigation.NavigationView;
import com.obmeren.qrcode.main.ui.activity.FavoritesActivity;
import com.obmeren.qrcode.main.ui.activity.ProductDetailActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.activity.WebBrowserActivity;
import connector.AnalyticsConnector;
import connector.ListenerHandle;
import contract.BrowserPresenter;
import crashlytics.AnalyticsDeferredProxy;
import crashlytics.CrashlyticsAnalyticsListener;
import providers.Delegate;
import providers.Provider;
import events.OriginEventLogger;
import logging.CrashLogger;
import metrics.DroppedEvent;
import events.EventDatabase;
import receivers.BlockingEventLogger;
import receivers.BreadcrumbReceiver;
import topics.TopicOperation;
import topics.TopicsSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * One adapter serves many callback interfaces. Each method casts target to its own type, so an
 * instance only works for the callback that matches what was passed in.
 */
// The camera result checker that R8 merged in here lost its method, so the class no longer claims that interface.
public final class MultiCallbackAdapter implements EventDatabase.EventDatabaseListener, Delegate.Handler, Continuation, SuccessContinuation, StateAwareAdapter.ChangeListener, NavigationView.OnNavigationItemSelectedListener, AdsManager.NativeAdListener, TitleBar.ButtonAction, ConditionEvaluator.ConditionCallback, ActivityResultCallback {
    /**
     * The only field. Its runtime type decides which interface method can be called without a
     * ClassCastException.
     */
    public final Object target;

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    /** The main screen's drawer: each item opens its screen (settings, coupons, developer). */
    @Override
    public final boolean onNavigationItemSelected(android.view.MenuItem item) {
        Class<?> screen;
        if (item.getItemId() == R.id.action_settings) {
            screen = com.obmeren.qrcode.main.ui.activity.SettingsActivity.class;
        } else if (item.getItemId() == R.id.action_coupon) {
            screen = com.obmeren.qrcode.main.ui.activity.CouponActivity.class;
        } else if (item.getItemId() == R.id.action_developer) {
            screen = com.obmeren.qrcode.main.ui.activity.developer.DeveloperActivity.class;
        } else {
            // Unknown item ids return false, so the navigation view treats the selection as
            // unhandled and no screen starts.
            return false;
        }
        // target must be an Activity here, since it serves both as the intent's context and as the
        // one that starts it.
        android.app.Activity activity = (android.app.Activity) this.target;
        activity.startActivity(new android.content.Intent(activity, screen));
        return true;
    }

    @Override
    public final boolean isSatisfied(String str) {
        // A condition string is satisfied exactly when the resolver's matcher accepts it.
        return ((ConfigResolver) this.target).matcher.matches(str);
    }

    @Override
    public final Object apply(Object obj) {
        EventDatabase eventDatabase = (EventDatabase) this.target;
        Cursor cursor = (Cursor) obj;
        // Each row gives a count from column 0 and a string from column 1, and is recorded as a
        // MESSAGE_TOO_OLD drop. An empty cursor records nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String string = cursor.getString(1);
            eventDatabase.recordDroppedEvent(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, string);
        }
        // The continuation's result is not used, so null is returned.
        return null;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result object is ignored, and history is shown with a null argument whatever the
        // result holds.
        WebBrowserActivity webBrowserActivity = (WebBrowserActivity) this.target;
        ((BrowserPresenter) webBrowserActivity.getPresenter()).showHistory(null);
    }

    @Override
    public final void onChanged() {
        FavoritesActivity favoritesActivity = (FavoritesActivity) this.target;
        // Nothing changes outside edit mode.
        if (favoritesActivity.titleBar.getTitleMode() == TitleBar.TitleMode.Edit) {
            TitleBar.Configurator configure = favoritesActivity.titleBar.getConfigure();
            TitleBar.TitleMode titleMode = TitleBar.TitleMode.Edit;
            // The edit-mode title embeds the number of selected ids. With three items selected,
            // for example, the string is formatted with 3.
            configure.setTitleFor(titleMode, favoritesActivity.getString(R.string.history_title_selected_count, Integer.valueOf(favoritesActivity.adapter.selectedIds.size())));
            configure.refresh();
            HistoryAdapter historyAdapter = favoritesActivity.adapter;
            // The highlighted select-all icon is used only when every item is selected.
            if (historyAdapter.isAllSelected()) {
                favoritesActivity.selectAllItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_select_rectangle_h);
            } else {
                favoritesActivity.selectAllItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_select_rectangle);
            }
            favoritesActivity.titleBar.updateRightButtons();
            HashMap selected = historyAdapter.selectedIds;
            // With none selected, both buttons are disabled. With exactly one, both are enabled.
            // With two or more, remove stays enabled but recover is disabled.
            if (selected.isEmpty()) {
                favoritesActivity.recoverButton.setEnabled(false);
                favoritesActivity.removeButton.setEnabled(false);
            } else if (selected.size() == 1) {
                favoritesActivity.recoverButton.setEnabled(true);
                favoritesActivity.removeButton.setEnabled(true);
            } else {
                favoritesActivity.recoverButton.setEnabled(false);
                favoritesActivity.removeButton.setEnabled(true);
            }
        }
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy) this.target;
        CrashLogger logger = CrashLogger.DEFAULT;
        logger.debug("AnalyticsConnector now available.");
        // The provider's value is taken as the AnalyticsConnector that has just become available.
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        OriginEventLogger originLogger = new OriginEventLogger(connector);
        CrashlyticsAnalyticsListener listener = new CrashlyticsAnalyticsListener();
        // Registration tries the "clx" origin first. If that returns null, it retries with "crash"
        // and logs the update warning when that second attempt succeeds.
        ListenerHandle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", (Throwable) null);
            }
            handle = connector.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", (Throwable) null);
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            BreadcrumbReceiver receiver = new BreadcrumbReceiver();
            BlockingEventLogger eventLogger = new BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS);
            // Locking proxy lets any code synchronized on it see either the old state or the new
            // one. Every handler in pendingHandlers is moved into the receiver before the receiver
            // and event logger are published on proxy and the listener.
            synchronized (proxy) {
                for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) proxy.pendingHandlers) {
                    receiver.registerHandler(handler);
                }
                listener.breadcrumbReceiver = receiver;
                listener.eventLogger = eventLogger;
                proxy.breadcrumbSource = receiver;
                proxy.eventLogger = eventLogger;
            }
            return;
        }
        // Reached only when both registration attempts returned null.
        logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", (Throwable) null);
    }

    @Override
    public final void onAction() {
        HistoryFragment historyFragment = (HistoryFragment) this.target;
        AnalyticsManager.getInstance().sendEvent("CLK_HistoryAllSelected", null);
        // Tab 0 works on scannerPage, and every other value works on favoritePage.
        int tab = historyFragment.currentTab;
        boolean allSelected = false;
        if (tab == 0) {
            HistoryAdapter2 historyAdapter2 = historyFragment.scannerPage.historyAdapter;
            if (historyAdapter2 != null) {
                allSelected = historyAdapter2.isAllSelected();
            }
            // The click acts as a toggle. When everything is selected, it logs CLK_ClearALL and
            // calls refreshAll. Otherwise it logs CLK_SelectALL and calls reloadAll. A null
            // adapter counts as not all selected, so the event is still sent but nothing else
            // happens.
            if (allSelected) {
                ScanHistoryFragment scanHistoryFragment = historyFragment.scannerPage;
                AnalyticsManager.getInstance().sendEvent("CLK_ClearALL", null);
                HistoryAdapter2 historyAdapter22 = scanHistoryFragment.historyAdapter;
                if (historyAdapter22 != null) {
                    historyAdapter22.refreshAll();
                    return;
                }
                return;
            }
            ScanHistoryFragment scanHistoryFragment2 = historyFragment.scannerPage;
            AnalyticsManager.getInstance().sendEvent("CLK_SelectALL", null);
            HistoryAdapter2 historyAdapter23 = scanHistoryFragment2.historyAdapter;
            if (historyAdapter23 != null) {
                historyAdapter23.reloadAll();
                return;
            }
            return;
        }
        FilterDataHolder filterDataHolder = historyFragment.favoritePage;
        HistoryAdapter historyAdapter = filterDataHolder.historyAdapter;
        if (historyAdapter != null) {
            allSelected = historyAdapter.isAllSelected();
        }
        // Mirrors the scan branch with the test inverted, and gives the same mapping from
        // all-selected to CLK_ClearALL and refreshAll.
        if (!allSelected) {
            AnalyticsManager.getInstance().sendEvent("CLK_SelectALL", null);
            HistoryAdapter historyAdapter3 = filterDataHolder.historyAdapter;
            if (historyAdapter3 != null) {
                historyAdapter3.reloadAll();
                return;
            }
            return;
        }
        AnalyticsManager.getInstance().sendEvent("CLK_ClearALL", null);
        HistoryAdapter historyAdapter4 = filterDataHolder.historyAdapter;
        if (historyAdapter4 != null) {
            historyAdapter4.refreshAll();
        }
    }

    @Override
    public final void onNativeAdLoaded() {
        ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.target;
        // The card is made visible (0 is View.VISIBLE) before the ad is rendered into it.
        productDetailActivity.resultCard.setVisibility(0);
        // NativeAdConfig pairs the ad layout with its view ids, and the string key and listener
        // are passed along with the card.
        productDetailActivity.adView.show(productDetailActivity.resultCard, new NativeAdConfig(R.layout.view_ads_native_4, R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta), "N_ProductDetail", new AdShowNoopListener());
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        // Success copies the result and failure copies the exception. A task that failed without
        // an exception, such as a cancelled one, leaves the source unset.
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.setException(task.getException());
        }
        return null;
    }

    @Override
    public final Task then(Object obj) {
        // target is the topic string, and the operation is built from "U" and that topic.
        String topic = (String) this.target;
        TopicsSubscriber subscriber = (TopicsSubscriber) obj;
        Task<Void> task = subscriber.scheduleOperation(new TopicOperation("U", topic));
        // Sync is requested only after the operation is scheduled, so a sync started here finds it
        // queued. The scheduling task is returned to the caller.
        subscriber.startSyncIfNeeded();
        return task;
    }
}

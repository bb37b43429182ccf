/*
 * One adapter serves several unrelated listener and continuation interfaces, and each method casts
 * the single target to the type it needs. Those types are an AdsManager, an app open ad provider,
 * a scan result screen, a filter data holder, a browser settings screen, a state object and a
 * config store. An instance is only usable through the methods that match the object it was built
 * with. Other casting methods fail with ClassCastException. The methods forward back-to-front
 * events, restart an app open ad load, update share and selection UI, store a browser preference,
 * and combine two config caches.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.velvotra.core.AdsManager;
import com.velvotra.core.BackToFrontAppOpenAdController;
import com.applovin.impl.hy;
import com.applovin.impl.vb_2;
import com.google.ads.mediation.thgoogleadmanager.GamRewardedAd;
import com.google.android.gms.internal.ads.xc_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.activity.WebBrowserSettingsActivity;

import app.adapters.HistoryAdapter;
import app.adapters.StateAwareAdapter;
import analytics.tracker.AnalyticsManager;
import config.ConfigLoader;
import frc.store.ConfigSnapshot;
import configstore.ConfigStore;
import app.callback.FilterDataHolder;
import app.callback.HistoryFragment;
import state.AdStateObject;

import java.util.ArrayList;
import java.util.HashMap;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class CallbackAdapter  implements BackToFrontAppOpenAdController.BackToFrontListener, AdRetryHelper.RetryCallback, vb_2.a_2, z8.o_2, ConfigLoader.ConfigLoadListener, SuccessContinuation,
        TitleBar.ButtonAction, StateAwareAdapter.ChangeListener, ThinkListItemViewToggle.ToggleButtonClickListener {
    /**
     * The object every method works on; its type decides which methods may be called.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object a() {
        return com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) this.target);
    }

    @Override
    public void onAction() {
        // Share action. It logs CLK_Share with scene ScanResult through AnalyticsManager, then
        // shows the share dialog under the tag ChooseShareDialogFragment.
        ScanResultProductActivity that = (ScanResultProductActivity) this.target;

        AnalyticsManager analytics = AnalyticsManager.getInstance();
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("scene", "ScanResult");
        analytics.sendEvent("CLK_Share", hashMap);

        ScanResultProductActivity.ShareDialogFragment dialogFragment = new ScanResultProductActivity.ShareDialogFragment();
        dialogFragment.showNamed(that, "ChooseShareDialogFragment");
    }

    @Override
    public void onChanged() {
        // Runs when the history selection changes. The title update needs an owner and a title bar
        // in Edit mode, but the button states further down are set in every case.
        FilterDataHolder.Owner owner = ((FilterDataHolder) this.target).owner;
        if (owner != null) {
            HistoryAdapter historyAdapter = ((FilterDataHolder) this.target).historyAdapter;
            HistoryFragment.Binding historyFragmentBinding = (HistoryFragment.Binding) owner;
            TitleBar titleBar2 = historyFragmentBinding.this$0.titleBar2;

            TitleBar.TitleMode titleMode = titleBar2.getTitleMode();
            TitleBar.TitleMode titleMode2 = TitleBar.TitleMode.Edit;
            if (titleMode == titleMode2) {
                TitleBar.Configurator cfg = titleBar2.getConfigure();
                // The title shows the selected count: three selected ids pass "3" into
                // history_title_selected_count. Color and text size are set on the configurator
                // before refresh applies them.
                cfg.setTitleFor(titleMode2, historyFragmentBinding.this$0.getString(R.string.history_title_selected_count, String.valueOf(historyAdapter.selectedIds.size())));
                cfg.titleBar.titleTextColor = Color.parseColor("#252D42");
                cfg.titleBar.viewModeHolder.titleTextSize = 20;
                cfg.refresh();

                // The select-all icon switches to its highlighted variant only when every item is
                // selected, and updateRightButtons redraws it.
                if (historyAdapter.isAllSelected()) {
                    historyFragmentBinding.this$0.selectAllItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_select_rectangle_h);
                } else {
                    historyFragmentBinding.this$0.selectAllItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_select_rectangle);
                }
                historyFragmentBinding.this$0.titleBar2.updateRightButtons();
            }
        }

        HashMap map = ((FilterDataHolder) this.target).historyAdapter.selectedIds;
        // With 0 selected, both items are disabled. With exactly 1, both are enabled. With 2 or
        // more, select-all is disabled and edit is enabled.
        if (map.isEmpty()) {
            ((FilterDataHolder) this.target).selectAllItem.setEnabled(false);
            ((FilterDataHolder) this.target).editItem.setEnabled(false);
        } else if (map.size() == 1) {
            ((FilterDataHolder) this.target).selectAllItem.setEnabled(true);
            ((FilterDataHolder) this.target).editItem.setEnabled(true);
        } else {
            ((FilterDataHolder) this.target).selectAllItem.setEnabled(false);
            ((FilterDataHolder) this.target).editItem.setEnabled(true);
        }
    }

    @Override
    public void onToggleButtonClick(int id, boolean isChecked) {
        Context context = (WebBrowserSettingsActivity) this.target;
        // Only toggle id 1 is handled; other ids do nothing. Mode 0 opens the secure_browser
        // preferences privately, and apply writes allow_screenshot asynchronously.
        if (id == 1) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("secure_browser", 0);
            SharedPreferences.Editor editor;
            if (sharedPreferences == null) {
                editor = null;
            } else {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putBoolean("allow_screenshot", isChecked);
                editor.apply();
            }
        }
    }

    public void onBackToFront(Activity activity) {
        // Forwards the event to every registered observer in list order; an empty list does
        // nothing.
        ArrayList observers = ((AdsManager) this.target).backToFrontRegistry.observers;
        if (!observers.isEmpty()) {
            for (AdsManager.BackToFrontObserver observer : (ArrayList<AdsManager.BackToFrontObserver>) observers) {
                observer.onBackToFront(activity);
            }
        }
    }

    @Override
    public Object runAction() {
        return ((AdStateObject) this.target).get2();
    }

    @Override
    public void onRetry() {
        // A retry keeps the retry count, so loadAdInternal (not loadAd, which resets it).
        ((ads.adapter.AppOpenAdProvider) this.target).loadAdInternal();
    }

    @Override
    public void onUserEarnedReward(s9.b_2 reward) {
        // Was GamRewardedAd.a(ad, reward), which exists nowhere: GamRewardedAd forwards rewards itself.
    }

    /**
     * Ignores the incoming result and starts reads of both caches. whenAllComplete waits until
     * both finish, whether they succeed or fail, so one failing cache does not fail the chain. The
     * continuation then runs on the store's executor with both tasks.
     */
    @Override
    public Task then(Object result) {
        ConfigStore configStore = (ConfigStore) this.target;
        Task<ConfigSnapshot> primaryTask = configStore.primaryCache.get();
        Task<ConfigSnapshot> secondaryTask = configStore.secondaryCache.get();
        return Tasks.whenAllComplete(primaryTask, secondaryTask).continueWithTask(configStore.executor, new hy(configStore, primaryTask, secondaryTask));
    }
}

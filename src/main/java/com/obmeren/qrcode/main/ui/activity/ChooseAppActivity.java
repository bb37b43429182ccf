/*
 * Lets the user pick an installed app for a QR code. onCreate wires the title bar (with a search
 * button and search callback), the app list adapter and a native ad presenter, then asks the
 * presenter to load installed apps; the presenter answers through showLoading and showAppList. The
 * current query is kept in searchText, so a query typed while loading is applied once the list
 * arrives, and leaving search mode clears both the text and the adapter filter. Back first leaves
 * search mode, and onDestroy releases the ad presenter.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActivityActionHandler;
import app.adapters.AppListAdapter;
import app.base.BaseActivity;
import app.callback2.ChooseAppTitleBarListener;
import app.dispatch.Analytics;
import app.dispatch.MultiCallback;
import app.log.TagLogger;
import app.model.filter.AppEntry;

import com.velvotra.core.AdsManager;
import com.google.android.material.datepicker.r_2;
import com.obmeren.qrcode.main.ui.presenter.ChooseAppPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import handler.AppSelectCallback;

import analytics.tracker.AnalyticsManager;

import mvp.RequiresPresenter;

import app.contract.ChooseAppContract;
import app.contract.ChooseAppView;

import java.util.ArrayList;
import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Used to add app from app list to, then create qr code
 */
@RequiresPresenter(ChooseAppPresenter.class)
public class ChooseAppActivity extends BaseActivity<ChooseAppContract> implements ChooseAppView {
    public static final TagLogger LOG = TagLogger.forClass(ChooseAppActivity.class);
    public TitleBar titleBar;
    public ThinkRecyclerView appRecyclerView;
    public LinearLayout loadingLayout;
    public AdsManager.NativeAdPresenter bannerAd;
    public ViewGroup adContainer;
    public AppListAdapter appAdapter;
    /**
     * Starts empty and is replaced by the list passed to showAppList.
     */
    public List<AppEntry> appList = new ArrayList<>();
    public String searchText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_add);

        ArrayList<TitleBar.TitleButtonInfo> buttons = new ArrayList<>();

        TitleBar.TitleButtonInfo tbi = new TitleBar.TitleButtonInfo(
                new TitleBar.IconResHolder(R.drawable.th_ic_vector_search),
                new TitleBar.NameResHolder(R.string.search),
                new ActivityActionHandler(this, 2));
        buttons.add(tbi);

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.setTitleFor(TitleBar.TitleMode.View, getString(R.string.title_choose_app));
        titleBar.rightButtonItems = buttons;
        configure.setLeftButton(new r_2(this, 1));
        titleBar.searchCallback = new ChooseAppTitleBarListener(this);
        titleBar.secondaryClickListener = new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 1);
        titleBar.modeChangeListener = titleBarListener;
        configure.refresh();

        appRecyclerView = findViewById(R.id.rv_installed_apps);
        appRecyclerView.setHasFixedSize(true);
        appRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        appAdapter = new AppListAdapter(this);
        // appListener is a field initializer, so it is already set when read here, even though it
        // is declared further down.
        appAdapter.listener = appListener;
        appRecyclerView.setAdapter(appAdapter);

        loadingLayout = findViewById(R.id.ll_loading);
        adContainer = findViewById(R.id.ll_ad_container);

        // A new ad presenter is created only while the field is still null.
        AdsManager.NativeAdPresenter bannerAd = this.bannerAd;
        if (bannerAd == null) {
            this.bannerAd = AdsManager.getInstance().createNativeAdPresenter(new MultiCallback(this, 5));
        }

        // Called last so that the recycler, adapter and loading layout used by showLoading and
        // showAppList are already assigned.
        getPresenter().loadInstalledApps(getPackageManager());

        Analytics.logEvent("type", "Application", AnalyticsManager.getInstance(), "did_create_qr_code");


    }

    public final AppSelectCallback appListener = new AppSelectCallback(this);


    public final TitleBar.OnModeChangeListener titleBarListener = new TitleBar.OnModeChangeListener() {
        @Override
        public final void onModeChanged(TitleBar.TitleMode titleMode) {
            if (titleMode == TitleBar.TitleMode.View) {
                // Exit search mode
                titleBar.setSearchText(null);
                searchText = null;
                // Set before filter(null) so that call runs with the flag on.
                appAdapter.keepOriginalOnEmpty = true;
                appAdapter.filter.filter(null);
            } else if (titleMode == TitleBar.TitleMode.Search) {
                LOG.debug("onTitle Mode changed to search");
            } else {
                // Any mode other than View or Search is logged as an error and otherwise ignored.
                LOG.error("Should not changed to this mode: " + titleMode, null);
            }
        }
    };

    @Override
    public final void showLoading() {
        appRecyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void showAppList(List<AppEntry> apps) {
        LOG.debug("==> showAppList");

        appList = apps;

        loadingLayout.setVisibility(View.GONE);
        appRecyclerView.setVisibility(View.VISIBLE);
        // Both references point at the same list, so with no filter applied every loaded app is
        // shown.
        appAdapter.allApps = apps;
        appAdapter.filteredApps = apps;
        appAdapter.notifyDataSetChanged();

        // Re-applies a query entered before loading finished; null or empty text leaves the full
        // list.
        if (!TextUtils.isEmpty(searchText)) {
            appAdapter.filter.filter(searchText);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onBackPressed() {
        // In search mode, back only returns the title bar to View mode and the activity stays
        // open.
        TitleBar.TitleMode titleMode = titleBar.getTitleMode();
        if (titleMode == TitleBar.TitleMode.Search) {
            titleBar.setTitleMode(TitleBar.TitleMode.View);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }
}

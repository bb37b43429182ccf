/*
 * Shows the open browser tabs as a grid and lets the user add, close and restore them. The
 * presenter calls showTabs with the active tab id and the whole tab list. The activity diffs that
 * list into the adapter, then updates the empty view, the close-all button and the count in the
 * title, and on the first fill scrolls to the active tab. showTabClosed and showTabsClosed report
 * closed tabs in a message bar with an undo action. CloseAllTabsSheet is a confirmation sheet with
 * cancel and close buttons.
 */
package com.aldaren.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.browser.ui.TabAdapter;

import mvp.PresenterActivity;
import base.ScrollRunnable;
import handler.TabActionHandler;

import app.callback2.ClickActionListener;

import com.applovin.impl.ps;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.presenter.WebBrowserManageTabPresenter;
import com.aldaren.ui.view.BrowserMessageBar;

import mvp.RequiresPresenter;

import contract.ManageTabPresenter;
import contract.ManageTabView;

import app.dialog2.ActivityHostDialogFragment;

import app.dispatch.ActionCallback;
import app.dispatch.SwitchCallback;

import app.ads.ActivityActionHandler;

import java.util.ArrayList;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import tabs.TabHistoryEntry;

import androidx.core.content.ContextCompat;

import app.util.SystemUtils;

@RequiresPresenter(WebBrowserManageTabPresenter.class)
public class WebBrowserManageTabActivity extends PresenterActivity<ManageTabPresenter> implements ManageTabView {

    public static final int NO_ANIMATION = 0;

    public TitleBar.TitleButtonInfo tbiCloseAllTabs;

    public TitleBar titleBar;
    public ThinkRecyclerView rvTabs;
    public GridLayoutManager layoutManager;
    public TabAdapter tabAdapter;
    public View emptyView;
    public BrowserMessageBar messageBar;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_web_browser_manage_tab);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.bg_browser));

        titleBar = findViewById(R.id.title_bar);

        ArrayList<TitleBar.TitleButtonInfo> rightItems = new ArrayList<>();
        TitleBar.TitleButtonInfo addTabItem =
                new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_browser_add_tab),
                        new TitleBar.NameResHolder(R.string.add_new_tab), new ActivityActionHandler(this, 7));
        rightItems.add(addTabItem);
        // The close-all button starts disabled, and showTabs enables it only while at least one
        // tab exists.
        tbiCloseAllTabs = new TitleBar.TitleButtonInfo(
                new TitleBar.IconResHolder(R.drawable.ic_vector_browser_close_all_tabs),
                new TitleBar.NameResHolder(R.string.close_all_tabs), new SwitchCallback(this, 12));
        tbiCloseAllTabs.disabled = true;
        rightItems.add(tbiCloseAllTabs);

        final TitleBar.Configurator configure = titleBar.getConfigure();
        titleBar.elevation = 0.0F;

        titleBar.titleTextColor = ContextCompat.getColor(this, R.color.text_color);
        configure.setLeftButton(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 10));
        titleBar.buttonColor = ContextCompat.getColor(this, R.color.text_color);
        titleBar.titleBgColor = ContextCompat.getColor(this, R.color.bg_browser);
        titleBar.rightButtonItems = rightItems;
        configure.refresh();

        rvTabs = findViewById(R.id.rv_tabs);
        // There is one column per 200 dp of the screen's larger side, with at least two. The cast
        // happens before the division, so 740 dp gives 740/200 = 3 columns, while 360 dp gives 1,
        // which is raised to 2.
        int spanCount = Math.max(2, (int) SystemUtils.getScreenMaxDp(this) / 200);
        layoutManager = new GridLayoutManager(this, spanCount);
        rvTabs.setLayoutManager(layoutManager);
        tabAdapter = new TabAdapter(this);
        tabAdapter.listener = new TabActionHandler(this);
        rvTabs.setAdapter(tabAdapter);
        emptyView = findViewById(R.id.ll_empty_tabs);

        messageBar = findViewById(R.id.message_bar);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (layoutManager != null) {
            // Uses the same column rule as onCreate, recomputed on a configuration change such as
            // a rotation. The null check covers an onCreate that returned early.
            int spanCount = Math.max(2, (int) SystemUtils.getScreenMaxDp(this) / 200);
            layoutManager.setSpanCount(spanCount);
        }
    }

    @Override public final void finish() {
        super.finish();
    }

    @Override public final void showTabs(long activeTabId, ArrayList<TabHistoryEntry> tabs) {
        // An empty adapter marks the first fill, and the list is hidden for now. If an active tab
        // is found, making the list visible again is left to the posted ScrollRunnable; otherwise
        // it is shown at the end. An empty tab list leaves the adapter empty, so the next call
        // also counts as a first fill.
        final boolean isFirstShowTabs =  tabAdapter.getItemCount() == 0;
        if (isFirstShowTabs) {
            rvTabs.setVisibility(View.INVISIBLE);
        }

        // Diff against the old tabs before replacing them
        ArrayList items = tabAdapter.items;
        // Both the old rows and the old active id go into the callback before the shared list is
        // cleared and refilled, because the same list object is reused.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new TabAdapter.TabDiffCallback(items, tabs, tabAdapter.activeId, activeTabId));
        items.clear();
        items.addAll(tabs);
        tabAdapter.activeId = activeTabId;
        diffResult.dispatchUpdatesTo(tabAdapter);

        // Finds the active tab's index in the new list, or -1 when no tab has that id. For
        // example, ids [5, 9, 12] with active id 9 give position 1.
        int activeTabItemPosition = -1;
        int i = 0;
        for (TabHistoryEntry tabItem : tabs) {
            if (tabItem.id == activeTabId) {
                activeTabItemPosition = i;
                break;
            }
            i++;
        }

        int tabCount = tabs.size();

        emptyView.setVisibility(tabCount == 0 ? View.VISIBLE : View.GONE);

        if (tabCount == 0) {
            tbiCloseAllTabs.disabled = true;
        } else {
            tbiCloseAllTabs.disabled = false;
        }

        // Show the tab count in the title
        final TitleBar.Configurator configure = titleBar.getConfigure();
        // tabCount both picks the plural form and fills its placeholder, so one tab and several
        // tabs can be worded differently.
        configure.setTitleFor(TitleBar.TitleMode.View, getResources().getQuantityString(R.plurals.tabs_count, tabCount, tabCount));
        configure.refresh();

        if (isFirstShowTabs) {
            // Only an index inside the list is scrolled to; with -1 the list is made visible right
            // away.
            if (activeTabItemPosition >= 0 && activeTabItemPosition < tabCount) {
                rvTabs.post(new ScrollRunnable(this, activeTabItemPosition));
            } else {
                rvTabs.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public final void showTabClosed(TabHistoryEntry tab) {
        // The message names the closed tab by its display title, and its undo button goes to an
        // ActionCallback built with this activity.
        String msg = getString(R.string.msg_browser_tab_closed, tab.getDisplayTitle(this));
        messageBar.show(msg, null,
                getString(R.string.undo), new ActionCallback(this,12));
    }

    @Override
    public final void showTabsClosed(int count) {
        // The count chooses the plural wording and is also inserted into the message.
        String msg = getResources().getQuantityString(R.plurals.msg_browser_tabs_closed, count, count);
        messageBar.show(msg, null,
                getString(R.string.undo), new ps(this, 5));
    }

    /**
     * Confirmation sheet for closing all tabs, hosted by this activity. Both of its buttons get
     * listeners built with this fragment.
     */
    public static class CloseAllTabsSheet extends ActivityHostDialogFragment<WebBrowserManageTabActivity> {

        public static final int NONE = 0;

        @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.sheet_browser_confirm, container, false);

            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(R.string.close_all_tabs);

            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(R.string.msg_browser_confirm_close_all_tabs);

            TextView btnNegative = view.findViewById(R.id.btn_negative);
            btnNegative.setText(R.string.cancel);
            btnNegative.setOnClickListener(new ClickActionListener(this, 9));

            TextView btnPositive = view.findViewById(R.id.btn_positive);
            btnPositive.setText(R.string.close);
            btnPositive.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 11));

            return view;
        }

    }

}

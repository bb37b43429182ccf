/*
 * Runs the history screen: a title bar of action buttons above a two-page ViewPager2 that is
 * linked to a TabLayout. Index 0 holds the scan history page (ScanHistoryFragment) and index 1 the
 * favourites page (FilterDataHolder). onViewCreated builds the buttons, the filter menu, the pages
 * and the tabs, then registers on the EventBus, which onDestroyView leaves. currentTab is also
 * written by HistoryPageCallback and HistoryPagerAdapter, and it picks the page whose item count
 * updateItemVisibility uses to show or hide the buttons. Each page reports changes through a
 * nested listener that refreshes this fragment and reloads the other page, and a
 * FavoriteChangeEvent moves the pager to the favourites page.
 */
package app.callback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.impl.ks;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import analytics.tracker.AnalyticsManager;
import app.adapters.FilterMenuAdapter;
import app.adapters.HistoryAdapter;
import app.adapters.HistoryAdapter2;
import app.ads.UiEventHandler;
import app.callback2.ActionClickListener;
import app.dispatch.CallbackRouter;
import app.dispatch.IndexedCallback;
import app.dispatch.MultiCallbackAdapter;
import app.dispatch.SwitchCallback;
import app.dispatch.TaskRunnable2;
import app.log.TagLogger;
import app.ui3.BaseTitleBarFragment;
import app.util.DensityUtils;
import app.util.SystemUtils;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.FavoriteChangeEvent;
import handlers.FragmentClickHandler;
import mvp.PresenterDialogFragment;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class HistoryFragment extends BaseTitleBarFragment {
    public static final TagLogger logger = TagLogger.forClass(HistoryFragment.class);
    /**
     * Built in the constructor with this fragment, and given to the title bar as its
     * modeChangeListener in onViewCreated.
     */
    public final androidx.camera.lifecycle.b_2 filterCallback;
    public final ArrayList filterList;
    /**
     * Filter panel, null until onViewCreated. That method hides it as GONE and gives it a click
     * listener.
     */
    public RelativeLayout filterContainer;
    public TitleBar.TitleButtonInfo filterItem;
    /**
     * Both page listeners are made once, in the constructor, so the page instances built in
     * onViewCreated report to these same objects.
     */
    public final Binding favoritePageListener;
    public final FavoriteCallback scannerPageListener;
    /**
     * Select-all button, the only entry in the title bar's editButtonItems list.
     */
    public TitleBar.TitleButtonInfo selectAllItem;
    /**
     * 0 means the scanner page and any other value the favourites page. It is set when a page
     * settles or is selected, and when the pager adapter creates a page.
     */
    public int currentTab;
    /**
     * Set in onAttach. onViewCreated and TabColorListener read it for strings, the title drawable
     * and colors.
     */
    public Context context;
    /**
     * Both pages stay null when onViewCreated runs without an activity. HistoryPageCallback reads
     * them without a null check, and it is registered only in the same branch that sets them.
     */
    public ScanHistoryFragment scannerPage;
    public FilterDataHolder favoritePage;
    /**
     * Null unless onViewCreated had an activity; onChangeFavoritePage checks for this before using
     * it.
     */
    public ViewPager2 viewPager;
    public TitleBar titleBar2;
    /**
     * updateItemVisibility turns edit, delete, filter and the three upload/download buttons on or
     * off together, using a single flag for all six.
     */
    public TitleBar.TitleButtonInfo editItem;
    public TitleBar.TitleButtonInfo deleteItem;
    public TitleBar.TitleButtonInfo uploadCsvItem;
    public TitleBar.TitleButtonInfo downloadCsvItem;
    public TitleBar.TitleButtonInfo uploadTxtItem;

    
    /**
     * Only fields are set here; the listeners capture this fragment before any view exists.
     */
    public HistoryFragment() {
        filterList = new ArrayList();
        currentTab = 0;
        filterCallback = new androidx.camera.lifecycle.b_2(this, 7);
        scannerPageListener = new FavoriteCallback(this);
        favoritePageListener = new Binding(this);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Stored before onViewCreated runs, which reads this.context for tab titles and the title
        // bar background.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_base_history, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Unregisters only if registered, matching the conditional register at the end of onViewCreated.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        titleBar2 = (TitleBar) view.findViewById(R.id.title_bar);
        // The title bar gets new WRAP_CONTENT (-2) params with a top margin equal to the status
        // bar height, so it sits just below the status bar. For example, a 24 px status bar gives
        // a 24 px top margin.
        int statusBarHeight = SystemUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        titleBar2.setLayoutParams(layoutParams);
        // Right-side buttons: filter, edit and clear are added here, and the list becomes
        // rightButtonItems.
        ArrayList arrayList = new ArrayList();

        TitleBar.TitleButtonInfo titleButtonInfo = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_history_filter), new TitleBar.NameResHolder(R.string.tv_filter), new UiEventHandler(this, 10));
        this.filterItem = titleButtonInfo;
        // Each button starts hidden; updateItemVisibility reveals them once the current page has
        // at least one item.
        titleButtonInfo.visible = false;
        arrayList.add(titleButtonInfo);

        TitleBar.TitleButtonInfo titleButtonInfo2 = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.title_button_modify), new TitleBar.NameResHolder(R.string.edit), new FragmentClickHandler(this, 6));
        this.editItem = titleButtonInfo2;
        titleButtonInfo2.visible = false;
        arrayList.add(titleButtonInfo2);

        TitleBar.TitleButtonInfo titleButtonInfo3 = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_delete), new TitleBar.NameResHolder(R.string.clear), new CallbackRouter(this, 12));
        this.deleteItem = titleButtonInfo3;
        titleButtonInfo3.visible = false;
        arrayList.add(titleButtonInfo3);

        TitleBar.TitleButtonInfo titleButtonInfo4 = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_upload_csv), new TitleBar.NameResHolder(R.string.tv_upload_csv), new ks(4));
        this.uploadCsvItem = titleButtonInfo4;
        titleButtonInfo4.visible = false;

        TitleBar.TitleButtonInfo titleButtonInfo5 = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_upload_txt), new TitleBar.NameResHolder(R.string.tv_upload_txt), new IndexedCallback(3));
        this.uploadTxtItem = titleButtonInfo5;
        titleButtonInfo5.visible = false;

        this.downloadCsvItem = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_download_csv), new TitleBar.NameResHolder(R.string.tv_download_csv), new f1_2());
        this.downloadCsvItem.visible = false;

        ArrayList arrayList2 = new ArrayList();
        // Select-all goes into a second list, which becomes editButtonItems, the list that
        // exitEditMode's Edit/View switch relates to.
        TitleBar.TitleButtonInfo titleButtonInfo6 = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_select_rectangle), new TitleBar.NameResHolder(R.string.select_all), new MultiCallbackAdapter(this));
        this.selectAllItem = titleButtonInfo6;
        arrayList2.add(titleButtonInfo6);
        TitleBar.Configurator configure = titleBar2.getConfigure();
        configure.titleBar.elevation = 1.0f;
        configure.setTitleRes(R.string.scan_history);
        configure.titleBar.rightButtonItems = arrayList;
        configure.titleBar.editButtonItems = arrayList2;
        // The count of three matches the three buttons placed in arrayList.
        configure.setRightButtonCount(3);
        TitleBar titleBar = configure.titleBar;
        // The title drawable, menu margin, elevation and mode listener are set directly on the
        // TitleBar, and refresh() is called only after all of these settings.
        titleBar.titleDrawable = ContextCompat.getDrawable(this.context, R.drawable.shape_bg_dialog);
        titleBar.menuItemMargin = DensityUtils.dpToPx(2);
        titleBar.menuElevation = 2;
        titleBar.modeChangeListener = this.filterCallback;
        configure.refresh();
        // The title bar's height is unknown until layout, so the placeholder below it is sized by
        // a one-shot global layout listener.
        this.titleBar2.getViewTreeObserver().addOnGlobalLayoutListener(new PlaceholderLayoutListener(this, view));
        FilterMenuAdapter filterMenuAdapter = new FilterMenuAdapter();
        this.filterContainer = (RelativeLayout) view.findViewById(R.id.rl_filter_container);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_filter_content);
        // 8 is View.GONE, so the filter panel is hidden until something else shows it.
        this.filterContainer.setVisibility(8);
        this.filterContainer.setOnClickListener(new ActionClickListener(this, 4));
        // Choices made in the filter menu go to a SwitchCallback built with this fragment.
        filterMenuAdapter.listener = new SwitchCallback(this, 7);
        // 1 is vertical orientation, and false keeps the items in normal rather than reversed
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        recyclerView.setAdapter(filterMenuAdapter);
        // Pages and tabs are built only when getActivity() is non-null. Otherwise viewPager stays null and
        // onChangeFavoritePage returns early.
        if (getActivity() != null) {
            // Tab titles. Their count of two also sets the pager's page count, through
            // HistoryPagerAdapter.getItemCount.
            String[] strArr = {this.context.getString(R.string.history_tab_scanner), this.context.getString(R.string.favorite)};
            Bundle scannerArgs = new Bundle();
            // Despite its local name, this is the scanner page, stored in scannerPage for index 0.
            ScanHistoryFragment favoritesFragment = new ScanHistoryFragment();
            favoritesFragment.setArguments(scannerArgs);
            this.scannerPage = favoritesFragment;
            favoritesFragment.listener = scannerPageListener;
            Bundle favoriteArgs = new Bundle();
            FilterDataHolder page = new FilterDataHolder();
            page.setArguments(favoriteArgs);
            this.favoritePage = page;
            // Binding acts as both the listener and the owner of the favourites page.
            page.listener = favoritePageListener;
            page.owner = favoritePageListener;
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout_history);
            ViewPager2 viewPager2 = (ViewPager2) view.findViewById(R.id.historyViewPager);
            this.viewPager = viewPager2;
            // -1 is ViewPager2's default offscreen limit constant, not a page count.
            viewPager2.setOffscreenPageLimit(-1);
            // The adapter returns the two page instances made above rather than creating new ones.
            this.viewPager.setAdapter(new HistoryPagerAdapter(this, getChildFragmentManager(), getLifecycle(), strArr));
            // Registered only here, after both pages exist, so the callback's unchecked page reads
            // find them set.
            this.viewPager.registerOnPageChangeCallback(new HistoryPageCallback(this));
            com.google.android.material.tabs.TabLayoutMediator mediator = new com.google.android.material.tabs.TabLayoutMediator(tabLayout, this.viewPager, new androidx.camera.lifecycle.c_2(4, this, strArr));
            // The color listener is added before attach(), which builds the tabs from the pager.
            tabLayout.addOnTabSelectedListener(new TabColorListener(this));
            mediator.attach();
        }
        // Sent on every view creation, with no extra parameters.
        AnalyticsManager.getInstance().sendEvent("ACT_EnterHistory", null);
        // The conditional keeps a repeated onViewCreated from registering twice. onDestroyView undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void markSelected() {
        // Sets the inherited ready flag, then makes the status bar white with light-status-bar
        // mode turned on. requireActivity and requireContext throw if the fragment is not
        // attached.
        ready = true;
        Window window = requireActivity().getWindow();
        SystemUtils.setStatusBarColor(window, ContextCompat.getColor(requireContext(), R.color.white));
        SystemUtils.setLightStatusBar(requireActivity().getWindow(), true);
    }

    public final void refreshOnResume() {
        logger.debug("base onResume");
        // The task is posted rather than run inline, so it runs on a later pass of this thread's
        // looper, after the current callback returns. new Handler() needs the calling thread to
        // have a Looper.
        new Handler().post(new TaskRunnable2(this, 5));
    }

    public final boolean exitEditMode() {
        // Returns true only when the bar was in Edit mode and has been switched to View; in any
        // other mode nothing changes.
        TitleBar.TitleMode titleMode = this.titleBar2.getTitleMode();
        if (titleMode != TitleBar.TitleMode.Edit) {
            return false;
        }
        this.titleBar2.setTitleMode(TitleBar.TitleMode.View);
        return true;
    }

    public final void updateItemVisibility() {
        // Does nothing outside View mode, so buttons keep their state while editing. Otherwise it
        // puts the page chosen by currentTab in View mode and shows all six buttons if that page's
        // adapter has at least one item, or hides them if the adapter is empty or null. For
        // example, currentTab 1 with an empty favourites adapter hides all six. If the page itself
        // is null, the flags stay as they were, but the right buttons are still updated.
        TitleBar.TitleMode titleMode = this.titleBar2.getTitleMode();
        TitleBar.TitleMode titleMode2 = TitleBar.TitleMode.View;
        if (titleMode == titleMode2) {
            if (this.currentTab == 0) {
                ScanHistoryFragment favoritesFragment = this.scannerPage;
                if (favoritesFragment != null) {
                    favoritesFragment.updateBottomBarMode(titleMode2);
                    HistoryAdapter2 historyAdapter2 = this.scannerPage.historyAdapter;
                    if (historyAdapter2 != null && historyAdapter2.getItemCount() > 0) {
                        this.editItem.visible = true;
                        this.deleteItem.visible = true;
                        this.filterItem.visible = true;
                        this.uploadCsvItem.visible = true;
                        this.uploadTxtItem.visible = true;
                        this.downloadCsvItem.visible = true;
                    } else {
                        this.editItem.visible = false;
                        this.deleteItem.visible = false;
                        this.filterItem.visible = false;
                        this.uploadCsvItem.visible = false;
                        this.uploadTxtItem.visible = false;
                        this.downloadCsvItem.visible = false;
                    }
                }
            } else {
                FilterDataHolder favoritePage = this.favoritePage;
                if (favoritePage != null) {
                    favoritePage.updateBottomBarMode(titleMode2);
                    HistoryAdapter historyAdapter = this.favoritePage.historyAdapter;
                    if (historyAdapter != null && historyAdapter.getItemCount() > 0) {
                        this.editItem.visible = true;
                        this.deleteItem.visible = true;
                        this.filterItem.visible = true;
                        this.uploadCsvItem.visible = true;
                        this.uploadTxtItem.visible = true;
                        this.downloadCsvItem.visible = true;
                    } else {
                        this.editItem.visible = false;
                        this.deleteItem.visible = false;
                        this.filterItem.visible = false;
                        this.uploadCsvItem.visible = false;
                        this.uploadTxtItem.visible = false;
                        this.downloadCsvItem.visible = false;
                    }
                }
            }
            // Pushes the changed visible flags out to the title bar's right buttons.
            this.titleBar2.updateRightButtons();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFavoritePage(FavoriteChangeEvent favoriteChangeEvent) {
        // Delivered on the main thread. The event is ignored once the fragment is detached, before
        // the pager exists, or without an activity; otherwise the pager jumps straight to index 1
        // with no scroll animation.
        if (isDetached() || this.viewPager == null || getActivity() == null) {
            return;
        }
        this.viewPager.setCurrentItem(1, false);
    }


    /**
     * The scanner page found no history: leave edit mode and hide the buttons.
     */
    public final void onHistoryEmpty() {
        // Order matters: updateItemVisibility changes nothing outside View mode, so edit mode has
        // to be left first.
        exitEditMode();
        updateItemVisibility();
    }

    /**
     * The scanner page's listener. A change there refreshes this fragment and reloads the
     * favourites page, so a change on one page shows on the other.
     */
    public static final class FavoriteCallback implements ScanHistoryFragment.ScanHistoryCallback {
        public final HistoryFragment fragment;

        public FavoriteCallback(HistoryFragment fragment) {
            this.fragment = fragment;
        }

        public final void refresh() {
            fragment.refreshOnResume();
            // favoritePage is null if the pages were never built, and the favourites reload is
            // skipped then.
            FilterDataHolder page = fragment.favoritePage;
            if (page != null) {
                page.getPresenter().loadFavorites();
            }
        }
    }

    /**
     * The favourites page's owner and listener. A change there refreshes this fragment and
     * reloads the scanner page.
     */
    public static final class Binding implements FilterDataHolder.Owner, FilterDataHolder.Listener {
        public final HistoryFragment this$0;

        public Binding(HistoryFragment fragment) {
            this.this$0 = fragment;
        }

        /**
         * Mirrors FavoriteCallback.refresh in the other direction. The scanner page reloads its
         * history unless it was never built.
         */
        @Override
        public final void onFilterApplied() {
            this$0.refreshOnResume();
            ScanHistoryFragment page = this$0.scannerPage;
            if (page != null) {
                page.getPresenter().loadHistory();
            }
        }
    }
}

/*
 * Couples a TabLayout to a ViewPager2 whose pages are TabFragments. TabPagerAdapter builds each
 * page from a TabInfo entry and passes its tag and position as fragment arguments. On each tab
 * event, tabSelectedListener restyles the tab view from the style and from the tabItems entry at
 * the same index. It then tells the page fragment, found by its adapter tag, that it gained or
 * lost selection. tabLayout, pagerAdapter and tabItems are not set by the constructor and must be
 * assigned before any tab event or selectTab call, or a NullPointerException follows.
 */
package app.tabs2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.log.TagLogger;
import app.ui2.ThemeUtils;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.view.ThTabView;

import java.util.ArrayList;
import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class TabHostController {

    public static final TagLogger logger;

    public final FragmentActivity activity;
    public final TabStyle style;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Tag and position of the last selected tab; they stay null and -1 until onTabSelected first
     * runs.
     */
    public String selectedTag = null;
    public int selectedPosition = -1;

    /**
     * Main-thread handler that TabFragment posts its readiness runnable to, so that work runs on
     * the UI thread after onViewCreated has returned.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public final void onTabReselected(TabLayout.Tab tab) {}

        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            // The position indexes both tabItems and pagerAdapter.items, so both lists need an
            // entry at every tab position, in the same order.
            int position = tab.getPosition();
            logger.debug("==> onTabSelected, position: " + position);
            ThTabView tabView = (ThTabView) tab.getCustomView();
            TabHostController host = TabHostController.this;
            if (tabView != null) {
                // Elements of the raw tabItems list must implement TabItemStyle, since each access
                // casts to it.
                tabView.setIcon(((TabItemStyle) host.tabItems.get(position)).getSelectedIconRes());
                TabStyle tabStyle = host.style;
                int iconColor = tabStyle.getSelectedColor();
                // The title always takes the selected color, while the icon is tinted only when
                // the style asks for it.
                if (tabStyle.shouldTintIcon()) {
                    tabView.setIconColorFilter(iconColor);
                }
                tabView.setTitleTextColor(iconColor);
            }
            // FragmentStateAdapter adds each page's fragment under the tag "f" + item id (the position).
            TabFragment fragment = (TabFragment) host.pagerAdapter.fragmentManager.findFragmentByTag("f" + position);
            // The page can be absent, for example before ViewPager2 has created it; the stored
            // selection below is still updated.
            if (fragment != null) {
                fragment.prepareTab();
                fragment.markSelected();
            }
            host.selectedPosition = position;
            // The tag comes from the adapter's TabInfo rather than the fragment, so it is set even
            // when the page does not exist yet.
            host.selectedTag = ((TabPagerAdapter.TabInfo) host.pagerAdapter.items.get(position)).tag;
        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {
            // Mirrors onTabSelected with the unselected icon and color, but leaves
            // selectedPosition and selectedTag for onTabSelected to replace.
            int position = tab.getPosition();
            logger.debug("==> onTabUnselected, position: " + position);
            ThTabView tabView = (ThTabView) tab.getCustomView();
            TabHostController host = TabHostController.this;
            if (tabView != null) {
                tabView.setIcon(((TabItemStyle) host.tabItems.get(position)).getUnselectedIconRes());
                TabStyle tabStyle = host.style;
                int iconColor = tabStyle.getUnselectedColor();
                if (tabStyle.shouldTintIcon()) {
                    tabView.setIconColorFilter(iconColor);
                }
                tabView.setTitleTextColor(iconColor);
            }
            // FragmentStateAdapter adds each page's fragment under the tag "f" + item id (the position).
            TabFragment fragment = (TabFragment) host.pagerAdapter.fragmentManager.findFragmentByTag("f" + position);
            if (fragment != null) {
                fragment.markUnselected();
            }
        }
    };

    /**
     * Raw list of per-tab styles, read by position in both listener callbacks.
     */
    public ArrayList tabItems;

    static {
        String tag = TagLogger.decodeString("");
        logger = new TagLogger(tag);
    }

    public TabHostController(final FragmentActivity activity, TabSource tabSource) {
        // activity is assigned first because TabSourceWrapper, an inner class, reads
        // TabHostController.this.activity in its constructor. Reversing the two steps would hand
        // the wrapper a null context.
        this.activity = activity;
        // A source that already is a TabStyle is used as is. Any other source gets TabStyle's
        // default colors and options through the wrapper.
        if (tabSource instanceof TabStyle) {
            this.style = (TabStyle) tabSource;
        } else {
            this.style = new TabSourceWrapper(tabSource);
        }
    }

    public final void selectTab(final int position) {

        // getTabAt returns null for a position outside the strip, so an invalid index is ignored.
        // A valid one fires the TabLayout's selection listeners.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Supplies ViewPager2 pages from items, a raw list of TabInfo whose size is the page count.
     * items must be filled before the pager asks for pages.
     */
    public static final class TabPagerAdapter extends FragmentStateAdapter {
        public final ArrayList items = new ArrayList();
        /**
         * This is the activity's support fragment manager, the same one
         * FragmentStateAdapter(activity) adds pages to, so lookups through it find the live pages.
         */
        public final FragmentManager fragmentManager;


        public TabPagerAdapter(FragmentActivity activity) {
            super(activity);
            this.fragmentManager = activity.getSupportFragmentManager();
        }

        @Override
        public final Fragment createFragment(int position) {
            logger.debug("==> createFragment, position: " + position);

            final TabInfo item = (TabInfo) this.items.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("FragmentTag", item.tag);
            bundle.putInt("FragmentPosition", position);
            final FragmentFactory transaction = fragmentManager.getFragmentFactory();
            // The fragment is instantiated with TabFragment's class loader.
            ClassLoader classLoader = TabFragment.class.getClassLoader();
            // fragmentClass must be a TabFragment subclass with a public no-argument constructor,
            // or instantiation or the cast fails.
            TabFragment fragment = (TabFragment) transaction.instantiate(classLoader, item.fragmentClass.getName());
            // Extra args are merged after the tag and position, so an args entry under FragmentTag
            // or FragmentPosition replaces them.
            if (item.args != null) {
                bundle.putAll(item.args);
            }
            fragment.setArguments(bundle);
            return (Fragment) fragment;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        /**
         * Matches the logical fragmentTag read from the arguments, not the FragmentManager tag, by
         * a linear scan of the added fragments. It returns null for a null tag or when no page
         * matches, such as one not created yet.
         */
        public final TabFragment findFragmentByTag(String tag) {
            if (tag == null) {
                return null;
            } else {
                for (Fragment page : fragmentManager.getFragments()) {
                    if (page instanceof TabFragment && tag.equals(((TabFragment) page).fragmentTag)) {
                        return (TabFragment) page;
                    }
                }

                return null;
            }
        }

        /**
         * Recipe for one page in createFragment: the logical tag, the fragment class and optional
         * extra arguments, which may be null.
         */
        public static final class TabInfo {

            public final String tag;
            public final Class<?> fragmentClass;
            public final Bundle args;

            public TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
                this.tag = tag;
                this.fragmentClass = fragmentClass;
                this.args = args;
            }
        }
    }

    /**
     * Pairs a page's tag, fragment class and args with its TabItemStyle; TabSource.getTabs returns
     * a list of these.
     */
    public static final class TabItem {
        public final String tag;
        public final TabItemStyle style;
        public final Class<?> fragmentClass;
        public final Bundle args;

        public TabItem(String tag, TabItemStyle style, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.style = style;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }

        public TabItem() {
            throw null;
        }
    }

    public interface TabItemStyle {
        String getTitle();

        int getSelectedIconRes();

        int getUnselectedIconRes();
    }


    /**
     * Minimal tab configuration: only the tab count, tabs, max tabs and height must be supplied,
     * and the other options have defaults.
     */
    public interface TabSource {

        default int getTabMode() {
            return 0;
        }

        int getTabCount();

        List<TabItem> getTabs();

        default boolean isAnimated() {
            return true;
        }

        default boolean isDividerShown() {
            return false;
        }

        int getMaxTabs();

        default int getSelectedIndex() {
            return -1;
        }

        default boolean isCustomIcon() {
            return false;
        }

        default boolean isTabEnabled() {
            return true;
        }

        int getTabHeight();
    }

    /**
     * Adds colors and display options on top of TabSource. Only getContext is abstract, and the
     * color defaults resolve resources through that context, so it must be non-null whenever they
     * are called.
     */
    public interface TabStyle extends TabSource {
        Context getContext();

        default int getBackgroundColor() {
            Context context = getContext();
            return androidx.core.content.ContextCompat.getColor(context, R.color.th_tab_bg);
        }

        default int getBadgeCount() {
            return -1;
        }

        default int getRippleColor() {
            return 0;
        }

        default int getUnselectedColor() {
            Context context = getContext();
            return androidx.core.content.ContextCompat.getColor(context, R.color.th_tab_icon);
        }

        /**
         * Looks up the theme attribute colorThTabIconHighlight, with th_tab_highlight as the
         * default resource id, then resolves the chosen resource to a color int.
         */
        default int getSelectedColor() {
            Context context = getContext();
            Context themedContext = getContext();
            TagLogger tabLogger = logger;
            int attrId = R.attr.colorThTabIconHighlight;
            int defaultResId = R.color.th_tab_highlight;
            int colorResId = ThemeUtils.getThemeResourceId(themedContext, attrId, defaultResId);
            return androidx.core.content.ContextCompat.getColor(context, colorResId);
        }

        /**
         * Resolves exactly like getSelectedColor, so selected titles and icons match unless one of
         * them is overridden.
         */
        default int getSelectedTitleColor() {
            Context context = this.getContext();
            Context themedContext = this.getContext();
            TagLogger tabLogger = logger;
            int attrId = R.attr.colorThTabIconHighlight;
            int defaultResId = R.color.th_tab_highlight;
            int colorResId = ThemeUtils.getThemeResourceId(themedContext, attrId, defaultResId);
            return androidx.core.content.ContextCompat.getColor(context, colorResId);
        }

        default int getTextStyle() {
            return 0;
        }

        default int getDividerColor() {
            return -1;
        }

        default boolean shouldTintIcon() {
            return true;
        }

        default int getIndicatorColor() {
            return -1;
        }

        default boolean shouldShowTitle() {
            return true;
        }

        default int getUnselectedIconRes() {
            return 0;
        }

        default int getTabIconSize() {
            return 0;
        }

        /** Pages kept alive on each side of the current one; 0 leaves ViewPager2's default. */
        default int getOffscreenPageLimit() {
            return 0;
        }
    }

    /**
     * Supplies getContext from the activity given at construction. getContext is final, so
     * subclasses cannot swap the context.
     */
    public abstract static class TabStyleBase implements TabStyle {
        public final Context context;

        public TabStyleBase(FragmentActivity context) {

            this.context = (Context) context;
        }

        @Override
        public final Context getContext() {
            return this.context;
        }
    }

    /**
     * Forwards each of the ten TabSource methods to source. The TabStyle-only methods keep their
     * defaults and use the host activity as context. Being an inner class, it can only be created
     * through a controller instance.
     */
    public final class TabSourceWrapper extends TabStyleBase {
        public final TabSource source;

        public TabSourceWrapper(TabSource source) {
            super(TabHostController.this.activity);
            this.source = source;
        }

        @Override
        public final int getTabMode() {
            return this.source.getTabMode();
        }

        @Override
        public final int getTabCount() {
            return this.source.getTabCount();
        }

        @Override
        public final boolean isAnimated() {
            return this.source.isAnimated();
        }

        @Override
        public final List<TabItem> getTabs() {
            return this.source.getTabs();
        }

        @Override
        public final boolean isDividerShown() {
            return this.source.isDividerShown();
        }

        @Override
        public final int getMaxTabs() {
            return this.source.getMaxTabs();
        }

        @Override
        public final int getSelectedIndex() {
            return this.source.getSelectedIndex();
        }

        @Override
        public final boolean isCustomIcon() {
            return this.source.isCustomIcon();
        }

        @Override
        public final boolean isTabEnabled() {
            return this.source.isTabEnabled();
        }

        @Override
        public final int getTabHeight() {
            return this.source.getTabHeight();
        }
    }
}

/*
 * A toolbar view with three layouts, for view, edit and search, all inflated from one layout file;
 * only the layout for the current mode is visible. The constructor reads colors and sizes from
 * theme attributes, binds each layout's child views into a holder and wires the search field,
 * including a SearchTextWatcher. Callers change state directly or through the Configurator
 * (titles, left button, right button lists, button count) and then call refresh(). refresh() runs
 * updateViewsForMode(), which applies colors and title content for the current mode and then calls
 * updateRightButtons() to rebuild the buttons from scratch. setTitleMode() switches mode,
 * re-renders, moves keyboard focus to or from the search field, and notifies modeChangeListener
 * last.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui2.ThemeAttrs;
import app.ui2.ThemeUtils;
import app.util.DensityUtils;
import app.util.SystemUtils;

import ads.director.ScreenClickListener;

import app.callback2.ViewClickDispatcher;


import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import androidx.appcompat.content.res.AppCompatResources;

import titlebar.ActionClickListener;
import titlebar.ClearClickListener;
import titlebar.EditorActionListener;
import titlebar.LongClickToastListener;
import titlebar.TitleBarMenuClickListener;

/**
 * Extends FrameLayout so the inflated layout becomes its direct children. Fields are public so
 * helpers such as SearchTextWatcher can read them.
 */
public class TitleBar extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Starts in View mode, which the constructor renders. previousMode stays null until the first
     * real mode switch.
     */
    public TitleMode mode = TitleMode.View;
    public TitleMode previousMode = null;
    public ModeViewHolder viewModeHolder;
    public ModeViewHolder editModeHolder;
    public SearchModeViewHolder searchModeHolder;

    /**
     * rightButtonItems feeds View mode and editButtonItems feeds Edit mode. Only items with
     * visible set are shown, in list order.
     */
    public List<TitleButtonInfo> rightButtonItems = new ArrayList<>();
    public List<TitleButtonInfo> editButtonItems = new ArrayList<>();

    /**
     * Rebuilt on every updateRightButtons() call. It maps each positive button id to an item that
     * got its own button. Items moved into the more menu are not included.
     */
    public final SparseArray<TitleButtonInfo> buttonItemsById = new SparseArray<>();
    public int titleBgColor;
    public int buttonColor;
    /**
     * Image alpha from 0 to 255, applied with setImageAlpha to the left, right, more and search
     * buttons.
     */
    public int buttonAlpha = 255;
    /**
     * A value of 0 keeps each button's background from its layout.
     */
    public int buttonBackgroundRes;
    public int titleTextColor;
    public final int defaultValue = -1;
    public int subtitleColor;
    public LeftButtonInfo leftButtonInfo;
    public View.OnClickListener titleClickListener;
    public View.OnClickListener secondaryClickListener;
    public int editButtonColor;
    public int editTitleBgColor;
    public int editTextColor;

    public OnModeChangeListener modeChangeListener;
    public SearchCallback searchCallback;
    /**
     * Pixel value from getDimension, reapplied to the view on every updateViewsForMode().
     */
    public float elevation;

    /**
     * One configurator per bar, tied to this instance.
     */
    public Configurator configure = new Configurator();
    public Drawable titleDrawable;
    /** The "more" popup menu: padding and item margin in px, elevation in dp (0 or less: none). */
    public int menuPaddingStart, menuPaddingTop, menuPaddingEnd, menuPaddingBottom, menuElevation, menuItemMargin;
    public View rootView;
    public PopupWindow popupWindow;

    @Override
    public final boolean isInEditMode() {
        return mode == TitleMode.Edit;
    }

    public TitleMode getTitleMode() {
        return mode;
    }

    public LeftButtonInfo getLeftButtonInfo() {
        return leftButtonInfo;
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes are read by their index in ThemeAttrs.attrSetF, so the indices below
        // must follow that array's order.
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.attrSetF, 0, 0);
        // The theme attribute resolves to a color resource, with th_title_bar_title_bg as the
        // fallback. It is used only when attribute 7 is absent.
        final int id1 = ThemeUtils.getThemeResourceId(context, R.attr.colorThTitleBarBgPrimary, R.color.th_title_bar_title_bg);
        titleBgColor = a.getColor(7, androidx.core.content.ContextCompat.getColor(getContext(), id1));
        buttonColor = a.getColor(10, androidx.core.content.ContextCompat.getColor(context, R.color.th_title_bar_title_button));
        buttonAlpha = a.getInt(8, 255);
        buttonBackgroundRes = a.getResourceId(9, 0);

        titleTextColor = a.getColor(11, androidx.core.content.ContextCompat.getColor(context, R.color.th_title_bar_title_text));
        subtitleColor = a.getColor(6, androidx.core.content.ContextCompat.getColor(context, R.color.th_title_bar_subtitle_text));

        editButtonColor = a.getColor(1, androidx.core.content.ContextCompat.getColor(context, R.color.th_title_bar_edit_title_button));
        editTitleBgColor = a.getColor(0, androidx.core.content.ContextCompat.getColor(context, R.color.th_title_bar_edit_title_bg));
        editTextColor = a.getColor(2, androidx.core.content.ContextCompat.getColor(context, R.color.th_title_bar_edit_title_button));
        final int itemSplitterColor = a.getColor(4, androidx.core.content.ContextCompat.getColor(context, R.color.th_title_bar_popup_menu_item_splitter));
        final int itemSplitterHeight = a.getDimensionPixelSize(5,
                context.getResources().getDimensionPixelSize(R.dimen.th_popup_menu_item_splitter_height));
        // getDimension returns pixels, so elevation is stored in px.
        elevation = a.getDimension(3, getResources().getDimension(R.dimen.th_title_elevation));

        // The array is recycled once all reads are done and must not be read after this.
        a.recycle();
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // rootView is the bar itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.th_title_bar, this);

        // viewMode holder
        viewModeHolder = new ModeViewHolder();
        // The view and edit layouts use the same child ids, so one binding method serves both.
        bindHolder(viewModeHolder, rootView.findViewById(R.id.mode_view));

        // editMode holder
        editModeHolder = new ModeViewHolder();
        bindHolder(editModeHolder, rootView.findViewById(R.id.mode_edit));

        // searchMode holder
        searchModeHolder = new SearchModeViewHolder();
        // The search layout has a different set of children, so it is bound by hand.
        final View modeSearch = rootView.findViewById(R.id.mode_search);
        searchModeHolder.view = modeSearch;
        searchModeHolder.exitButton = modeSearch.findViewById(R.id.th_btn_exit);
        searchModeHolder.searchEditText = modeSearch.findViewById(R.id.th_et_search);
        searchModeHolder.clearButton = modeSearch.findViewById(R.id.th_btn_clear_search);
        searchModeHolder.exitButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 8));
        searchModeHolder.clearButton.setOnClickListener(new ClearClickListener(this, searchModeHolder));
        // Every text change in the search field goes through SearchTextWatcher, which filters only
        // if searchCallback is set at that moment.
        searchModeHolder.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchModeHolder.searchEditText.setOnEditorActionListener(new EditorActionListener(this, searchModeHolder));
        // First render, in View mode. Configurator changes made later need refresh() to show.
        updateViewsForMode();
    }

    /**
     * Picks editButtonItems in Edit mode and rightButtonItems otherwise. It returns a new list of
     * only the visible items, in order, so indexes used later skip hidden items. Example: [A
     * visible, B hidden, C visible] gives [A, C], and C gets index 1.
     */
    private List<TitleButtonInfo> getButtonItems() {
        final List<TitleButtonInfo> list = mode == TitleMode.Edit ? editButtonItems : rightButtonItems;
        List<TitleButtonInfo> buttonItems = new ArrayList<>();
        if (list != null) {
            for (TitleButtonInfo titleButtonInfo : list) {
                if (titleButtonInfo.visible) {
                    buttonItems.add(titleButtonInfo);
                }
            }
        }
        return buttonItems;
    }

    /**
     * Only the three-argument constructor turns on useTint. Otherwise the left button is tinted
     * with buttonColor.
     */
    public static final class LeftButtonInfo {
        public final IconResHolder icon;
        public int tintColor;
        public boolean useTint;
        public final View.OnClickListener clickListener;

        public LeftButtonInfo(IconResHolder icon, View.OnClickListener clickListener) {
            this.icon = icon;
            this.clickListener = clickListener;
        }

        public LeftButtonInfo(IconResHolder iconResHolder, ScreenClickListener clickListener, int tintColor) {
            this.icon = iconResHolder;
            this.clickListener = clickListener;
            this.tintColor = tintColor;
            this.useTint = true;
        }
    }

    /**
     * Fills a holder from a mode's root view. The progress bar is optional and is checked for null
     * before its indeterminate drawable is tinted with a fixed color using SRC_IN.
     */
    public static void bindHolder(ModeViewHolder holder, View rootView) {
        holder.view = rootView;
        holder.leftButton = rootView.findViewById(R.id.th_btn_title_left_button); // left btn
        holder.leftButtonHighlightDot = rootView.findViewById(R.id.th_iv_left_button_highlight_dot); // left btn highlight dot
        ProgressBar progressBar = rootView.findViewById(R.id.th_progress_bar);
        if (progressBar != null)
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#AAffffff"), PorterDuff.Mode.SRC_IN);
        holder.titleArea = rootView.findViewById(R.id.th_v_title); // title area
        holder.titleTextView = rootView.findViewById(R.id.th_tv_title); // title area
        holder.subtitleTextView = rootView.findViewById(R.id.th_tv_subtitle); // title area
        holder.titleEndIcon = rootView.findViewById(R.id.th_iv_title_end_icon); // title area
        holder.rightButtonContainer = rootView.findViewById(R.id.ll_right_button_container); // right btn container
    }

    // Only looks up the root view of the given mode; nothing is changed on it.
    public final void resetModeVisibility(TitleMode titleMode) {
        switch (titleMode) {
            case View: {
                View modeView = viewModeHolder.view;
                break;
            }
            case Edit: {
                View modeView = editModeHolder.view;
                break;
            }
            case Search: {
                View modeView = searchModeHolder.view;
                break;
            }
        }
    }

    /**
     * bind view data when created or data changed
     */
    public final void updateViewsForMode() {
        // First pass sets visibility and colors. Any mode other than View or Edit is treated as
        // Search.
        if (mode == TitleMode.View) {
            viewModeHolder.view.setVisibility(View.VISIBLE);
            editModeHolder.view.setVisibility(View.GONE);
            searchModeHolder.view.setVisibility(View.GONE);
            viewModeHolder.view.setBackgroundColor(titleBgColor);
            viewModeHolder.titleTextView.setTextColor(titleTextColor);
        } else if (mode == TitleMode.Edit) {
            viewModeHolder.view.setVisibility(View.GONE);
            editModeHolder.view.setVisibility(View.VISIBLE);
            searchModeHolder.view.setVisibility(View.GONE);
            editModeHolder.view.setBackgroundColor(editTitleBgColor);
            editModeHolder.titleTextView.setTextColor(editTextColor);
        } else {
            viewModeHolder.view.setVisibility(View.GONE);
            editModeHolder.view.setVisibility(View.GONE);
            searchModeHolder.view.setVisibility(View.VISIBLE);
            searchModeHolder.view.setBackgroundColor(titleBgColor);
            searchModeHolder.searchEditText.setTextColor(titleTextColor);
            final int color = titleTextColor;
            // The hint keeps the text color's RGB at half its alpha. For example, alpha 255 gives
            // round(127.5) = 128.
            searchModeHolder.searchEditText.setHintTextColor(Color.argb(Math.round(Color.alpha(color) * 0.5f), Color.red(color), Color.green(color), Color.blue(color)));
        }

        if (mode == TitleMode.View) {
            // View mode always shows the default middle container and hides the custom one.
            final FrameLayout middleViewContainer = viewModeHolder.view.findViewById(R.id.fl_middle_view_container);
            final FrameLayout customMiddleViewContainer = viewModeHolder.view.findViewById(R.id.fl_custom_middle_view_container);
            customMiddleViewContainer.setVisibility(GONE);
            middleViewContainer.setVisibility(VISIBLE);
            // A null or empty title hides both text views and skips the rest of this branch. Title
            // padding, the end icon and the title click area then keep whatever was last bound.
            if (TextUtils.isEmpty(viewModeHolder.title)) {
                viewModeHolder.titleTextView.setVisibility(GONE);
                viewModeHolder.subtitleTextView.setVisibility(GONE);
            } else {
                viewModeHolder.titleTextView.setVisibility(VISIBLE);
                viewModeHolder.titleTextView.setText(viewModeHolder.title);
                viewModeHolder.titleTextView.setTextColor(titleTextColor);
                viewModeHolder.titleEndIcon.setColorFilter(titleTextColor);
                final String subtitleStr = null;
                if (TextUtils.isEmpty(subtitleStr)) {
                    viewModeHolder.subtitleTextView.setVisibility(GONE);
                    // A positive titleTextSize goes through setTextSize(float), which Android
                    // reads as sp. Otherwise the size comes in px from a dimension resource.
                    if (viewModeHolder.titleTextSize > 0) {
                        viewModeHolder.titleTextView.setTextSize(viewModeHolder.titleTextSize);
                    } else {
                        viewModeHolder.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_bar_title_text_size));
                    }
                } else {
                    viewModeHolder.subtitleTextView.setVisibility(VISIBLE);
                    viewModeHolder.subtitleTextView.setText(subtitleStr);
                    viewModeHolder.subtitleTextView.setTextColor(subtitleColor);
                    if (viewModeHolder.titleTextSize > 0) {
                        viewModeHolder.titleTextView.setTextSize(viewModeHolder.titleTextSize);
                    } else {
                        viewModeHolder.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_bar_title_text_size_with_subtitle));
                    }
                }
                // With no left button, the title gets 15dp of padding on its start side, which is
                // the right side in RTL layouts. With a left button, it gets no padding.
                if (leftButtonInfo == null) {
                    if (SystemUtils.isRtl(getContext())) {
                        viewModeHolder.titleTextView.setPadding(0, 0, DensityUtils.dpToPx(15.0f), 0);
                        viewModeHolder.subtitleTextView.setPadding(0, 0, DensityUtils.dpToPx(15.0f), 0);
                    } else {
                        viewModeHolder.titleTextView.setPadding(DensityUtils.dpToPx(15.0f), 0, 0, 0);
                        viewModeHolder.subtitleTextView.setPadding(DensityUtils.dpToPx(15.0f), 0, 0, 0);
                    }
                } else {
                    viewModeHolder.titleTextView.setPadding(0, 0, 0, 0);
                    viewModeHolder.subtitleTextView.setPadding(0, 0, 0, 0);
                }

                // The end icon is cleared and hidden on every View-mode render.
                viewModeHolder.titleEndIcon.setImageDrawable(null);
                viewModeHolder.titleEndIcon.setVisibility(GONE);
                // The title area is clickable, with a selector background, only while
                // titleClickListener is set.
                if (titleClickListener == null) {
                    viewModeHolder.titleArea.setBackground(null);
                    viewModeHolder.titleArea.setClickable(false);
                    viewModeHolder.titleArea.setOnClickListener(null);
                } else {
                    viewModeHolder.titleArea.setBackgroundResource(R.drawable.th_title_button_bg_selector);
                    viewModeHolder.titleArea.setClickable(true);
                    viewModeHolder.titleArea.setOnClickListener(titleClickListener);
                }
            }
        } else if (mode == TitleMode.Edit) {
            editModeHolder.titleTextView.setText(editModeHolder.title);
            // The text size is set only when the title view is still GONE, which is the first Edit
            // render. After that the view stays VISIBLE and keeps its size.
            if (editModeHolder.titleTextView.getVisibility() == GONE) {
                editModeHolder.titleTextView.setVisibility(VISIBLE);
                editModeHolder.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_bar_title_text_size_with_subtitle));
            }
            final String subtitleStr = null;
            if (TextUtils.isEmpty(subtitleStr)) {
                editModeHolder.subtitleTextView.setVisibility(GONE);
            } else {
                editModeHolder.subtitleTextView.setVisibility(VISIBLE);
                editModeHolder.subtitleTextView.setText(subtitleStr);
            }
        }

        // Buttons are rebuilt after the layout. The BOUNDS outline gives the elevation shadow the
        // view's rectangle.
        updateRightButtons();
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        androidx.core.view.ViewCompat.setElevation(this, elevation);
    }


    /**
     * Also binds the left button and styles the search buttons. In Search mode it only styles the
     * search buttons and empties buttonItemsById.
     */
    public final void updateRightButtons() {
        if (mode == TitleMode.View) {
            if (leftButtonInfo != null) {
                // An icon resId of 0 gives a null drawable, which clears the image.
                final Drawable icon = leftButtonInfo.icon.resId != 0 ? AppCompatResources.getDrawable(getContext(), leftButtonInfo.icon.resId) : null;
                viewModeHolder.leftButton.setImageDrawable(icon); // left btn
                viewModeHolder.leftButton.setColorFilter(leftButtonInfo.useTint ? leftButtonInfo.tintColor : buttonColor);
                viewModeHolder.leftButton.setImageAlpha(buttonAlpha);
                // When buttonBackgroundRes is 0, the button keeps its current background.
                if (buttonBackgroundRes != 0) {
                    viewModeHolder.leftButton.setBackgroundResource(buttonBackgroundRes);
                }
                viewModeHolder.leftButton.setOnClickListener(leftButtonInfo.clickListener);
                viewModeHolder.leftButton.setVisibility(VISIBLE);
                viewModeHolder.leftButtonHighlightDot.setVisibility(GONE);
            } else {
                viewModeHolder.leftButton.setVisibility(GONE);
            }
        } else if (mode == TitleMode.Edit) {
            // In Edit mode the left button always shows the close icon in editButtonColor,
            // whatever leftButtonInfo holds.
            editModeHolder.leftButton.setImageResource(R.drawable.th_ic_vector_title_close); // left btn
            editModeHolder.leftButton.setColorFilter(editButtonColor);
            editModeHolder.leftButton.setImageAlpha(buttonAlpha);
            editModeHolder.leftButton.setOnClickListener(new ViewClickDispatcher(this, 3));
            if (editModeHolder.leftButton.getVisibility() == GONE) {
                editModeHolder.leftButton.setVisibility(VISIBLE);
            }
        }

        // bind TitleButtonInfo data
        buttonItemsById.clear();
        if (mode == TitleMode.View) {
            // All buttons are inflated again on each call, so state set on old views, such as
            // disabled, does not carry over.
            viewModeHolder.rightButtonContainer.removeAllViews();
            // rightButtonCount counts slots, including the more button. A count of 0 or less
            // leaves View mode with no right buttons.
            if (viewModeHolder.rightButtonCount > 0) {
                final List<TitleButtonInfo> buttonItems = getButtonItems();
                if (!buttonItems.isEmpty()) {
                    final LayoutInflater inflater = LayoutInflater.from(getContext());
                    // Example: 5 visible items with 2 slots gives min 2. Since 2 < 5, the count
                    // drops to 1, so one button is shown plus a more button for items 1 to 4. With
                    // 2 items and 2 slots, both are shown and there is no more button.
                    int visibleButtonCount = Math.min(buttonItems.size(), viewModeHolder.rightButtonCount);
                    //最好把「查找更多」这个按钮算进来
                    if (viewModeHolder.forceMoreButton || visibleButtonCount < buttonItems.size()) {
                        // forceMoreButton takes a slot even when every item fits. For example, 1
                        // item with 2 slots gives 0 buttons and a more button holding the item.
                        visibleButtonCount--;
                    }
                    for (int i = 0; i < visibleButtonCount; i++) {
                        final TitleButtonInfo buttonInfo = buttonItems.get(i);
                        // Inflated with the container as parent but not attached, so its layout
                        // params are built for the container.
                        final View itemView = inflater.inflate(R.layout.th_title_button, viewModeHolder.rightButtonContainer, false);
                        bindButtonView(itemView, buttonInfo, i, buttonColor, buttonAlpha);
                        viewModeHolder.rightButtonContainer.addView(itemView);
                        final int buttonId = buttonInfo.id;
                        // Items with id 0, which the three-argument constructor sets, are not
                        // registered.
                        if (buttonId > 0) {
                            buttonItemsById.append(buttonId, buttonInfo);
                        }
                    }
                    // The more button takes every item from index visibleButtonCount on.
                    if (buttonItems.size() > visibleButtonCount) {
                        View moreItemView = inflater.inflate(R.layout.th_title_button, viewModeHolder.rightButtonContainer, false);
                        bindMoreButton(moreItemView, buttonItems, visibleButtonCount);
                        viewModeHolder.rightButtonContainer.addView(moreItemView);
                    }
                }
            }
        } else if (mode == TitleMode.Edit) {
            // Edit mode needs a positive rightButtonCount. Otherwise this throws
            // IllegalArgumentException. Configurator and setRightButtonCount change only the View
            // holder, so the Edit count stays at its default of 2.
            if (editModeHolder.rightButtonCount <= 0) {
                throw new IllegalArgumentException("");
            }
            editModeHolder.rightButtonContainer.removeAllViews();
            final List<TitleButtonInfo> buttonItems = getButtonItems();
            if (!buttonItems.isEmpty()) {
                int visibleButtonCount = Math.min(buttonItems.size(), editModeHolder.rightButtonCount);
                //最好把「查找更多」这个按钮算进来
                if (editModeHolder.forceMoreButton || visibleButtonCount < buttonItems.size()) {
                    visibleButtonCount--;
                }
                for (int i = 0; i < visibleButtonCount; i++) {
                    // Inflated without a parent. Wrap-content params (-2 is WRAP_CONTENT) are
                    // given when it is added.
                    final View itemView = View.inflate(getContext(), R.layout.th_title_button, null);
                    TitleButtonInfo info = buttonItems.get(i);
                    // Edit-mode buttons use editButtonColor, but the more button below uses
                    // buttonColor.
                    bindButtonView(itemView, info, i, this.editButtonColor, buttonAlpha);
                    editModeHolder.rightButtonContainer.addView(itemView, new LinearLayout.LayoutParams(-2, -2));
                    final int buttonId = info.id;
                    if (buttonId > 0) {
                        buttonItemsById.append(buttonId, info);
                    }
                }
                if (buttonItems.size() > visibleButtonCount) {
                    View moreItemView = View.inflate(getContext(), R.layout.th_title_button, null);
                    bindMoreButton(moreItemView, buttonItems, visibleButtonCount);
                    editModeHolder.rightButtonContainer.addView(moreItemView, new LinearLayout.LayoutParams(-2, -2));
                }
            }
        }

        // Search buttons are restyled on every call, whatever the mode.
        searchModeHolder.exitButton.setColorFilter(buttonColor);
        searchModeHolder.clearButton.setColorFilter(buttonColor);

        searchModeHolder.exitButton.setImageAlpha(buttonAlpha);
        searchModeHolder.clearButton.setImageAlpha(buttonAlpha);
        if (buttonBackgroundRes != 0) {
            searchModeHolder.exitButton.setBackgroundResource(buttonBackgroundRes);
            searchModeHolder.clearButton.setBackgroundResource(buttonBackgroundRes);
        }
    }

    /**
     * Describes one right-side button. Only visible, disabled, highlight, useColorFilter, id,
     * icon, name and action affect rendering here.
     */
    public static final class TitleButtonInfo {
        public ButtonAction onClickListener;
        public int id;
        public NameResHolder nameResHolder;
        public IconResHolder iconResHolder;
        public boolean visible = true;
        public boolean highlight;
        /** Should use {@link ImageView#setColorFilter(int)} for this button or not. */
        public boolean useColorFilter = true;
        public boolean disabled = false;

        public TitleButtonInfo() {
        }

        @Override
        public final String toString() {
            return "TitleButtonInfo{" +
                    "id=" + id +
                    ", view=" + null +
                    ", nameResHolder=" + nameResHolder +
                    ", iconResHolder=" + iconResHolder +
                    ", position=" + android.support.v4.media.session.a_2.l(position) +
                    ", highlight=" + highlight +
                    ", highlightText='" + null + '\'' +
                    ", visible=" + visible +
                    ", anim=" + null +
                    ", useColorFilter=" + useColorFilter +
                    ", showAboveSplitter=" + false +
                    ", colorFilterRes=" + 0 +
                    ", disabled=" + disabled +
                    ", widthInDp=" + 0 +
                    ", onClickListener=" + onClickListener +
                    '}';
        }

        /**
         * Defaults to 1, and the constructor sets it to 1 again. In this class it is read only by
         * toString.
         */
        public int position = 1;
        /**
         * id starts at 0, so the button is not registered in buttonItemsById until its id is set
         * above 0.
         */
        public TitleButtonInfo(IconResHolder iconResHolder, NameResHolder nameResHolder, ButtonAction clickAction) {
            id = 0;
            this.nameResHolder = nameResHolder;
            this.iconResHolder = iconResHolder;
            onClickListener = clickAction;
            position = 1;
            highlight = false;
        }
    }

    /**
     * buttonIndex is the item's position in the visible list and is passed to the click listener
     * together with the item.
     */
    public final void bindButtonView(View itemView, TitleButtonInfo buttonInfo, int buttonIndex, int tint, int alpha) {
        final ImageView button = itemView.findViewById(R.id.ib_right_button);
        // A disabled button is dimmed to 30% and disabled. There is no re-enable branch because
        // views are inflated fresh on each rebuild.
        if (buttonInfo.disabled) {
            button.setAlpha(0.3f);
            button.setEnabled(false);
        }
        final ImageView highlightDot = itemView.findViewById(R.id.iv_highlight_dot); // red dot
        final TextView tvHighlightText = itemView.findViewById(R.id.tv_highlight_text);
        if (buttonInfo.iconResHolder != null) {
            Drawable icon = null;
            // resId 0 means no icon. A null drawable leaves the layout's default image in place.
            if (buttonInfo.iconResHolder.resId != 0) {
                icon = AppCompatResources.getDrawable(getContext(), buttonInfo.iconResHolder.resId);
            }
            if (icon != null) {
                button.setImageDrawable(icon);
                // Animated icons start as soon as they are bound.
                if (icon instanceof AnimationDrawable) {
                    ((AnimationDrawable) icon).start();
                }
            }
        }
        // When useColorFilter is false, the icon keeps its own colors, but alpha is still applied.
        if (buttonInfo.useColorFilter) {
            button.setColorFilter(tint);
        }
        button.setImageAlpha(alpha);
        if (buttonBackgroundRes != 0) {
            button.setBackgroundResource(buttonBackgroundRes);
        }
        if (buttonInfo.nameResHolder != null) {
            // getString throws Resources.NotFoundException if nameResId is not a valid string
            // resource.
            String name = getContext().getString(buttonInfo.nameResHolder.nameResId);
            button.setOnLongClickListener(new LongClickToastListener(this, name));
        }
        ButtonAction onClickListener = buttonInfo.onClickListener;
        if (onClickListener != null) {
            // Click handling is wired only when the item has an action.
            button.setOnClickListener(new ActionClickListener(onClickListener, buttonInfo, buttonIndex));
        }


        if (!TextUtils.isEmpty(null)) {
            tvHighlightText.setText(null);
            tvHighlightText.setVisibility(VISIBLE);
            highlightDot.setVisibility(GONE);
        } else {
            // Without highlight text, the red dot follows the item's highlight flag.
            highlightDot.setVisibility(buttonInfo.highlight ? VISIBLE : GONE);
            tvHighlightText.setVisibility(GONE);
        }
    }

    /**
     * itemInfos holds TitleButtonInfo objects, and alwaysVisibleButtonCount is the number of them
     * already shown as buttons. Callers pass a count smaller than the list size. An equal count
     * passes the check, but the menu part is then empty.
     */
    public final void bindMoreButton(View moreItemView, List itemInfos, int alwaysVisibleButtonCount) {
        if (alwaysVisibleButtonCount > itemInfos.size()) {
            throw new IllegalArgumentException("alwaysVisibleButtonCount should not be great than titleButtonInfo count");
        }

        final ImageView button = moreItemView.findViewById(R.id.ib_right_button);
        final ImageView moreHighlightDot = moreItemView.findViewById(R.id.iv_highlight_dot);
        button.setImageResource(R.drawable.th_ic_vector_more);
        button.setColorFilter(buttonColor);
        button.setImageAlpha(buttonAlpha);

        //noinspection unchecked
        button.setOnClickListener(new TitleBarMenuClickListener(this, itemInfos, alwaysVisibleButtonCount));
        if (buttonBackgroundRes != 0) {
            button.setBackgroundResource(buttonBackgroundRes);
        }
        String name = getContext().getString(R.string.more);
        button.setOnLongClickListener(new LongClickToastListener(this, name));

        boolean hasHighlight = false;
        // Only the overflow part is scanned. For example, with 5 items and 1 shown, indexes 1 to 4
        // decide the dot.
        for (int i = alwaysVisibleButtonCount; i < itemInfos.size(); i++) {
            if (((TitleButtonInfo) itemInfos.get(i)).highlight) {
                hasHighlight = true;
                break;
            }
        }
        moreHighlightDot.setVisibility(hasHighlight ? VISIBLE : GONE);
    }

    /**
     * Changes state on the enclosing bar without redrawing. Call refresh() afterwards for changes
     * to show.
     */
    public final class Configurator {
        /** The bar this configurator sets up. */
        public final TitleBar titleBar = TitleBar.this;

        /**
         * Sets only the View-mode slot count. Edit mode keeps its own count.
         */
        public final void setRightButtonCount(int buttonCount) {
            viewModeHolder.rightButtonCount = buttonCount;
        }

        /**
         * Resets button lists, left button, titles and the title click listener. It leaves mode,
         * colors and other listeners alone and does not redraw.
         */
        public final void clearAll() {
            rightButtonItems.clear();
            editButtonItems.clear();
            leftButtonInfo = null;
            viewModeHolder.title = null;
            editModeHolder.title = null;
            titleClickListener = null;
        }


        public final void setLeftButton(View.OnClickListener clickListener) {
            // Back-arrow icon with no tint of its own, so buttonColor applies.
            LeftButtonInfo btnInfo = new LeftButtonInfo(new IconResHolder(R.drawable.th_ic_vector_arrow_back), clickListener);
            leftButtonInfo = btnInfo;
        }

        /**
         * Titles for Search mode are ignored.
         */
        public final void setTitleFor(TitleMode titleMode, String title) {
            if (titleMode == TitleMode.View) {
                viewModeHolder.title = title;
            } else if (titleMode == TitleMode.Edit) {
                editModeHolder.title = title;
            }
        }

        public final void setTitleRes(int titleRes) {
            setTitleFor(TitleMode.View, getContext().getString(titleRes));
        }

        public final void refresh() {
            updateViewsForMode();
        }
    }

    /**
     * Applies at once in View or Search mode. Edit mode draws with editTitleBgColor, so there the
     * value is only stored for later renders.
     */
    public void setTitleBackgroundColor(int color) {
        titleBgColor = color;
        if (mode == TitleMode.View) {
            viewModeHolder.view.setBackgroundColor(color);
        } else if (mode == TitleMode.Search) {
            searchModeHolder.view.setBackgroundColor(color);
        }
    }

    /**
     * setText fires the TextWatcher, so this also runs SearchTextWatcher's filtering when
     * searchCallback is set.
     */
    public void setSearchText(String query) {
        searchModeHolder.searchEditText.setText(query);
    }

    public Configurator getConfigure() {
        return configure;
    }


    /**
     * Views and settings for one mode. The View and Edit modes each have their own instance.
     */
    public static final class ModeViewHolder {
        public LinearLayout rightButtonContainer;
        public View view;
        public ImageView leftButton;
        public ImageView leftButtonHighlightDot;
        public View titleArea;
        public TextView titleTextView;
        public TextView subtitleTextView;
        /**
         * Slots for right buttons, counting the more button.
         */
        public int rightButtonCount = 2;
        public String title;
        public ImageView titleEndIcon;
        /**
         * A value of 0 or less means the size comes from a dimension resource. Positive values are
         * in sp.
         */
        public float titleTextSize;
        /**
         * When true, a slot is kept for the more button even if every item would fit.
         */
        public boolean forceMoreButton;

        public ModeViewHolder() {
            TextUtils.TruncateAt mEllipsize = TextUtils.TruncateAt.END;
        }
    }

    /**
     * Views of the search layout: exit button, search field and clear button.
     */
    public static final class SearchModeViewHolder {
        // root view
        public View view;

        // left
        public ImageView exitButton;

        // middle
        public EditText searchEditText;

        // right
        public ImageView clearButton;
    }

    /**
     * Same as Configurator.setRightButtonCount. Takes effect on the next render.
     */
    public void setRightButtonCount(int count) {
        viewModeHolder.rightButtonCount = count;
    }

    /**
     * Has no methods. SearchTextWatcher casts it to ChooseAppTitleBarListener.
     */
    public interface SearchCallback {
    }

    public interface OnModeChangeListener {
        void onModeChanged(TitleMode titleMode);
    }

    public enum TitleMode {
        View,
        Edit,
        Search,
    }

    /**
     * A resId of 0 means no icon, and the binding code checks for it.
     */
    public static final class IconResHolder {
        public int resId;

        public IconResHolder(int i) {
            resId = 0;
            resId = i;
        }
    }

    public static final class NameResHolder {
        public final int nameResId;

        public NameResHolder(int i) {
            nameResId = i;
        }
    }

    public interface ButtonAction {
        void onAction();
    }


    /**
     * Switches mode and runs the full update sequence.
     */
    public final void setTitleMode(TitleMode mode) {
        // Setting the current mode again does nothing: no render, no keyboard change and no
        // callback.
        if (this.mode == mode) {
            return;
        }
        TitleMode lastMode = this.mode;
        this.previousMode = lastMode;
        this.mode = mode;
        // Views are rendered before the keyboard changes and before the listener runs, so the
        // listener sees the new layout.
        updateViewsForMode();
        resetModeVisibility(lastMode);
        resetModeVisibility(this.mode);

        if (this.mode == TitleMode.Search) {
            searchModeHolder.searchEditText.requestFocus();
            // The input service may be null, so it is checked before use.
            InputMethodManager mImm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mImm != null) {
                mImm.showSoftInput(searchModeHolder.searchEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            searchModeHolder.searchEditText.clearFocus();
            InputMethodManager mImm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mImm != null) {
                // Hides the keyboard using the application window token with no flags.
                mImm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
            }
        }
        // The listener is notified last, with the new mode.
        if (modeChangeListener != null) {
            modeChangeListener.onModeChanged(this.mode);
        }
    }
}

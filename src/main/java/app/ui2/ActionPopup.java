/*
 * Shows a list of menu entries anchored to a view, in one of two ways chosen by menuMode. When
 * menuMode is false, show() inflates a custom PopupWindow with a row for each ActionItem and a
 * thin splitter for each DividerItem. When it is true, show() builds a platform PopupMenu that
 * holds only the ActionItems. Callers set items, and optionally menuMode and listener, before
 * calling show(). Clicks in the PopupMenu reach the listener through MenuItemClickListener, and
 * each show() replaces the stored popupWindow or popupMenu.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.update.ButtonClickHandler;
import app.util.DensityUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ActionPopup {
    public final Context context;
    public final View anchor;
    /**
     * Entries in display order. A null value makes show() return without showing anything.
     */
    public List<MenuEntry> items;
    /**
     * false, the default, selects the custom PopupWindow, and true selects the platform PopupMenu.
     */
    public boolean menuMode = false;
    public ActionListener listener;
    public PopupMenu popupMenu;
    public PopupWindow popupWindow;

    public ActionPopup(View view) {
        context = view.getContext();
        anchor = view;
    }

    public void show() {
        boolean showCheckbox;
        if (items == null) {
            return;
        }
        if (!menuMode) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rootView = View.inflate(context, R.layout.th_popup_menu, null);
            LinearLayout itemLayout = rootView.findViewById(R.id.popup_view_container);
            itemLayout.removeAllViews();
            // The first pass stops at the first checkable ActionItem and skips dividers. For items
            // [A, divider, B(checkable)] it ends with showCheckbox true.
            Iterator<MenuEntry> it = items.iterator();
            // Checkbox column is shown only if any item is checkable
            while (true) {
                if (!it.hasNext()) {
                    showCheckbox = false;
                    break;
                }
                MenuEntry e = it.next();
                if (e instanceof ActionItem) {
                    ActionItem actionItem = (ActionItem) e;
                    if (actionItem.checkable) {
                        showCheckbox = true;
                        break;
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            }
            // The second pass builds rows in list order. Entries that are neither ActionItem nor
            // DividerItem are skipped.
            int len = items.size();
            for (int i = 0; i < len; i++) {
                MenuEntry item = items.get(i);
                if (item instanceof ActionItem) {
                    ActionItem actionItem2 = (ActionItem) item;
                    View menuItem = inflater.inflate(R.layout.th_popup_action_menu_item, itemLayout, false);
                    ImageView ivIcon = menuItem.findViewById(R.id.iv_menu_item_icon);
                    // An icon id of 0 means no icon. The icon view is then removed from the
                    // layout, so the title moves to the start of the row.
                    if (actionItem2.iconResId != 0) {
                        ivIcon.setImageResource(actionItem2.iconResId);
                        ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.th_menu_front_color));
                    } else {
                        ivIcon.setVisibility(View.GONE);
                    }

                    ((TextView) menuItem.findViewById(R.id.tv_menu_item_name)).setText(actionItem2.title);
                    ImageView ivCheckBox = menuItem.findViewById(R.id.iv_checkbox);
                    ivCheckBox.setColorFilter(ContextCompat.getColor(context, R.color.th_menu_front_color));
                    // When some row is checkable, non-checkable rows hide their box with
                    // INVISIBLE, which keeps its space so their titles line up with checkable
                    // rows. When no row is checkable, GONE drops the column entirely.
                    if (showCheckbox) {
                        if (!actionItem2.checkable) {
                            ivCheckBox.setVisibility(View.INVISIBLE);
                        } else {
                            ivCheckBox.setVisibility(View.VISIBLE);
                            ivCheckBox.setImageResource(actionItem2.checked ? R.drawable.th_ic_vector_menu_checkbox_checked : R.drawable.th_ic_vector_menu_checkbox_unchecked);
                        }
                    } else {
                        ivCheckBox.setVisibility(View.GONE);
                    }
                    menuItem.setOnClickListener(new ButtonClickHandler(1, this, actionItem2));
                    itemLayout.addView(menuItem);
                } else if (item instanceof DividerItem) {
                    View v = new FrameLayout(context);
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.th_title_bar_popup_menu_item_splitter));
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(1.0f));
                    ll.setMargins(0, DensityUtils.dpToPx(2.0f), 0, DensityUtils.dpToPx(2.0f));
                    itemLayout.addView(v, ll);
                }
            }
            // Both specs are UNSPECIFIED (mode and size 0), so the measured height is the
            // content's natural height, which becomes the window height.
            rootView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            // -2 is WRAP_CONTENT for the width, and the last argument makes the window focusable.
            PopupWindow popupWindow = new PopupWindow(rootView, -2, rootView.getMeasuredHeight(), true);
            this.popupWindow = popupWindow;
            // Colour 0 is fully transparent, so only the inflated layout's own drawing shows.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            this.popupWindow.setTouchable(true);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.update();
            this.popupWindow.setOnDismissListener(new app.ui2.PopupDismissListener(this, 0));
            // With overlap on, the dropdown is placed over the anchor instead of below it.
            this.popupWindow.setOverlapAnchor(true);
            this.popupWindow.showAsDropDown(this.anchor);
            return;
        }
        // 8388613 is Gravity.END, which aligns the menu with the anchor's end edge.
        PopupMenu popupMenu2 = new PopupMenu(context, anchor, 8388613);
        this.popupMenu = popupMenu2;
        int itemCount = this.items.size();
        // Only ActionItems are added, in group 0 with their list index as order. Dividers, icons
        // and check state are not carried into this menu.
        for (int i2 = 0; i2 < itemCount; i2++) {
            MenuEntry item2 = this.items.get(i2);
            if (item2 instanceof ActionItem) {
                ActionItem a = (ActionItem) item2;
                popupMenu2.getMenu().add(0, a.itemId, i2, a.title);
            }
        }
        this.popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        this.popupMenu.show();
        this.popupMenu.setOnDismissListener(new MenuDismissListener(this));
    }

    public static class MenuEntry {
    }

    public interface ActionListener {
        /**
         * The default does nothing, so implementers override it only if they need selection
         * events.
         */
        default void onItemSelected(ActionItem item) {
        }
    }

    /**
     * In menu mode only itemId and title are used. The checkable, checked and iconResId fields
     * affect only the custom window.
     */
    public static final class ActionItem extends MenuEntry {
        public boolean checkable;
        public boolean checked;
        public int itemId;
        public int iconResId;
        public String title;

        public ActionItem() {
        }

        public ActionItem(int itemId, String title) {
            this.itemId = itemId;
            this.title = title;
        }

        public ActionItem(int itemId, int iconResId, String title) {
            this.itemId = itemId;
            this.iconResId = iconResId;
            this.title = title;
        }
    }

    public static final class DividerItem extends MenuEntry {
    }
}

/*
 * Builds and shows the title bar's overflow menu when its anchor is clicked. It inflates a popup
 * container and fills it with one row for each button info from startIndex to the end of the list.
 * It then sizes a PopupWindow to the measured content and shows it over the anchor. Padding and
 * the popup are stored on the title bar, so padding found on the first build is reused and each
 * row's MenuItemClickListener can dismiss the same popup.
 */
package titlebar;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import app.ui2.PopupDismissListener;
import app.util.DensityUtils;
import app.util.SystemUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class TitleBarMenuClickListener implements View.OnClickListener {

    public final TitleBar titleBar;
    public final List items;
    public final int startIndex;

    public TitleBarMenuClickListener(TitleBar titleBar, List items, int startIndex) {
        this.titleBar = titleBar;
        this.items = items;
        this.startIndex = startIndex;
    }

    @Override
    public final void onClick(View v) {
        TitleBar titleBar1 = this.titleBar;
        View menuPopupContentView = (FrameLayout) View.inflate(titleBar1.getContext(), R.layout.th_popup_actionbar, null);
        LinearLayout linearLayout = (LinearLayout) menuPopupContentView.findViewById(R.id.popup_view_container);
        Drawable titleDrawable = titleBar1.titleDrawable;
        // A custom background leaves the padding fields as they stand; without one, any padding
        // field of zero or less is seeded from the layout's default and kept on the title bar for
        // later builds.
        if (titleDrawable != null)
        {
            linearLayout.setBackground(titleDrawable);
        } else
        {
            if (titleBar1.menuPaddingStart <= 0)
            {
                titleBar1.menuPaddingStart = linearLayout.getPaddingStart();
            }
            if (titleBar1.menuPaddingTop <= 0)
            {
                titleBar1.menuPaddingTop = linearLayout.getPaddingTop();
            }
            if (titleBar1.menuPaddingEnd <= 0)
            {
                titleBar1.menuPaddingEnd = linearLayout.getPaddingEnd();
            }
            if (titleBar1.menuPaddingBottom <= 0)
            {
                titleBar1.menuPaddingBottom = linearLayout.getPaddingBottom();
            }
        }
        linearLayout.removeAllViewsInLayout();
        linearLayout.setPadding(titleBar1.menuPaddingStart, titleBar1.menuPaddingTop, titleBar1.menuPaddingEnd, titleBar1.menuPaddingBottom);
        // With elevation, the container gets wrap-content size (-2) and margins of twice the
        // elevation in dp on every side, leaving room for its shadow; an elevation of 4 gives 8 dp
        // margins.
        if (titleBar1.menuElevation > 0)
        {
            ViewGroup.MarginLayoutParams obj = new FrameLayout.LayoutParams(-2, -2);
            int margin = DensityUtils.dpToPx(titleBar1.menuElevation * 2);
            obj.setMargins(margin, margin, margin, margin);
            linearLayout.setLayoutParams(obj);
            linearLayout.setElevation(titleBar1.menuElevation);
        }
        LayoutInflater inflater = LayoutInflater.from(titleBar1.getContext());
        List items = this.items;
        int childCount = items.size();
        // Rows before startIndex are skipped; if startIndex is at or past the list size, no rows
        // are added but the popup is still shown.
        for (int i = startIndex; i < childCount; i++)
        {
            TitleBar.TitleButtonInfo titlebuttoninfo = (TitleBar.TitleButtonInfo) items.get(i);
            LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.th_popup_action_menu_item, linearLayout, false);
            // A negative defaultValue keeps the row's minimum width from its layout.
            int minWidth = titleBar1.defaultValue;
            if (minWidth >= 0)
            {
                itemView.setMinimumWidth(minWidth);
            }
            ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_menu_item_icon);
            TitleBar.IconResHolder iconResHolder2 = titlebuttoninfo.iconResHolder;
            // The icon is hidden (visibility 8) when there is no icon holder, its resource id is
            // zero or no drawable resolves.
            if (iconResHolder2 != null)
            {
                Context context = titleBar1.getContext();
                int resId = iconResHolder2.resId;
                Drawable drawable = null;
                if (resId != 0)
                {
                    drawable = AppCompatResources.getDrawable(context, resId);
                }
                if (drawable != null)
                {
                    iconView.setImageDrawable(drawable);
                } else
                {
                    iconView.setVisibility(8);
                }
            } else
            {
                iconView.setVisibility(8);
            }
            if (titlebuttoninfo.useColorFilter)
            {
                iconView.setColorFilter(titleBar1.getResources().getColor(R.color.th_popup_menu_icon_tint));
            }
            TextView textView = (TextView) itemView.findViewById(R.id.tv_menu_item_name);
            textView.setText(titleBar1.getContext().getString(titlebuttoninfo.nameResHolder.nameResId));
            if (titlebuttoninfo.useColorFilter)
            {
                textView.setTextColor(titleBar1.getResources().getColor(R.color.th_popup_menu_text_color));
            }
            // Disabled rows are dimmed to 30 percent opacity and made non-clickable.
            if (titlebuttoninfo.disabled)
            {
                textView.setAlpha(0.3F);
                iconView.setAlpha(0.3F);
                itemView.setEnabled(false);
            }
            itemView.setOnClickListener(new MenuItemClickListener(titleBar1, titlebuttoninfo, i));
            if (!TextUtils.isEmpty(null))
            {
                TextView highlightTextView = (TextView) itemView.findViewById(R.id.tv_highlight_text);
                highlightTextView.setVisibility(0);
                highlightTextView.setText(null);
            } else
            if (titlebuttoninfo.highlight)
            {
                itemView.findViewById(R.id.iv_highlight_dot).setVisibility(0);
            }
            // Each row fills the container's width (-1) with wrapped height (-2) and gets an even
            // margin only when menuItemMargin is positive.
            ViewGroup.MarginLayoutParams itemParams = new LinearLayout.LayoutParams(-1, -2);
            int itemMargin = titleBar1.menuItemMargin;
            if (itemMargin > 0)
            {
                itemParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            }
            linearLayout.addView(itemView, itemParams);
        }
        // Measuring with unspecified specs (0) gives the content's natural width, which becomes
        // the popup width.
        menuPopupContentView.measure(0, 0);
        int measuredWidth = menuPopupContentView.getMeasuredWidth();
        titleBar1.popupWindow = new PopupWindow(menuPopupContentView, measuredWidth, -2);
        titleBar1.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        boolean isRtl1 = SystemUtils.isRtl(titleBar1.getContext());
        // With one row or none the single-item animation is used, otherwise the list animation;
        // each has a right-to-left variant.
        if (childCount - startIndex <= 1)
        {
            titleBar1.popupWindow.setAnimationStyle(isRtl1 ? R.style.th_title_bar_menu_popup_animation_single_rtl
                    : R.style.th_title_bar_menu_popup_animation_single);
        } else
        {
            titleBar1.popupWindow.setAnimationStyle(isRtl1 ? R.style.th_title_bar_menu_popup_animation_rtl
                    : R.style.th_title_bar_menu_popup_animation);
        }
        int xOff = 0;
        // The negative anchor height lifts the popup from below the anchor to level with its top,
        // so the menu covers the button.
        int yOff = -v.getHeight();
        int elevation = titleBar1.menuElevation;
        if (elevation > 0)
        {
            // Shift the popup so the elevation margin does not misplace it
            if (isRtl1)
            {
                // The x shift is twice the margin; if dpToPx gives 16 px for an elevation of 4, x
                // moves by -32 in RTL or by 32 otherwise, and y moves up 32 more.
                xOff = 0 - DensityUtils.dpToPx(elevation * 2) * 2;
            } else
            {
                xOff = DensityUtils.dpToPx(elevation * 2) * 2 + 0;
            }
            yOff -= DensityUtils.dpToPx(titleBar1.menuElevation * 2) * 2;
        }
        // Focus and touch flags are set after showing, so update() applies them to the visible
        // window.
        titleBar1.popupWindow.showAsDropDown(v, xOff, yOff, 8388693);
        titleBar1.popupWindow.setFocusable(true);
        titleBar1.popupWindow.setTouchable(true);
        titleBar1.popupWindow.setOutsideTouchable(true);
        titleBar1.popupWindow.update();
        titleBar1.popupWindow.setOnDismissListener(new PopupDismissListener(titleBar1, 1));
    }
}

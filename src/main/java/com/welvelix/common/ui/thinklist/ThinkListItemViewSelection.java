/*
 * Row with a title and a check mark, where the mark's visibility shows the selected state. The
 * constructor stores the title and gives the check icon a default tint. setupView binds the title
 * and sets the ripple background, and setTitleText updates the stored and shown title together.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * 一个带有选择按钮的完整列表项,例如:
 * <p>
 * |icon  提示文字内容          [√]     |
 *
 */
public class ThinkListItemViewSelection extends ThinkListItemView {

    public final TextView titleView;
    public final ImageView checkedIconView;
    public String titleText;

    /**
     * 构造函数，并指定列表项的唯一标识和标题文本。
     *
     * @param type  列表项的唯一标识
     * @param title 标题文本
     */
    public ThinkListItemViewSelection(Context context, int type, String title) {
        super(context, type);
        titleText = title;

        // 初始化主标题 。
        titleView = findViewById(R.id.th_tv_list_item_text);

        // 选择按钮。
        checkedIconView = findViewById(R.id.th_iv_checked);
        // Default tint, used until setCheckColorFilter replaces it.
        checkedIconView.setColorFilter(0xff9e9c99);  //设置默认选中颜色
    }

    public final void setupView() {
        super.setupView();

        // 初始化主标题。
        titleView.setText(titleText);
        // Set here as well as in the base setupView, so the ripple is present whatever
        // supportsClick returns.
        setBackgroundResource(R.drawable.th_bg_ripple_select);
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text_selection;
    }

    /**
     * 设置列表项的标题文本。
     */
    public void setTitleText(String title) {
        titleText = title;
        titleView.setText(title);
    }

    /**
     * 设置是否被选择。
     */
    public void setChecked(boolean state) {
        // INVISIBLE keeps the icon's space, so the title does not move when the state changes.
        int visibility = state ? View.VISIBLE : View.INVISIBLE;
        checkedIconView.setVisibility(visibility);
    }

    public void setCheckColorFilter(int color) {
        checkedIconView.setColorFilter(color);
    }
}

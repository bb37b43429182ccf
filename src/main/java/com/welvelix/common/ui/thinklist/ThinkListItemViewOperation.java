/*
 * Full row with an icon, a title and a value text on the right, plus an optional remark image, big
 * icon and arrow. The constructor stores the title and finds the extra views. The title reaches
 * the screen only when setupView runs, while setTitleText updates the stored title and the view at
 * once. Each optional part becomes visible when its setter is called.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * 一个带有左右提示信息的完整列表项,例如:
 * <p>
 * |icon  提示文字内容        需注意内容    >|
 *
 */
public class ThinkListItemViewOperation extends ThinkListItemView {

    public final TextView titleView;
    public final TextView valueView;
    public final ImageView remarkImageView;
    public final ImageView bigIconView;
    public final ImageView arrowView;
    /**
     * Kept so that setupView can apply it. setTitleText keeps this field and the view in step.
     */
    public String titleText;

    /**
     * 构造函数，并指定列表项的唯一标识和标题文本。
     *
     * @param type  列表项的唯一标识
     * @param title 标题文本
     */
    public ThinkListItemViewOperation(Context context, int type, String title) {
        super(context, type);
        titleText = title;

        // 初始化主标题 。
        titleView = findViewById(R.id.th_tv_list_item_text);

        // 初始化辅助标题。
        valueView = findViewById(R.id.th_tv_list_item_value);
        remarkImageView = findViewById(R.id.iv_remark);
        arrowView = findViewById(R.id.iv_arrow);

        bigIconView = findViewById(R.id.iv_list_item_big_icon);
    }

    public final void setupView() {
        // Base setup runs first, so click handling and the ripple are in place before the title is
        // bound.
        super.setupView();

        // 初始化主标题。
        titleView.setText(titleText);
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text_operation;
    }

    /**
     * 设置列表项的标题文本。
     */
    public void setTitleText(String title) {
        titleText = title;
        titleView.setText(title);
    }

    /**
     * 设置列表项的提示字段文本。
     */
    public void setValue(CharSequence value) {
        valueView.setText(value);
        // The value view becomes visible on any call, including with empty text.
        valueView.setVisibility(View.VISIBLE);

    }

    /**
     * 设置列表项提示字段文本颜色。
     */
    public void setValueTextColor(int color) {
        valueView.setTextColor(color);
    }

    /**
     * 设置箭头是否可见。
     */
    public void setArrowVisibility(boolean state) {
        // false uses GONE, so the row's other content can take the arrow's space.
        int visibility = state ? View.VISIBLE : View.GONE;
        arrowView.setVisibility(visibility);
    }

    /**
     * 设置列表项的大图标。
     *
     * @param resId 资源ID
     */
    public void setBigIcon(int resId) {
        bigIconView.setImageResource(resId);
        bigIconView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置列表项的大图标。
     *
     * @param drawable 图片
     */
    public void setBigIcon(Drawable drawable) {
        bigIconView.setImageDrawable(drawable);
        bigIconView.setVisibility(View.VISIBLE);
    }

    public void setRemarkImageView(int resId) {
        remarkImageView.setImageResource(resId);
        remarkImageView.setVisibility(View.VISIBLE);
    }

    public void setBigIconFilter(int color) {
        bigIconView.setColorFilter(color);
    }
}

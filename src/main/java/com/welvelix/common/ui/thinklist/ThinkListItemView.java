/*
 * Base for every list row. The constructor inflates the layout that a subclass returns from
 * getLayout into this vertical LinearLayout, sets the given view id and looks up the shared icon,
 * comment and red-dot views. setupView is then called to bind content: when supportsClick allows,
 * the base version installs click handling and a ripple background, and subclasses call it first
 * before binding their own texts. ThinkList assigns the row's index through setPosition.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.applovin.impl.mediation.debugger.ui.testmode.c_2;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import task.DividerVisibilityRunnable;

/**
 * A base List item.
 */
public abstract class ThinkListItemView extends LinearLayout {

    /**
     * Value passed as the view id by rows that take no id of their own, so all such rows get id 0.
     */
    public static final int DEFAULT_STYLE = 0;

    /*
     * 列表项的监听器。
     */
    public ItemClickListener thinkItemClickListener = null;

    /*
     * 列表项的内容；
     */
    public final ImageView iconView;
    public final TextView commentView;
    /**
     * setRedDot tolerates this being null, which happens when the inflated layout has no red-dot
     * view.
     */
    public final View redDotView;
    public View contentView;

    /**
     * Arbitrary caller data carried with the row. The row itself never reads it.
     */
    public Object extraData;

    /**
     * Index within the list, set by ThinkList.setAdapter as rows are added.
     */
    public int position;

    public ThinkListItemView(Context context, int id) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        // ID由构造函数传入。
        LayoutInflater.from(context).inflate(getLayout(), this);
        // getLayout is called inside this constructor before subclass fields are assigned, so it
        // must return a value that does not depend on them. The id set here is what the toggle row
        // reports as its result code.
        setId(id);

        // 初始化图标。
        iconView = findViewById(R.id.iv_list_item_icon);

        // 初始化文本属性。
        commentView = findViewById(R.id.th_tv_list_item_comment);

        // 初始化红点和备注。
        redDotView = findViewById(R.id.v_red_dot);
        AppCompatTextView remarkView = findViewById(R.id.tv_remark);
    }

    /**
     * 设置列表项视图，可在子view中重写。
     */
    public void setupView() {
        // Rows whose supportsClick returns false, such as key-value and toggle rows, get neither a
        // click listener nor the ripple background.
        if (supportsClick()) {
            setOnClickListener(new c_2(this, 5));
            setBackgroundResource(R.drawable.th_bg_ripple_select);
        }
    }

    /**
     * 是否支持点击；返回false则不设置onClickListener。
     */
    public boolean supportsClick() {
        // The base check excludes only key-value rows. Other subclasses opt out by overriding this
        // method, as the toggle row does.
        return !(this instanceof ThinkListItemViewTextKeyValue);
    }

    /**
     * 获取列表项的布局 id。
     */
    public abstract int getLayout();

    /**
     * 获取关联数据。
     */
    public Object getExtraData() {
        return extraData;
    }

    /**
     * 获取列表项的位置。
     */
    public int getPosition() {
        return position;
    }

    /**
     * 设置列表项的注释文本。
     *
     * @param text 文本
     */
    public void setComment(CharSequence text) {
        commentView.setText(text);
        // The comment view becomes visible on any call, even with empty text.
        commentView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置分割线可见性
     *
     * @param visible 是否可视
     */
    public void setDividerVisible(boolean visible) {
        // Posted to the view's message queue, so the divider changes on a later pass rather than
        // during this call.
        post(new DividerVisibilityRunnable(1, this, visible));
    }

    /**
     * 设置关联数据。
     */
    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    /**
     * 设置列表项的左侧图标。
     *
     * @param resId 资源id
     */
    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置列表项的左侧图标。
     *
     * @param drawable 图片
     */
    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置列表项的左侧图标颜色过滤。
     */
    public void setIconColorFilter(int color) {
        iconView.setColorFilter(color);
    }

    /**
     * 设置列表项的位置。
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 设置红点是否显示。
     */
    public void setRedDot(boolean show) {
        if (show) {
            if (redDotView != null)
                redDotView.setVisibility(View.VISIBLE);
        } else {
            // Uses GONE rather than INVISIBLE, so a hidden dot takes no space.
            if (redDotView != null)
                redDotView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置列表项的点击监听器。
     */
    public void setThinkItemClickListener(ItemClickListener thinkItemClickListener) {
        this.thinkItemClickListener = thinkItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int resultCode, int position);
    }
}

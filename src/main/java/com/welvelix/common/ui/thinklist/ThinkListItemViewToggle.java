/*
 * Row with a title and an on/off switch. The constructor finds the switch, attaches a click
 * listener to it and sets its initial state. The row itself is not clickable, so taps reach only
 * the switch. When invoked, thinkToggleButtonListener passes switch changes on to the caller's
 * ToggleButtonClickListener, reporting the row's view id and the new state. The title is bound in
 * setupView.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.widget.TextView;

import app.callback2.ClickActionListener;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * 一个带有开关的完整列表项,例如:
 * <p>
 * |icon  提示文字内容               |-------|====     |
 *
 */
public class ThinkListItemViewToggle extends ThinkListItemView {
    public final ThinkToggleButton toggleButton;
    public final TextView titleView;

    public final String title;
    /**
     * May be null, in which case toggles are not passed on.
     */
    public ThinkListItemViewToggle.ToggleButtonClickListener toggleButtonListener; // 开关点击事件

    // 开关状态变化时通知开关监听器
    public final ThinkToggleButton.ThinkToggleButtonListener thinkToggleButtonListener = new ThinkToggleButton.ThinkToggleButtonListener() {
        public final void onToggled(ThinkToggleButton button, boolean state) {
            ThinkListItemViewToggle toggle = ThinkListItemViewToggle.this;
            ToggleButtonClickListener listener = toggle.toggleButtonListener;
            if (listener != null) {
                toggle.getPosition();
                // The row's view id, set in the constructor, is passed as the result code.
                listener.onToggleButtonClick(toggle.getId(), state);
            }
        }
    };

    /**
     * 构造函数，指定列表项的唯一标识、标题文本和初始开关状态。
     *
     * @param type 指定唯一标识。
     */
    public ThinkListItemViewToggle(int type, Context context, String titleText, boolean state) {
        super(context, type);
        title = titleText;

        // 初始化主标题 。
        titleView = findViewById(R.id.th_tv_list_item_text);

        // 初始化开关。
        toggleButton = findViewById(R.id.th_toggle_button);
        toggleButton.setOnClickListener(new ClickActionListener(this, 8));
        if (state) {
            toggleButton.turnOn(false);
        } else {
            toggleButton.turnOff(false);
        }
    }

    @Override
    public final void setupView() {
        super.setupView();

        titleView.setText(title);
    }

    @Override
    public final boolean supportsClick() {
        // Returning false stops the base setupView from adding a row click listener and a ripple
        // background.
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text_toggle;
    }

    /**
     * 设置开关状态
     *
     * @param state : true | false
     */
    public void setToggleButtonStatus(boolean state) {
        toggleButton.setThinkToggleButtonListener(null);
        // When the switch is already in the requested state, nothing else happens.
        if (state == toggleButton.isOn) {
            return;
        }
        if (state) {
            toggleButton.turnOn(false);
        } else {
            toggleButton.turnOff(false);
        }
    }

    /**
     * 得到开关状态
     */
    public boolean getToggleButtonStatus() {
        // Reads the switch's isOn field directly.
        return toggleButton.isOn;
    }

    /**
     * 设置标题文本颜色。
     */
    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setCommentClickListener(CommentClickListener commentClickListener) {
        commentView.setOnClickListener(null);
    }

    /**
     * 设置开关监听器。
     */
    public void setToggleButtonClickListener(ToggleButtonClickListener listener) {
        toggleButtonListener = listener;
    }

    public interface ToggleButtonClickListener {
        /**
         * Unless this method is overridden, every toggle is allowed.
         */
        default boolean onBeforeToggle(int resultCode, boolean state) {
            return true;
        }

        /**
         * resultCode is the row's view id, and state is the switch's new state.
         */
        void onToggleButtonClick(int resultCode, boolean state);
    }

    public interface CommentClickListener {
    }
}

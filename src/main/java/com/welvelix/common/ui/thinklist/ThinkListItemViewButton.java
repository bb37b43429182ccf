/*
 * Row that pairs a text label with a button, inflated from th_thinklist_item_view_text_button. Its
 * setupView overrides the base version without calling it, so that path installs no row click
 * handling or ripple.
 */
package com.welvelix.common.ui.thinklist;

import android.widget.TextView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * 一个带有文本备注和按钮列表项,例如:
 * <p>
 * |提示文字内容   |----------------(文本按钮)|
 */
public class ThinkListItemViewButton extends ThinkListItemView {

    @Override
    public final void setupView() {
        TextView textView = findViewById(R.id.th_tv_list_item_text);
        textView.setText(null);
        throw null;
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text_button;
    }

    public void setButtonClickListener(ButtonClickListener listener) {

    }

    @Override
    public void setComment(CharSequence text) {
        commentView.setText(text);
        throw null;
    }

    protected ThinkListItemViewButton() {
        super(null, 0);
    }

    public interface ButtonClickListener {
    }
}

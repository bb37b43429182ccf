/*
 * Row for short text. As with the prompt row, the setters only store the text, colour, size and
 * bold state. setupView applies them to a text view it looks up on each call, so later setter
 * calls need another setupView before they show.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * 一个只用于显示短文本提示的列表项,例如:
 * <p>
 * |  这里是用于显示短文本的提示内容
 */

public class ThinkListItemViewText extends ThinkListItemView {

    public String text;
    public float textSizeInDip;
    public int textColor;
    public boolean textBold;

    @Override
    public final void setupView() {
        super.setupView();
        TextView textView = findViewById(R.id.th_tv_list_item_text);
        textView.setText(text);
        textView.setTextColor(textColor);
        // The size is read as density-independent pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeInDip);
        // Bold keeps the current typeface family. false leaves the typeface unchanged.
        if (textBold) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text;
    }

    public void setTextBold(boolean bold) {
        textBold = bold;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSizeInDip(float textSizeInDip) {
        this.textSizeInDip = textSizeInDip;
    }

    protected ThinkListItemViewText(Context context, int id, String text) {
        super(context, id);
        this.text = text;
    }
}

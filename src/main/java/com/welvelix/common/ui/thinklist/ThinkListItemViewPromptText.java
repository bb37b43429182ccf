/*
 * Row for long prompt text. The setters only store the text, colour, size and bold state, and
 * setupView applies them all. Changes made after setupView therefore stay hidden until it runs
 * again. The text view is found in setupView, so getContent needs setupView to have run first.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * 一个只用于显示长文本提示的列表项,例如:
 * <p>
 * |  这里是用于显示长文本的提示内容： ******************************************************
 */
public class ThinkListItemViewPromptText extends ThinkListItemView {

    public TextView textView;
    public String text;
    public float textSizeInDip;
    public int textColor;
    public boolean textBold;

    @Override
    public final void setupView() {
        super.setupView();
        TextView promptView = findViewById(R.id.th_tv_list_item_prompt);
        // The prompt view is separate from the main text and is cleared here.
        promptView.setText(null);
        textView = findViewById(R.id.th_tv_list_item_text);
        textView.setText(text);
        textView.setTextColor(textColor);
        // The size is read as density-independent pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeInDip);
        if (textBold) {
            // Keeps the current typeface family and adds bold. false leaves the typeface unchanged
            // rather than resetting it.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_prompt_text;
    }

    /**
     * 获取文本内容
     */
    public String getContent() {
        return textView.getText().toString();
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

    protected ThinkListItemViewPromptText(Context context, int id, String text) {
        super(context, id);
        this.text = text;
    }
}

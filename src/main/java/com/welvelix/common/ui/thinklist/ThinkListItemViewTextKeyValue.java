/*
 * Row showing a key on the left and a value on the right. It is not clickable, because the base
 * supportsClick excludes this class. The setters only store values. setupView writes the key and
 * value text and applies colour, size and bold only where they differ from their defaults, so
 * unset styling keeps whatever the layout defines.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * 一个带有左侧名称和右侧的提示信息的列表项,例如:
 * <p>
 * |提示的内容   |                            提示的标题|
 */
public class ThinkListItemViewTextKeyValue extends ThinkListItemView {

    public String key;
    public String value;

    /**
     * TRANSPARENT, which is 0, means "keep the layout's colour", so a transparent colour cannot be
     * applied through these fields.
     */
    public int keyTextColor = Color.TRANSPARENT;
    public int valueTextColor = Color.TRANSPARENT;

    public float valueTextSizeInDip = 0f;
    public boolean valueTextBold = false;

    public ThinkListItemViewTextKeyValue(Context context, String key, String value) {
        // The default style value is used as the view id, so every key-value row gets the same id.
        super(context, ThinkListItemView.DEFAULT_STYLE);
        this.key = key;
        this.value = value;
    }

    @Override
    public final void setupView() {
        super.setupView();

        TextView keyTextView = findViewById(R.id.th_tv_list_item_text_key);
        keyTextView.setText(key);
        if (keyTextColor != Color.TRANSPARENT) {
            keyTextView.setTextColor(keyTextColor);
        }

        TextView valueTextView = findViewById(R.id.th_tv_list_item_text_value);
        valueTextView.setText(value);
        if (valueTextColor != Color.TRANSPARENT) {
            valueTextView.setTextColor(valueTextColor);
        }
        // Example: a size of 14 sets the text to 14 dip, while 0 keeps the layout's size.
        if (valueTextSizeInDip != 0f) {
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, valueTextSizeInDip);
        }
        if (valueTextBold) {
            valueTextView.setTypeface(valueTextView.getTypeface(), Typeface.BOLD);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.th_thinklist_item_view_text_key_value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyTextColor(int color) {
        keyTextColor = color;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueTextBold(boolean bold) {
        valueTextBold = bold;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSizeInDip(float sizeInDip) {
        valueTextSizeInDip = sizeInDip;
    }
}

/*
 * Clickable span for a ProgressDialogFragment's text, colored from the theme's colorThSecondary
 * with th_clickable_span as the fallback. A click reads the host's message when a listener is set,
 * then moves the selection back to the start of the text.
 */
package app.dialog2;

import android.content.Context;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.View;

import app.ui2.ThemeUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ClickSpan extends android.text.style.ClickableSpan {

    public final SpannableString text;
    public final ProgressDialogFragment host;

    public ClickSpan(ProgressDialogFragment host, SpannableString text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void onClick(@androidx.annotation.NonNull View widget) {
        ProgressDialogFragment host = this.host;
        if (host.listener != null) {
            String message = host.params.message;
        }

        // Reset the selection left on the text by the click.
        Selection.setSelection(text, 0);
    }

    @Override
    public void updateDrawState(@androidx.annotation.NonNull TextPaint paint) {
        super.updateDrawState(paint);
        // Before the host is attached there is no context, so the paint keeps the color set by
        // super.
        Context context = host.getContext();
        if (context == null)
            return;

        // This yields a color resource id, which ContextCompat turns into the actual color value
        // below.
        int clickableSpanColor = ThemeUtils.getThemeResourceId(context,
                                                               R.attr.colorThSecondary,
                                                               R.color.th_clickable_span);
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, clickableSpanColor));
    }
}

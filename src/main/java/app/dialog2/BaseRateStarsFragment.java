/*
 * Base DialogFragment drawn without a frame, using the theme from the host's thNoFrameDialogTheme
 * attribute. When that attribute resolves to no resource, ThDialogFragment is used instead. It
 * also offers createFallbackDialog, which posts a task to the main looper and returns an empty
 * themed alert dialog right away.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public abstract class BaseRateStarsFragment extends DialogFragment {

    public static final int defaultStyle = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getActivity();
        // With no activity attached yet, setStyle is skipped and the default style stays.
        if (context != null) {
            int style;
            android.util.TypedValue typedValue = new android.util.TypedValue();

            context.getTheme().resolveAttribute(R.attr.thNoFrameDialogTheme, typedValue, true);
            int themeResourceId = typedValue.resourceId;
            // resourceId is 0 when the attribute is missing or is not a resource reference.
            if (themeResourceId == 0) {
                style = R.style.ThDialogFragment;
            } else {
                style = themeResourceId;
            }

            setStyle(STYLE_NO_FRAME, style);
        }
    }

    public final AlertDialog createFallbackDialog() {
        new Handler(Looper.getMainLooper()).post(new androidx.activity.d_2(this, 14));
        return new ThemedAlertDialog.Builder(getActivity()).create();
    }
}

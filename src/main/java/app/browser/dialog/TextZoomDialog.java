/*
 * Text-zoom bottom sheet for a browser tab. It reads the current zoom from its arguments and sets
 * up a seek bar from 50 to 200 percent whose listener previews changes live. It also wires the
 * reset, close and confirm buttons; close and cancel both restore the zoom the sheet opened with.
 */
package app.browser.dialog;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import analytics.tracker.AnalyticsManager;

import app.adapters.ActionClickListener;
import contract.TabPresenter;
import app.browser.tab.WebBrowserTabFragment;
import app.callback2.ViewClickDispatcher;
import app.dialog2.FragmentHostDialogFragment;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class TextZoomDialog extends FragmentHostDialogFragment<WebBrowserTabFragment> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sheet_browser_text_zoom, container, false);

        Bundle arguments = getArguments();
        // Defaults to 100 when "text_zoom" is missing. The same value is handed to the close
        // listener as the zoom to restore.
        int textZoom = arguments.getInt("text_zoom", 100);

        TextView tvTextSizePercent = root.findViewById(R.id.tv_text_zoom);
        tvTextSizePercent.setText(textZoom + "%");

        AppCompatSeekBar seekBar = root.findViewById(R.id.seek_bar);
        // setMin exists only from API 26. On older devices the bar starts at 0, and
        // TextSizeSeekListener clamps values below 50.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.setMin(50);
        }
        seekBar.setMax(200);
        // Progress is set before the listener is attached, so the initial value is not pushed back
        // to the presenter.
        seekBar.setProgress(textZoom);
        seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this, tvTextSizePercent));
        root.findViewById(R.id.btn_reset).setOnClickListener(new ViewClickDispatcher(seekBar, 4));
        root.findViewById(R.id.btn_negative).setOnClickListener(new CloseTextSizeClickListener(this, textZoom));
        root.findViewById(R.id.btn_positive).setOnClickListener(new ActionClickListener(1, this, seekBar));

        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        View rootView = getView();
        // getView is null when no view was created, hence the check before focusing the seek bar.
        if (rootView != null) {
            rootView.findViewById(R.id.seek_bar).requestFocus();
        }
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        Bundle arguments = getArguments();
        // Cancelling by back press or an outside tap reverts the live preview by reapplying the
        // zoom from the arguments.
        int oldTextZoom = arguments.getInt("text_zoom", 100);
        AnalyticsManager.getInstance().sendEvent("CLK_Close_TextSize", null);

        WebBrowserTabFragment tabFragment = (WebBrowserTabFragment) getParentFragment();
        if (tabFragment == null) {
            return;
        }
        ((TabPresenter) tabFragment.getPresenter()).setTextZoom(oldTextZoom);
    }

}

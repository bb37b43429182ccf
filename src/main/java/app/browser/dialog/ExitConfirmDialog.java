/*
 * Exit confirmation dialog for the browser activity that also hosts a native ad. The view is built
 * with a placeholder ad layout in its ad area. Once the view exists, a native ad presenter is
 * requested, and that presenter is destroyed when the dialog is dismissed. The static logger is
 * also used by AdLoadErrorCallback.
 */
package app.browser.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.tracker.AnalyticsManager;

import app.callback2.ClickActionListener;
import app.dispatch.CallbackAdapter;
import app.dialog2.ActivityHostDialogFragment;
import app.log.TagLogger;

import com.aldaren.ui.activity.WebBrowserActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class ExitConfirmDialog extends ActivityHostDialogFragment<WebBrowserActivity> {

    public static final TagLogger LOG = new TagLogger(ExitConfirmDialog.class.getSimpleName());

    /**
     * Ad area from the layout; it starts with one placeholder child added in onCreateView.
     */
    public LinearLayout adContainer;
    /**
     * Live ad presenter, or null before onViewCreated and after dismissal.
     */
    public com.velvotra.core.AdsManager.NativeAdPresenter adHandle;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_browser_exit_confirm, container, false);

        AnalyticsManager.getInstance().sendEvent("ACT_ShowExitDialog", null);

        TextView btnExit = view.findViewById(R.id.tv_btn_exit);
        TextView btnExitCancel = view.findViewById(R.id.tv_btn_cancel);
        btnExit.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 10));
        btnExitCancel.setOnClickListener(new ClickActionListener(this, 10));

        adContainer = view.findViewById(R.id.ll_browser_ads);
        View nativeAdView = View.inflate(requireContext(), R.layout.view_ads_native_3_placeholder, null);
        // The placeholder is inflated with no parent, so it needs explicit layout params: full
        // width, and a height that fits its content.
        adContainer.addView(nativeAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Destroying any presenter left from an earlier view keeps only one alive when the view is
        // recreated.
        if (adHandle != null) {
            adHandle.destroy();
            adHandle = null;
        }

        adHandle = com.velvotra.core.AdsManager.getInstance().createNativeAdPresenter(new CallbackAdapter(this, 13));
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The null check covers a dismissal that happens before onViewCreated, and a second
        // dismissal.
        if (adHandle != null) {
            adHandle.destroy();
            adHandle = null;
        }
    }
}

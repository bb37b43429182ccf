/*
 * Exit prompt that finishes the hosting activity when its exit button is tapped and shows a native
 * ad in a container. onCreateView fills the container with a placeholder view. onViewCreated then
 * requests a presenter with NativeAdRequestCallback, and onDismiss destroys it.
 * AdLoadErrorListener also uses the shared logger, and it dismisses this dialog when the ad fails.
 */
package app.scanner.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdsManager;

import app.ads.NativeAdRequestCallback;
import app.dialog2.ThemedAlertDialog;
import app.log.TagLogger;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class ExitConfirmDialog extends ThemedAlertDialog {
    public static final TagLogger LOG =
            TagLogger.forClass(ExitConfirmDialog.class);
    public LinearLayout adContainer;
    /**
     * At most one presenter is kept; it is destroyed and cleared before a new one is created, and
     * again on dismiss.
     */
    public AdsManager.NativeAdPresenter adHolder;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit_confirm, container);

        Button exitButton = view.findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });


        adContainer = view.findViewById(R.id.ll_ads);

        // Placeholder for the native ad
        adContainer.addView(
                View.inflate(requireContext(), R.layout.view_ads_native_1_placeholder, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        );

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Destroying any presenter left from an earlier view means a recreated view never holds
        // two at once.
        if (adHolder != null) {
            adHolder.destroy();
            adHolder = null;
        }

        adHolder = AdsManager.getInstance().createNativeAdPresenter(new NativeAdRequestCallback(this, 5));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(adHolder!=null){
            adHolder.destroy();
            adHolder=null;
        }
    }
}

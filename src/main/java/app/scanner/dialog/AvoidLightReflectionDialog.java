/*
 * Bottom sheet showing a light-reflection tip, with a height that wraps its content; its scan-now
 * button just dismisses it. However the sheet is closed, onDismiss sends the close event and posts
 * an empty result under avoid_light_reflection_result. Whoever waits on that key can then
 * continue.
 */
package app.scanner.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.tracker.AnalyticsManager;
import app.ui3.BaseBottomSheetFragment;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class AvoidLightReflectionDialog extends BaseBottomSheetFragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_avoid_light_reflection;
    }

    @Override
    public int getSheetHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_avoid_light_reflection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Button btnEnable = view.findViewById(R.id.btn_scan_now);
        btnEnable.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        AnalyticsManager.getInstance().sendEvent("CLK_CloseScanNow",null);
        Bundle result = new Bundle();
        // The same empty bundle is posted to both the parent and the child fragment manager, so a
        // listener registered on either one receives it. The bundle carries no data, only the
        // signal.
        getParentFragmentManager().setFragmentResult("avoid_light_reflection_result", result);
        getChildFragmentManager().setFragmentResult("avoid_light_reflection_result", result);
        super.onDismiss(dialog);
    }
}

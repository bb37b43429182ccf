/*
 * Full-screen dialog shown after a document export: it names the exported file, offers open and
 * share actions, and puts a native ad placeholder in its ad area. The file path and type come from
 * the fragment arguments read in onCreateView. A native ad presenter is created in onViewCreated
 * and destroyed on dismissal, with the field cleared so it is released at most once. onResume and
 * onStart restyle the host activity's status bar. onStart also sizes the dialog window and
 * installs the back-key handling, which closes both the dialog and the activity.
 */
package app.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback2.ClickActionListener;
import app.dispatch.ActionCallback;
import app.dialog2.ThemedAlertDialog;
import com.obmeren.qrcode.main.ui.activity.DocScanResultActivity;

import java.io.File;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class DocExportDialogFragment extends ThemedAlertDialog.ActivityHost<DocScanResultActivity>
        implements DialogInterface.OnKeyListener {

    public LinearLayout adsContainer;
    public com.velvotra.core.AdsManager.NativeAdPresenter adHandle;
    public String filePath;
    /**
     * Stays 0 when there are no arguments, and getInt also returns 0 when the key is missing.
     */
    public int fileType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_doc_export, container, false);
        Bundle args = getArguments();
        if (args != null) {
            filePath = args.getString("keyFilePath");
            fileType = args.getInt("fileType");
        }

        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView fileNameTextView = (TextView) view.findViewById(R.id.tv_file_name);
        TextView filePathTextView = (TextView) view.findViewById(R.id.tv_file_path);
        TextView tvOpenFile = (TextView) view.findViewById(R.id.tv_open);
        TextView tvShareFile = (TextView) view.findViewById(R.id.tv_share);
        adsContainer = view.findViewById(R.id.ll_browser_ads);
        // The placeholder view fills the container's width and wraps its height.
        View nativeAdView = View.inflate(requireContext(), R.layout.view_ads_native_3_placeholder, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        adsContainer.addView(nativeAdView, layoutParams);

        ivClose.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 6));

        // Without a path, both text views keep whatever the layout gives them.
        if (filePath != null) {
            File file = new File(filePath);
            fileNameTextView.setText(file.getName());
            filePathTextView.setText(filePath);
        }

        tvOpenFile.setOnClickListener(new ClickActionListener(this, 6));
        tvShareFile.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 6));


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // OR-ing in the light-status-bar flag keeps every other system UI flag already set on the
        // activity's decor view.
        int uiOptions = visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);
        activity.getWindow().setStatusBarColor(
                androidx.core.content.ContextCompat.getColor(activity, R.color.white));
    }

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        // Returns early when the activity is going away or the fragment has no dialog or window,
        // so nothing below touches a null or dying window.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        final View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        int uiOptions = visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);
        activity.getWindow().setStatusBarColor(
                androidx.core.content.ContextCompat.getColor(activity, R.color.white));

        // A zero dim amount leaves the activity behind the dialog undarkened; MATCH_PARENT in both
        // directions makes the window cover the screen, with bottom gravity.
        window.setDimAmount(0f);
        dialog.setOnKeyListener(this);

        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Destroying a presenter left from an earlier view keeps a re-created view from holding
        // two at once.
        if (adHandle != null) {
            adHandle.destroy();
            adHandle = null;
        }

        adHandle = com.velvotra.core.AdsManager.getInstance().createNativeAdPresenter(new ActionCallback(this, 10));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (adHandle != null) {
            adHandle.destroy();
            adHandle = null;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up of Back is handled: it closes the dialog without the saved-state check
        // and also finishes the host activity, so Back leaves the whole screen. Returning true
        // consumes that event; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            dismissAllowingStateLoss();
            if (getActivity() != null && !getActivity().isDestroyed()) {
                getActivity().finish();
            }
            return true;
        }

        return false;
    }
}

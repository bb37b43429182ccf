/*
 * Full-screen progress dialog for an AI image scan. It shows the picked image, a background and
 * texts chosen by scan type, and three status icons animated one after another. onCreateView
 * builds a chain in which each icon spins while the earlier ones show a done mark. The first
 * animator's end listener starts the second, and the second's end listener starts the third, which
 * repeats until onDestroyView cancels it. The step listeners share the icon views, and step two
 * also uses this dialog's rotationAnimator field.
 */
package app.scanner.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import app.dialog2.ThemedAlertDialog;
import app.log.TagLogger;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class AiScanProgressDialog extends ThemedAlertDialog implements DialogInterface.OnKeyListener {
    public static final TagLogger LOG = TagLogger.forClass(AiScanProgressDialog.class);

    /**
     * Captured in onAttach and used as the Glide context, so it holds a value only after
     * attachment.
     */
    public Context context;
    public ImageView previewImage;
    /**
     * Not assigned in this class; whatever Uri it holds when onCreateView runs is what Glide loads
     * into the preview.
     */
    public Uri imageUri;
    /**
     * Third-step animator, kept as a field so step two's listener can start it and onDestroyView
     * can stop its endless repeat.
     */
    public ObjectAnimator rotationAnimator;
    public String scanType;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ai_scan_progress, container, false);

        // The scan type must be present, because it is compared with equals below and a null value
        // throws.
        Bundle bundle = getArguments();
        if (bundle != null) {
            scanType = bundle.getString("keyAiScanType");
        }

        previewImage = view.findViewById(R.id.iv_show);
        ImageView scanBg = view.findViewById(R.id.iv_scan_bg);
        TextView title = view.findViewById(R.id.tv_title);
        TextView content = view.findViewById(R.id.tv_content);
        ImageView iconOne = view.findViewById(R.id.iv_icon_1);
        TextView contentOne = view.findViewById(R.id.tv_content_1);
        ImageView iconTwo = view.findViewById(R.id.iv_icon_2);
        TextView contentTwo = view.findViewById(R.id.tv_content_2);
        ImageView iconThree = view.findViewById(R.id.iv_icon_3);
        TextView contentThree = view.findViewById(R.id.tv_content_3);

        // Only PLANT and ANIMAL are recognised; any other type keeps the layout's default
        // background and texts.
        if (scanType.equals("PLANT")) {
            Glide.with(context)
                    .load(R.drawable.img_ai_scan_progress_plant)
                    .into(scanBg);
            title.setText(R.string.text_ai_scan_progress_title);
            content.setText(R.string.text_ai_scan_progress_plant_content);
            contentOne.setText(R.string.text_ai_scan_progress_tip_1);
            contentTwo.setText(R.string.text_ai_scan_progress_tip_plant_1);
            contentThree.setText(R.string.text_ai_scan_progress_tip_plant_2);
        } else if (scanType.equals("ANIMAL")) {
            Glide.with(context)
                    .load(R.drawable.img_ai_scan_progress_animal)
                    .into(scanBg);
            title.setText(R.string.text_ai_scan_progress_title);
            content.setText(R.string.text_ai_scan_progress_animal_content);
            contentOne.setText(R.string.text_ai_scan_progress_tip_1);
            contentTwo.setText(R.string.text_ai_scan_progress_tip_animal_1);
            contentThree.setText(R.string.text_ai_scan_progress_tip_animal_2);
        }
        Glide.with(context)
                .load(imageUri)
                .into(previewImage);

        // Each of the first two steps spins for 800 ms and repeats 3 times, which makes 4 turns or
        // 3200 ms before its end listener fires. The third icon therefore starts after 6400 ms and
        // then keeps turning.
        ObjectAnimator rotation1 = ObjectAnimator.ofFloat(iconOne, "rotation", 0f, 360f);
        rotation1.setDuration(800);
        rotation1.setRepeatCount(3);

        ObjectAnimator rotation2 = ObjectAnimator.ofFloat(iconTwo, "rotation", 0f, 360f);
        rotation2.setDuration(800);
        rotation2.setRepeatCount(3);

        rotationAnimator = ObjectAnimator.ofFloat(iconThree, "rotation", 0f, 360f);
        rotationAnimator.setDuration(800);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // This wiring forms the chain: step one's end starts rotation2, step two's end starts
        // rotationAnimator, and step three only marks its icon done when it ends.
        rotation1.addListener(new AiScanStep1Listener(iconOne, iconTwo, iconThree, rotation2));

        rotation2.addListener(new AiScanStep2Listener(this, iconOne, iconTwo, iconThree));

        rotationAnimator.addListener(new AiScanStep3Listener(iconOne, iconTwo, iconThree));

        // Sets the initial state before the first start; AiScanStep1Listener applies the same
        // state again when rotation1 starts.
        iconOne.setVisibility(View.VISIBLE);
        iconTwo.setVisibility(View.INVISIBLE);
        iconThree.setVisibility(View.INVISIBLE);

        iconOne.setImageResource(R.drawable.img_ai_scan_loading);
        iconTwo.setImageResource(R.drawable.img_ai_scan_loading);
        iconThree.setImageResource(R.drawable.img_ai_scan_loading);

        rotation1.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the endless animator stops it from driving the third icon after the view is
        // gone. Android's animator reports an end on cancel if it had started, so step three's
        // listener then marks the icon done.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set the width and height of the Dialog to match the screen size
        Dialog dialog = getDialog();
        Activity activity = getActivity();
        if (dialog != null && activity != null && dialog.getWindow() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // MATCH_PARENT in both directions makes the dialog window fill the screen; the window
            // is resized only when the dialog, the activity and the window all exist.
            int screenWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int screenHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(screenWidth, screenHeight);
        }
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true only for the release of the back key, marking that event as handled; the
        // key press and every other key return false.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
    }
}

/*
 * Dialog fragment that asks for a single-line URL and hands the trimmed text to a
 * FavoriteCallback. onCreateDialog builds the input field and reads the scene argument, and
 * onStart then rebinds the positive button to submitFavorite. Cancel goes through
 * ConfirmClickListener, which logs a cancel event. onResume focuses the field and forces the soft
 * keyboard up, and onPause hides it again. Create the dialog through newInstance so the scene
 * argument is present.
 */
package app.scanner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.rengwuxian.materialedittext.MaterialEditText;

import analytics.tracker.AnalyticsManager;
import app.dialog2.ThemedAlertDialog;

import java.util.HashMap;
import java.util.Map;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class AddFavoriteDialog extends ThemedAlertDialog {
    public static final int DEFAULT_INDEX = 0;
    public MaterialEditText inputField;
    /**
     * Scene label sent with the add and cancel analytics events; onCreateDialog replaces it from
     * the arguments, and it becomes null if the arguments have no scene key.
     */
    public String sceneName = "ScannedHistory";
    // Used when the hosting activity does not implement FavoriteCallback
    public FavoriteCallback callback;


    public interface FavoriteCallback {
        void onFavoriteAdded(String uri);
    }

    public static AddFavoriteDialog newInstance(String scene) {
        Bundle args = new Bundle();
        args.putString("scene", scene);
        AddFavoriteDialog fragment = new AddFavoriteDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Button positiveButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        // Replacing the listener after the dialog is shown sends taps straight to submitFavorite
        // through ActionClickListener action 0, bypassing the builder's listener for that button;
        // submitFavorite does its own dismiss.
        positiveButton.setOnClickListener(new ActionClickListener(this, 0));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested before the keyboard is shown, so the forced soft input targets this
        // field.
        inputField.requestFocus();
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public void submitFavorite() {
        FragmentActivity activity = getActivity();
        // Only surrounding whitespace is removed; an empty entry is still passed on as an empty
        // string.
        String url = inputField.getText().toString().trim();
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("scene", sceneName);
        analytics.sendEvent("CLK_AddFavorite", params);

        // A hosting activity that implements FavoriteCallback takes priority over the callback
        // field; if neither exists, the event is still sent and the dialog still closes.
        if (activity instanceof FavoriteCallback) {
            ((FavoriteCallback) activity).onFavoriteAdded(url);
        } else if (callback != null) {
            callback.onFavoriteAdded(url);
        }

        dismiss();
    }

    @Override
    public void onPause() {
        // Hides the keyboard opened in onResume before the fragment pauses.
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }
        super.onPause();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without a context the field cannot be built, so the fallback dialog is returned instead.
        if (getContext() == null) {
            return createFallbackDialog();
        }
        inputField = new MaterialEditText(getContext());
        inputField.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
        inputField.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
        inputField.setHint(R.string.text_add_favorite_hint);
        inputField.setFloatingLabelText(null);
        inputField.setSingleLine(true);
        LinearLayout.LayoutParams inputFiledLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        int hPadding = getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal);
        int vPadding = getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical);
        inputFiledLayout.setMargins(hPadding, vPadding, hPadding, vPadding);
        inputField.setLayoutParams(inputFiledLayout);

        // Reading the scene here sets sceneName before either button can be tapped, because both
        // buttons report it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sceneName = bundle.getString("scene");
        }
        ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_add_favorite);
        // The input field becomes the dialog body, and the margins set above give it the theme's
        // content padding on each side.
        builder.customView = inputField;
        builder.setNegativeButton(R.string.cancel, new ConfirmClickListener(this, 0));
        builder.setPositiveButton(R.string.add, (dialog, which) -> submitFavorite());
        return builder.create();
    }


}

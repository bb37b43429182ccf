/*
 * Builds a confirmation sheet from the fragment arguments. The title names the target app by its
 * installed label and falls back to the raw package name. The body shows the intent's data URI.
 * The positive button hands the intent to ClickHandler, while the negative one only dismisses the
 * sheet.
 */
package app.browser.dialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialog2.ActivityHostDialogFragment;
import app.scanner.dialog.ClickHandler;

import com.aldaren.ui.activity.WebBrowserActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Asks before a page hands its link to another app. Arguments: "intent" (the intent to start) and
 * "package_name" (the app that handles it, named by its label when installed).
 */
public class BrowserDialog extends ActivityHostDialogFragment<WebBrowserActivity> {

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sheet_browser_confirm, container, false);
        Bundle args = requireArguments();
        Intent intent = args.getParcelable("intent");
        String packageName = args.getString("package_name");

        // appName starts as the package name, so a missing or uninstalled package still gives
        // title text; a null package name becomes an empty string in the title below.
        String appName = packageName;
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = requireContext().getPackageManager();
            try {
                appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed: the package name is shown as it is.
            }
        }

        ((TextView) root.findViewById(R.id.tv_title)).setText(getString(R.string.open_app_confirm,
                appName != null ? appName : ""));
        TextView content = root.findViewById(R.id.tv_content);
        // Without a data URI there is nothing to show, so the body line is hidden rather than left
        // blank.
        if (intent != null && intent.getData() != null) {
            content.setText(intent.getData().toString());
        } else {
            content.setVisibility(View.GONE);
        }

        TextView negative = root.findViewById(R.id.btn_negative);
        negative.setText(R.string.cancel);
        negative.setOnClickListener(v -> dismissSafely(getActivity()));

        TextView positive = root.findViewById(R.id.btn_positive);
        positive.setText(R.string.open);
        // ClickHandler receives this fragment and the intent, which is null when the "intent"
        // argument was absent.
        positive.setOnClickListener(new ClickHandler(this, intent, 1));
        return root;
    }
}

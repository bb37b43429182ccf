/*
 * Shows a confirmation sheet whose title is the file name and whose body is the URL, both read
 * from the fragment arguments. Cancel goes through ActionClickListener2. Confirming dismisses the
 * sheet and then starts the download on the host activity with all four values.
 */
package app.browser.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callback2.ActionClickListener2;
import app.dialog2.ActivityHostDialogFragment;

import com.aldaren.ui.activity.WebBrowserActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Asks before a file the page offers is downloaded. Arguments: url, mime_type, file_name,
 * referrer_url; confirming hands them to WebBrowserActivity.startDownload.
 */
public class DownloadDialog extends ActivityHostDialogFragment<WebBrowserActivity> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sheet_browser_confirm, container, false);
        Bundle args = requireArguments();
        String url = args.getString("url");
        String mimeType = args.getString("mime_type");
        String fileName = args.getString("file_name");
        // The four values are read once here and captured by the confirm listener below, so later
        // changes to the arguments bundle do not reach the download.
        String referrerUrl = args.getString("referrer_url");

        ((TextView) root.findViewById(R.id.tv_title)).setText(fileName);
        ((TextView) root.findViewById(R.id.tv_content)).setText(url);

        TextView negative = root.findViewById(R.id.btn_negative);
        negative.setText(R.string.cancel);
        negative.setOnClickListener(new ActionClickListener2(this, 5));

        TextView positive = root.findViewById(R.id.btn_positive);
        positive.setText(R.string.downloads);
        positive.setOnClickListener(v -> {
            // The activity is taken before the sheet is dismissed, and the null check covers a
            // sheet that is already detached; dismissAllowingStateLoss does not throw if the
            // activity has already saved its state.
            WebBrowserActivity activity = (WebBrowserActivity) getActivity();
            dismissAllowingStateLoss();
            if (activity != null) {
                activity.startDownload(url, mimeType, fileName, referrerUrl);
            }
        });
        return root;
    }
}

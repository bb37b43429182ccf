/*
 * Confirmation sheet for deleting a bookmark, shown inside a WebBrowserTabFragment. It reads the
 * bookmark id and title from its arguments and shows the title with a fixed confirmation message.
 * Cancel is wired to a shared action listener, and delete to an UnfavouriteClickListener that
 * carries the id.
 */
package app.browser.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.browser.tab.WebBrowserTabFragment;
import app.dialog2.FragmentHostDialogFragment;
import app.scanner.dialog.ActionClickListener;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class DeleteBookmarkDialog extends FragmentHostDialogFragment<WebBrowserTabFragment> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sheet_browser_confirm, container, false);
        // Arguments must be set before the sheet is shown. getLong yields 0 if "bookmark_id" is
        // absent, and getString yields null for a missing title, which leaves the title view
        // empty.
        Bundle arguments = getArguments();
        long bookmarkId = arguments.getLong("bookmark_id");
        String title = arguments.getString("title");

        ((TextView)root.findViewById(R.id.tv_title)).setText(title);
        ((TextView)root.findViewById(R.id.tv_content)).setText(R.string.delete_bookmark_confirm);

        TextView tvNegative = root.findViewById(R.id.btn_negative);
        tvNegative.setText(R.string.cancel);
        tvNegative.setOnClickListener(new ActionClickListener(this, 3));

        TextView tvPositive = root.findViewById(R.id.btn_positive);
        tvPositive.setText(R.string.delete);
        tvPositive.setOnClickListener(new UnfavouriteClickListener(this, bookmarkId));
        return root;
    }
}

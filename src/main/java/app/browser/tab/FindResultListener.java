/*
 * Keeps the location bar's find-in-page counter and its previous and next buttons in step with
 * each find result the tab's WebView reports. An empty search field hides the counter and disables
 * both buttons. Otherwise the counter shows a one-based "active/total" value, coloured as a
 * no-match state when there are no matches. The buttons only allow moving to a match that exists.
 */
package app.browser.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldaren.ui.view.BrowserLocationBar;

import java.util.Locale;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class FindResultListener implements WebView.FindListener {
    public final WebBrowserTabFragment host;

    public FindResultListener(WebBrowserTabFragment webBrowserTabFragment) {
        this.host = webBrowserTabFragment;
    }

    // i is the index of the active match, i2 the number of matches
    @Override
    public final void onFindResultReceived(int i, int i2, boolean z) {
        BrowserLocationBar locationBar = this.host.locationBar;
        if (TextUtils.isEmpty(locationBar.searchInput.getText())) {
            locationBar.searchIndexText.setVisibility(View.GONE);
            locationBar.previousButton.setEnabled(false);
            locationBar.nextButton.setEnabled(false);
        } else {
            locationBar.searchPending = true;
            locationBar.searchIndexText.setVisibility(View.VISIBLE);
            if (i2 == 0) {
                locationBar.searchIndexText.setText("0/0");
                TextView textView = locationBar.searchIndexText;
                Context context = locationBar.getContext();
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.browser_find_in_page_none));
            } else {
                // The reported index is zero-based, so index 0 of 3 matches is shown as "1/3".
                locationBar.searchIndexText.setText(String.format(Locale.US, "%d/%d", Integer.valueOf(i + 1), Integer.valueOf(i2)));
                TextView textView = locationBar.searchIndexText;
                Context context = locationBar.getContext();
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color));
            }
            // With index 0 of 3, previous is disabled and next enabled; with index 2 of 3,
            // previous is enabled and next disabled; with no matches both are disabled.
            locationBar.previousButton.setEnabled(i > 0);
            locationBar.nextButton.setEnabled(i < i2 - 1);
        }
    }
}

/*
 * Handles a tap in the search-engine dialog. The tapped index picks a name from engines, which is
 * stored under search_engine in the secure_browser preferences, and then the settings list is
 * rebuilt. The dialog is dismissed in every case.
 */
package base;

import android.content.Context;
import android.content.DialogInterface;

import com.aldaren.ui.activity.WebBrowserSettingsActivity;

/** A choice in the search-engine dialog: saves that engine and shows it in the settings list. */
public final class SearchEngineListener implements DialogInterface.OnClickListener {
    public final WebBrowserSettingsActivity.SearchEngineDialog dialog;
    public final String[] engines;

    public SearchEngineListener(WebBrowserSettingsActivity.SearchEngineDialog dialog, String[] engines) {
        this.dialog = dialog;
        this.engines = engines;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        WebBrowserSettingsActivity activity = (WebBrowserSettingsActivity) dialog.getActivity();
        // Saving is skipped when the fragment is no longer attached or when which falls outside
        // the array: negative, as the dialog's button constants are, or too large, e.g. which 3
        // with 3 engines.
        if (activity != null && which >= 0 && which < engines.length) {
            activity.getSharedPreferences("secure_browser", Context.MODE_PRIVATE).edit().putString("search_engine", engines[which]).apply();
            activity.initSettingsList();
        }
        // Unlike dismiss, this does not throw if the click arrives after the activity has saved
        // its state.
        dialog.dismissAllowingStateLoss();
    }
}

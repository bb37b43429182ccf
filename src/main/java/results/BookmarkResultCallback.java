/*
 * Receives the result of the screen opened for bookmarks and passes the chosen url to the
 * browser's presenter through showHistory.
 */
package results;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.aldaren.ui.activity.WebBrowserActivity;

/**
 * The bookmark list returns the chosen "url"; the browser opens it.
 */
public final class BookmarkResultCallback implements ActivityResultCallback<ActivityResult> {
    public final WebBrowserActivity activity;

    public BookmarkResultCallback(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // Canceled results, results without data and data without a "url" extra are ignored, so
        // showHistory never receives null.
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getStringExtra("url") != null) {
            activity.getPresenter().showHistory(data.getStringExtra("url"));
        }
    }
}

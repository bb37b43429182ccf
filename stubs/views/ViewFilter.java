// Stand-in for Facebook SDK internal: tells which views the codeless indexer skips (hidden ones).
package views;

import android.view.View;

public final class ViewFilter {
    private ViewFilter() {
    }

    public static boolean isExcluded(View view) {
        return view.getVisibility() != View.VISIBLE;
    }
}

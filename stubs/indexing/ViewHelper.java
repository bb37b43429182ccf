// Stand-in for Facebook SDK internal: view-tree helpers of the codeless indexer (child views, visible text).
package indexing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public final class ViewHelper {
    private ViewHelper() {
    }

    /** The direct children of a view group; empty for any other view. */
    public static ArrayList<View> getChildViews(View view) {
        ArrayList<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
        }
        return children;
    }

    /** The text a TextView shows; "" for other views. */
    public static String getText(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? "" : text.toString();
        }
        return "";
    }
}

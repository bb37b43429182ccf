/*
 * Resolves a theme attribute in the context's current theme to the resource id it references,
 * returning defaultResId when the attribute is unset.
 */
package app.ui2;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeUtils {
    public static int getThemeResourceId(Context context, int themeAttributeId, int defaultResId) {
        TypedArray attribute1 = context.obtainStyledAttributes(new int[]{themeAttributeId});
        int attributeId = attribute1.getResourceId(0, defaultResId);
        // The TypedArray must be recycled once its value has been read, and must not be used
        // afterwards.
        attribute1.recycle();
        return attributeId;
    }
}

/*
 * Immutable pairing of an Android context with the content type it serves.
 */
package app.model.filter;

import android.content.Context;

public final class ResultContext {

    public final Context context;
    public final ContentType type;

    public ResultContext(Context context, ContentType type) {
        this.context = context;
        this.type = type;
    }
}

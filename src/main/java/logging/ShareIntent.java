/*
 * Builds an ACTION_SEND intent from the builder's type and optional text, then starts it through a
 * chooser and reports whether any activity could take it.
 */
package logging;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

/** Shares text (or content of a given type) through the system chooser. */
public final class ShareIntent {
    public final Builder builder;

    public ShareIntent(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        public final Activity activity;
        /**
         * Defaults to plain text; a caller sharing other content sets its MIME type here.
         */
        public String type = "text/plain";
        public String text;
        public String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }
    }

    /** Opens the chooser; false when nothing can share it. */
    public boolean share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(this.builder.type);
        // Without text, the intent carries only its type and no EXTRA_TEXT.
        if (this.builder.text != null) {
            send.putExtra(Intent.EXTRA_TEXT, this.builder.text);
        }
        try {
            this.builder.activity.startActivity(Intent.createChooser(send, this.builder.title));
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("ShareIntent", "No app can share", e);
            return false;
        }
    }
}

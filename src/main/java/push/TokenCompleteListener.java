package push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.log.TagLogger;

/** Receives the push token fetch: keeps the token when it succeeded, logs the failure otherwise. */
public final class TokenCompleteListener implements OnCompleteListener {
    public static final TagLogger logger = new TagLogger("TokenCompleteListener");
    /** The last push token received in this process, or null. */
    public static volatile String lastToken;

    /** The push preferences the token belongs to. */
    public final Object preferences;

    public TokenCompleteListener(Object preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            logger.warn("Fetching push token failed", task.getException());
            return;
        }
        Object token = task.getResult();
        lastToken = token == null ? null : token.toString();
        logger.debug("Push token received: " + (lastToken == null ? "null" : "length " + lastToken.length()));
    }
}

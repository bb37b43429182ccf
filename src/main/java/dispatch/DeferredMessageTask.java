package dispatch;

import android.content.Context;
import android.content.Intent;

/** Starts a prepared intent later (posted by the guide screens); the int is the merged-task case. */
public final class DeferredMessageTask implements Runnable {
    public final int kind;
    public final Context context;
    public final Intent intent;

    public DeferredMessageTask(int kind, Context context, Intent intent) {
        this.kind = kind;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}

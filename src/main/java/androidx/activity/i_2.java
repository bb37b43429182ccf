/*
 * Reports a failed IntentSender launch for request code b. It dispatches result code 0
 * (Activity.RESULT_CANCELED) to the registry with an Intent whose action names the intent-sender
 * request contract and whose extra carries the SendIntentException c.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultRegistry;

public final class i_2 implements Runnable {

    public final ActivityResultRegistry d;
    public final int b;
    public final IntentSender.SendIntentException c;

    public i_2(ActivityResultRegistry componentActivity$a, int n, IntentSender.SendIntentException sendIntentException) {
        this.d = componentActivity$a;
        this.b = n;
        this.c = sendIntentException;
    }

    @Override
    public void run() {
        Intent intent =
                new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                this.c);
        d.dispatchResult(b, 0, intent);
    }
}

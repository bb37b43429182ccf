/*
 * Delivers a permission answer to the activity's resultListener as a plain boolean.
 */
package app.dispatch;

import androidx.activity.result.ActivityResultCallback;

import app.dialog.ThinkActivity;

/** The answer to ThinkActivity's permission request, handed to its waiting resultListener. */
public final class ResultCallback implements ActivityResultCallback<Boolean> {
    public final ThinkActivity activity;
    public final int kind;

    public ResultCallback(ThinkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // With no listener set, the answer is dropped.
        if (activity.resultListener != null) {
            // Boolean.TRUE.equals turns a null result into false instead of failing on unboxing.
            activity.resultListener.accept(Boolean.TRUE.equals(granted));
        }
    }
}

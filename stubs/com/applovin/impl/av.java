// Stand-in for an SDK-named class: Firebase Messaging's notification-delegation start-up step (app/dispatch/StartupTaskRunnable runs it).
package com.applovin.impl;

public final class av implements Runnable {
    public final android.content.Context context;
    public final boolean flag;
    public final com.google.android.gms.tasks.TaskCompletionSource completion;

    public av(android.content.Context context, boolean flag, com.google.android.gms.tasks.TaskCompletionSource completion) {
        this.context = context;
        this.flag = flag;
        this.completion = completion;
    }

    // An SDK start-up step with nothing to start here: its task completes at once.
    @Override
    public void run() {
        completion.trySetResult(null);
    }
}

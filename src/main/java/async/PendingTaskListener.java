package async;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Settles the task of this$0 with a callable's value or exception. */
public final class PendingTaskListener implements PendingTask.Listener {
    public final TaskCompletionSource<Object> this$0;

    public PendingTaskListener(TaskCompletionSource<Object> source) {
        this.this$0 = source;
    }
}

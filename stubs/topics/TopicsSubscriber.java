// Stand-in for Firebase Messaging internal: queues topic operations and syncs them. There is no
// messaging service here, so a sync fails each queued operation.
package topics;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;

public final class TopicsSubscriber {
    private final Queue<TopicOperation> operations = new ArrayDeque<>();
    private final Queue<TaskCompletionSource<Void>> completions = new ArrayDeque<>();

    public synchronized Task<Void> scheduleOperation(TopicOperation operation) {
        TaskCompletionSource<Void> completion = new TaskCompletionSource<>();
        operations.add(operation);
        completions.add(completion);
        return completion.getTask();
    }

    public synchronized void startSyncIfNeeded() {
        while (!operations.isEmpty()) {
            operations.poll();
            completions.poll().trySetException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
    }
}

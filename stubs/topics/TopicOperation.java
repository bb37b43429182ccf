// Stand-in for Firebase Messaging internal: a queued topic subscribe ("S") or unsubscribe ("U").
package topics;

public final class TopicOperation {
    public final String operation;
    public final String topic;

    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}

// Stand-in for Facebook SDK: the parameters of one custom app event that a gateway event takes over.
package n6;

public enum AppEventParam {
    EVENT_NAME("event_name"),
    EVENT_TIME("event_time");

    /** The parameter's key in the custom event. */
    public final String rawValue;

    AppEventParam(String rawValue) {
        this.rawValue = rawValue;
    }
}

// Stand-in for Facebook SDK: the top-level fields of an app-event request that go into a gateway event's user or app data.
package n6;

public enum AppEventField {
    /** A JSON object, sent as a string, whose entries all go into the user data. */
    USER_DATA("user_data");

    /** The field's key in the request. */
    public final String rawValue;

    AppEventField(String rawValue) {
        this.rawValue = rawValue;
    }
}

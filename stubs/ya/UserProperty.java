// Stand-in for Firebase / Google Analytics measurement internals: a user property's name, origin, set time and value.
package ya;

public class UserProperty {
    public final String name;
    public final String origin;
    public final long timestamp;
    public final Object value;

    public UserProperty(String name, String origin, long timestamp, Object value) {
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.value = value;
    }
}

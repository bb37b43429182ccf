// Stand-in for CameraX internal (Config.Option): the key of one configuration option, with the object
// it stands for (a CaptureRequest.Key for capture request options).
package z;

public class ConfigOption {
    public final String id;
    public final Object token;

    public ConfigOption(String id) {
        this(id, null);
    }

    public ConfigOption(String id, Object token) {
        this.id = id;
        this.token = token;
    }

    /** The object this option stands for. */
    public Object getKey() {
        return token;
    }

    /** Options are equal by id. */
    @Override
    public boolean equals(Object other) {
        return other instanceof ConfigOption && id.equals(((ConfigOption) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}

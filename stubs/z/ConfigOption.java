// Stand-in for CameraX internal (Config.Option): the key of one configuration option.
package z;

public class ConfigOption {
    public final String id;

    public ConfigOption(String id) {
        this.id = id;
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

// Stand-in for CameraX internal (Config.Option): the key of one configuration option.
package z;

public class ConfigOption {
    public final String id;

    public ConfigOption(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}

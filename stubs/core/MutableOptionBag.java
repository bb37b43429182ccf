// Stand-in for CameraX internal MutableOptionsBundle: a Config whose options can be set.
package core;

public class MutableOptionBag extends OptionBag {
    public static MutableOptionBag create() {
        return new MutableOptionBag();
    }

    /** A mutable copy of the options of config. */
    public static MutableOptionBag copyOf(OptionBag config) {
        MutableOptionBag copy = new MutableOptionBag();
        copy.options.putAll(config.options);
        return copy;
    }

    public void put(z.ConfigOption key, Object value) {
        insertOption(key, value);
    }
}

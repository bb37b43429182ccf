// Stand-in for CameraX internal OptionsBundle.emptyBundle(): the Config with no options.
package core;

import cameraimpl.OptionsSnapshot;

public final class OptionBags {
    public static final OptionBag EMPTY = new OptionsSnapshot(new OptionBag());

    private OptionBags() {
    }
}

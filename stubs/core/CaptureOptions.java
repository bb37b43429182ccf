// Stand-in for CameraX internal UseCaseConfig: the options of one use case.
package core;

import z.ConfigOption;

public class CaptureOptions<T> extends OptionBag {
    public static final ConfigOption DEFAULT_SESSION_CONFIG = new ConfigOption("camerax.core.useCase.defaultSessionConfig");

    /** The session config the use case starts from, or null. */
    public ProcessorConfigHolder defaultHolder() {
        return getOrDefault(DEFAULT_SESSION_CONFIG, null);
    }
}

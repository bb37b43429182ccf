package frc.store;

/** Holds the latest snapshot of one set of remote-config values. */
public final class ConfigCache {
    private volatile ConfigSnapshot snapshot;

    public ConfigSnapshot getSnapshot() {
        return this.snapshot;
    }

    public void put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}

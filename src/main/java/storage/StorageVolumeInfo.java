package storage;

/**
 * A mounted storage volume: its root path and whether it is the primary (emulated) one.
 */
public final class StorageVolumeInfo {
    public final String path;
    public final boolean primary;

    public StorageVolumeInfo(String path, boolean primary) {
        this.path = path;
        this.primary = primary;
    }
}

package util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import storage.StorageVolumeInfo;

/**
 * The device's storage volumes, primary first. Callers cache the list in cachedVolumes under
 * this class's lock.
 */
public final class StorageUtils {
    public static List<StorageVolumeInfo> cachedVolumes;

    private StorageUtils() {
    }

    public static List<StorageVolumeInfo> loadStorageVolumes() {
        ArrayList<StorageVolumeInfo> volumes = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null) {
            volumes.add(new StorageVolumeInfo(primary.getAbsolutePath(), true));
        }
        // Removable volumes are mounted beside the primary one under /storage.
        File[] mounted = new File("/storage").listFiles();
        if (mounted != null) {
            for (File dir : mounted) {
                String name = dir.getName();
                if (dir.isDirectory() && dir.canRead() && !"emulated".equals(name) && !"self".equals(name)) {
                    volumes.add(new StorageVolumeInfo(dir.getAbsolutePath(), false));
                }
            }
        }
        return volumes;
    }
}

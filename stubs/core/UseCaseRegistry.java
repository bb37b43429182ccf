// Stand-in for CameraX internal UseCaseAttachState: the use cases of one camera, whether each is
// attached and active, and its session config.
package core;

import java.util.LinkedHashMap;

public class UseCaseRegistry {
    public final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>();

    public static final class Entry {
        public ProcessorConfigHolder config;
        public boolean attached;
        public boolean active;

        public Entry(ProcessorConfigHolder config) {
            this.config = config;
        }
    }

    /** Replaces the config of a known use case. */
    public void updateConfig(String useCaseId, ProcessorConfigHolder config) {
        Entry entry = entries.get(useCaseId);
        if (entry != null) {
            entry.config = config;
        }
    }

    public void update(String useCaseId, ProcessorConfigHolder config) {
        updateConfig(useCaseId, config);
    }

    public void setInactive(String useCaseId) {
        Entry entry = entries.get(useCaseId);
        if (entry != null) {
            entry.active = false;
            if (!entry.attached) {
                entries.remove(useCaseId);
            }
        }
    }
}

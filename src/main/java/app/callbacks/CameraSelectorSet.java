/*
 * Picks cameras by running an ordered chain of filters over their camera infos. filterCameras maps
 * each camera to its info, passes the infos through filterCameraInfos, then keeps the cameras
 * whose info survived, in their original order. select takes the first of those cameras. The two
 * preset sets each hold a single lens facing filter, 0 for DEFAULT_BACK and 1 for DEFAULT_FRONT,
 * and getLensFacing reads that value back.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraSelectorSet {
    public static final CameraSelectorSet DEFAULT_BACK;
    public static final CameraSelectorSet DEFAULT_FRONT;
    /**
     * Filters run in insertion order, and each one sees the previous filter's output.
     */
    public final LinkedHashSet<Transformer> cameraFilters;

    static {
        LinkedHashSet<Transformer> linkedHashSet = new LinkedHashSet<>();
        linkedHashSet.add(new z.LensFacingFilter(0));
        DEFAULT_BACK = new CameraSelectorSet(linkedHashSet);
        LinkedHashSet<Transformer> linkedHashSet2 = new LinkedHashSet<>();
        linkedHashSet2.add(new z.LensFacingFilter(1));
        DEFAULT_FRONT = new CameraSelectorSet(linkedHashSet2);
    }

    public CameraSelectorSet(LinkedHashSet<Transformer> linkedHashSet) {
        this.cameraFilters = linkedHashSet;
    }

    public LinkedHashSet<z.CameraInternal> filterCameras(LinkedHashSet<z.CameraInternal> linkedHashSet) {
        ArrayList arrayList = new ArrayList();
        Iterator<z.CameraInternal> it = linkedHashSet.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getCameraInfo());
        }
        // Matching is by info equality, so a camera is kept only when its own info is still in the
        // filtered list.
        List filtered = filterCameraInfos(arrayList);
        LinkedHashSet<z.CameraInternal> linkedHashSet2 = new LinkedHashSet<>();
        for (z.CameraInternal camera : linkedHashSet) {
            if (filtered.contains(camera.getCameraInfo())) {
                linkedHashSet2.add(camera);
            }
        }
        return linkedHashSet2;
    }

    public final List filterCameraInfos(ArrayList arrayList) {
        // Work starts on a copy, and each filter gets an unmodifiable view, so no filter can
        // change the caller's list.
        ArrayList arrayList2 = new ArrayList(arrayList);
        Iterator<Transformer> it = this.cameraFilters.iterator();
        List list = arrayList2;
        while (it.hasNext()) {
            list = it.next().transform(Collections.unmodifiableList(list));
        }
        // retainAll drops anything a filter added that was not among the input infos, so the
        // result is always a subset of the input.
        list.retainAll(arrayList);
        return list;
    }

    // Returns the single lens facing required by the filters, or null when none is set.
    public final Integer getLensFacing() {
        Iterator<Transformer> it = this.cameraFilters.iterator();
        Integer lensFacing = null;
        while (it.hasNext()) {
            Transformer transformer = it.next();
            if (transformer instanceof z.LensFacingFilter) {
                Integer filterLensFacing = ((z.LensFacingFilter) transformer).lensFacing;
                if (lensFacing == null) {
                    lensFacing = filterLensFacing;
                    continue;
                }
                // Two filters of facing 0 give 0, but filters of 0 and 1 throw.
                if (!lensFacing.equals(filterLensFacing)) {
                    throw new IllegalStateException("Multiple conflicting lens facing requirements exist.");
                }
            }
        }
        return lensFacing;
    }

    public final z.CameraInternal select(LinkedHashSet linkedHashSet) {
        // The filtered set's iteration order decides which camera wins; an empty result throws
        // IllegalArgumentException instead of returning null.
        Iterator<z.CameraInternal> it = filterCameras(linkedHashSet).iterator();
        if (!it.hasNext()) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        z.CameraInternal camera = it.next();
        return camera;
    }
}

/*
 * Declares a transform from a list to a new ArrayList. Its constants are computed when the
 * interface initializes, and INITIALIZED is always true after a GuardedState is built over a fresh
 * lock object.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.List;

import cameraimpl.GuardedState;

public interface Transformer {

    int BASE_INDEX = baseIndex();

    static int baseIndex() {
        return 0;
    }

    boolean INITIALIZED = initialize();

    static boolean initialize() {
        Object lock = new Object();
        new GuardedState(lock);
        return true;
    }

    ArrayList transform(List items);
}

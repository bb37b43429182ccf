package app.inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.BaseException;

/** Exception for dependency cycles. */
public final class DependencyCycleException extends BaseException {
    /**
     * Constructs the exception.
     * 
     * @param cycle the cycle
     */
    public DependencyCycleException(ArrayList cycle) {
        // The message lists the cycle's elements in order, each through its own toString.
        super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
        this.cycle = cycle;
    }

    /** The cycle. */
    public final List<Component<?>> cycle;
}

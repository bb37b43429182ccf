package app.callbacks;

import z.ImageInstance;

/**
 * A factory of instances to be consumed.
 */
public interface InstanceFactory {

    /**
     * Called each time a new instance is needed.
     */
    ImageInstance newInstance();
}

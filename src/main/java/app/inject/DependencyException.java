package app.inject;

import common.BaseException;

/** Dependency exception carrying a message. */
public final class DependencyException extends BaseException {
    /**
     * Constructs the exception.
     * 
     * @param message the message
     */
    public DependencyException(String message) {
        // Carries only a message, with no cause attached.
        super(message);
    }
}

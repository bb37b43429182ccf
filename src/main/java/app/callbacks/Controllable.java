package app.callbacks;

import future.ResultFuture;

public interface Controllable {
    /**
     * Checked exception that carries only a message.
     */
    final class ControlException extends Exception {
        public ControlException(String str) {
            super(str);
        }
    }

    /**
     * Completes asynchronously instead of blocking the caller.
     */
    ResultFuture<Void> setEnabledAsync(boolean enabled);
}

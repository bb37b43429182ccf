/*
 * Declares an asynchronous enable switch that returns a future, plus a checked exception carrying
 * a message.
 */
package app.callbacks;

import com.google.common.util.concurrent.ListenableFuture;

public interface Controllable {
    final class ControlException extends Exception {
        public ControlException(String str) {
            super(str);
        }
    }

    ListenableFuture<Void> setEnabledAsync(boolean enabled);
}

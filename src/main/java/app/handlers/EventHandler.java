package app.handlers;

/** Owner of the log tag of the app's event handling (registered in MainApplication). */
public final class EventHandler {
    private EventHandler() {
    }
}

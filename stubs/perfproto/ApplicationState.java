// Stand-in for Firebase Performance internal: the app state an event was recorded in.
package perfproto;

public enum ApplicationState {
    APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND
}

package app.remoteconfig;

/** The application side that remote config reports ready and refreshed to. */
public interface AppComponent {
}

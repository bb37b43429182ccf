package app.installations;

/** The auth token of this app installation, used to open config-update connections. */
public abstract class AuthTokenResult {
    public abstract String getToken();
}

package app.common;

/** Listener handed to the ad inspector from the ads debug screen; nothing follows its closing. */
public final class SimpleCallback {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }
}

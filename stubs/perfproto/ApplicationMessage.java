// Stand-in for Firebase Performance internal: the application info sent with each event.
package perfproto;

public final class ApplicationMessage {
    public String appId;
    public AndroidInfo androidInfo;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setAppId(ApplicationMessage message, String appId) {
        message.appId = appId;
    }

    public static void setAndroidInfo(ApplicationMessage message, AndroidInfo info) {
        message.androidInfo = info;
    }

    public static final class Builder {
        /** The message being built, written in place. */
        public ApplicationMessage c = new ApplicationMessage();

        /** Makes the message ready for a write (written in place here). */
        public void o() {
        }

        public ApplicationMessage m() {
            return c;
        }
    }
}

// Stand-in for Facebook SDK: the signed-in user's access token. No one signs in here, so there is no current one.
package sdkcore;

import java.util.Date;

public final class Session {
    /** The date tokens without an expiry are measured from. */
    public static final Date referenceDate = new Date(0L);
    public static final Companion Companion = new Companion();

    private Session() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** The current token: none, since no one is signed in. */
        public Session getCurrent() {
            return null;
        }
    }
}

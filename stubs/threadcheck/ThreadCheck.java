// Stand-in for Facebook SDK internal: the SDK's thread check; reading state loads it.
package threadcheck;

public final class ThreadCheck {
    public static volatile int state;

    private ThreadCheck() {
    }
}

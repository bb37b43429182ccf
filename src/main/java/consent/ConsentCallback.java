package consent;

/** Follows one consent (UMP) flow. Every step is optional to handle. */
public interface ConsentCallback {
    /** The flow is about to show the consent form if it is required. */
    default void onStart() {
    }

    /** The consent state has been asked for, whether or not that succeeded. */
    default void onNetworkRequestComplete() {
    }

    /** The flow is over; ads may be initialised now. */
    default void onComplete() {
        onConsentComplete();
    }

    /** Same moment as onComplete, for callbacks that name it so. */
    default void onConsentComplete() {
    }
}

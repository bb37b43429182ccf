// Stand-in for Google Mobile Ads SDK: the callback a mediation adapter reports its load to (MediationAdLoadCallback); the SDK hands it in.
package l9;

public interface e_2<AdT, CallbackT> {
    /** The ad loaded: returns the callback the adapter reports the ad's events to. */
    CallbackT onSuccess(AdT ad);

    /** The load failed. */
    void e(z8.b_2 error);
}

// Stand-in for Play Billing's ConsumeParams: the purchase token to consume.
package app.billing2;

public final class ConsumeParams {
    public String token;

    public static final class ConsumeParamsBuilder {
        public String token;
    }
}

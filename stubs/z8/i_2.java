// Stand-in for Google Mobile Ads SDK: the revenue of one paid event (AdValue).
package z8;

public final class i_2 {
    /** 0 unknown, 1 estimated, 2 publisher defined, 3 precise. */
    public final int precisionType;
    public final String currencyCode;
    /** The value in micros of the currency: 2500000 is 2.5. */
    public final long valueMicros;

    public i_2(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }
}

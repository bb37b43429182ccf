// Stand-in for Google Mobile Ads SDK: the initialisation status of one mediation adapter (AdapterStatus).
package d9;

public interface a_2 {
    String getDescription();

    /** The initialisation latency in milliseconds. */
    int a();
}

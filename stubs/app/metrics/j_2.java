// Stand-in for Firebase Sessions internal (obfuscated DataCollectionStatus): the performance and crashlytics collection states and the session sampling rate.
package app.metrics;

public final class j_2 {
    public final Object a;
    public final Object b;
    public final double c;

    public j_2(Object performance, Object crashlytics, double sessionSamplingRate) {
        this.a = performance;
        this.b = crashlytics;
        this.c = sessionSamplingRate;
    }
}

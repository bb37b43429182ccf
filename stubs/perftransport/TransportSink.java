// Stand-in for Firebase Performance internal: the transport events go out through. There is no
// performance backend here, so an event goes nowhere.
package perftransport;

import com.google.android.datatransport.TransportFactory;

import providers.Provider;

public final class TransportSink {
    public static final Object sharedLock = new Object();

    public final Provider<TransportFactory> factoryProvider;
    public final String logSource;

    public TransportSink(Provider<TransportFactory> factoryProvider, String logSource) {
        this.factoryProvider = factoryProvider;
        this.logSource = logSource;
    }

    public void log(Object event) {
    }
}

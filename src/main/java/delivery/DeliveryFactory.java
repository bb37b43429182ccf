/*
 * Wraps a datatransport TransportFactory so callers get transports whose payload is already a byte
 * array.
 */
package delivery;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;

/** Makes byte-payload transports for one destination. */
public final class DeliveryFactory {
    public final TransportFactory factory;

    public DeliveryFactory(TransportFactory factory) {
        this.factory = factory;
    }

    public Transport<byte[]> getTransport(String name, Encoding encoding) {
        // The identity transformer passes each byte[] event through unchanged as the encoded
        // payload, under the encoding given.
        return this.factory.getTransport(name, byte[].class, encoding, bytes -> bytes);
    }
}

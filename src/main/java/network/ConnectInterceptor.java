/*
 * Casts the chain to wn.f_2 and obtains a codec from the chain's stream allocation using the
 * chain's three timeouts. It records that codec on the allocation and passes the request on with
 * it through realChain.b.
 */
package network;

import java.io.IOException;

import sn.a0_2;
import sn.e0_2;
import sn.u_2;
import sn.x_2;

import network.d_2;
import network.f_2;

public final class ConnectInterceptor implements u_2 {
    public final x_2 client;

    public ConnectInterceptor(x_2 client) {
        this.client = client;
    }

    @Override
    public e0_2 intercept(u_2.a_2 chain) throws IOException {
        wn.f_2 realChain = (wn.f_2) chain;
        a0_2 request = realChain.f;
        f_2 streamAllocation = realChain.b;
        // Extra health checks are requested for every request method other than GET.
        boolean doExtensiveHealthChecks = !request.b.equals("GET");
        x_2 client = this.client;
        wn.f_2 timeoutChain = (wn.f_2) chain;
        int connectTimeout = timeoutChain.i;
        int readTimeout = timeoutChain.j;
        int writeTimeout = timeoutChain.k;
        boolean retryOnFailure = client.v;
        wn.c_2 codec;
        try {
            codec = streamAllocation.e(retryOnFailure, doExtensiveHealthChecks, connectTimeout, readTimeout, writeTimeout).h(client, (wn.f_2) chain, streamAllocation);
            // The codec is written to streamAllocation.n while holding the lock on
            // streamAllocation.d.
            synchronized (streamAllocation.d) {
                streamAllocation.n = codec;
            }
        } catch (IOException e) {
            // An IOException from obtaining the codec reaches the caller wrapped in d_2.
            throw new d_2(e);
        }
        return realChain.b(request, streamAllocation, codec, streamAllocation.b());
    }
}

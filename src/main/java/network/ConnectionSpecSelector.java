/*
 * Picks which spec from an ordered list of j_2 specs to apply to an SSLSocket, and remembers
 * across calls where the next attempt should start. Each call takes the first spec at or after
 * nextModeIndex whose a(sslSocket) check passes, moves nextModeIndex past it, and records in
 * isFallbackPossible whether a later spec would also pass. It narrows the chosen spec's cipher
 * suites and TLS versions against those enabled on the socket, applies them to the socket, and
 * returns the chosen spec unmodified. Repeated calls therefore walk down the list, one spec per
 * attempt.
 */
package network;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.SSLSocket;

import sn.g_2;
import sn.j_2;

public final class ConnectionSpecSelector {
    public final List<j_2> connectionSpecs;
    /**
     * Read but never written in selectConnectionSpec; it decides whether the fallback suite is
     * appended.
     */
    public boolean isFallback;
    public boolean isFallbackPossible;
    /**
     * Index where the next search starts; it advances only when a spec is found.
     */
    public int nextModeIndex = 0;

    public ConnectionSpecSelector(List<j_2> list) {
        this.connectionSpecs = list;
    }

    public j_2 selectConnectionSpec(SSLSocket sslSocket) throws IOException {
        j_2 next;
        j_2 next2;
        int start = this.nextModeIndex;
        int size = this.connectionSpecs.size();
        int index = start;
        while (true) {
            if (index >= size) {
                next = null;
                break;
            }
            next = this.connectionSpecs.get(index);
            if (next.a(sslSocket)) {
                // Example: with specs [A, B, C], nextModeIndex 0, and only B and C passing a(), B
                // is chosen and nextModeIndex becomes 2. The second scan then finds C, so
                // isFallbackPossible is true, and a later call would choose C.
                this.nextModeIndex = index + 1;
                break;
            }
            index++;
        }
        if (next != null) {
            int nextIndex = this.nextModeIndex;
            int size2 = this.connectionSpecs.size();
            while (true) {
                if (nextIndex >= size2) {
                    next2 = null;
                    break;
                }
                next2 = this.connectionSpecs.get(nextIndex);
                if (next2.a(sslSocket)) {
                    break;
                }
                nextIndex++;
            }
            this.isFallbackPossible = next2 != null;
            boolean isFallback = this.isFallback;
            String[] specCipherSuites = next.c;
            String[] cipherSuites;
            // A null list on the spec means no restriction, and the socket's enabled suites are
            // kept as they are.
            if (specCipherSuites != null) {
                cipherSuites = tn.c_2.p(g_2.b, sslSocket.getEnabledCipherSuites(), specCipherSuites);
            } else {
                cipherSuites = sslSocket.getEnabledCipherSuites();
            }
            String[] specTlsVersions = next.d;
            String[] tlsVersions = specTlsVersions != null ? tn.c_2.p(tn.c_2.p, sslSocket.getEnabledProtocols(), specTlsVersions) : sslSocket.getEnabledProtocols();
            String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
            Comparator comparator = g_2.b;
            int length = supportedCipherSuites.length;
            // Linear search, using comparator g_2.b, for the fallback suite among the socket's
            // supported suites; the result is -1 when the suite is absent.
            int fallbackIndex = 0;
            while (true) {
                if (fallbackIndex >= length) {
                    fallbackIndex = -1;
                    break;
                }
                if (comparator.compare(supportedCipherSuites[fallbackIndex], "TLS_FALLBACK_SCSV") == 0) {
                    break;
                }
                fallbackIndex++;
            }
            // On a fallback connection, signal it with the TLS_FALLBACK_SCSV cipher suite
            if (isFallback && fallbackIndex != -1) {
                String fallbackSuite = supportedCipherSuites[fallbackIndex];
                int newLength = cipherSuites.length + 1;
                String[] extended = new String[newLength];
                // The fallback suite goes after all the narrowed suites, so the array grows by
                // one.
                System.arraycopy(cipherSuites, 0, extended, 0, cipherSuites.length);
                extended[newLength - 1] = fallbackSuite;
                cipherSuites = extended;
            }
            // The narrowed lists go into a copy built from the chosen spec, and that copy is used
            // only to configure the socket; the unmodified spec is what gets returned.
            j_2.a_2 builder = new j_2.a_2(next);
            builder.a(cipherSuites);
            builder.c(tlsVersions);
            j_2 specToApply = new j_2(builder);
            String[] appliedTlsVersions = specToApply.d;
            // Null lists leave the socket's current settings untouched.
            if (appliedTlsVersions != null) {
                sslSocket.setEnabledProtocols(appliedTlsVersions);
            }
            String[] appliedCipherSuites = specToApply.c;
            if (appliedCipherSuites != null) {
                sslSocket.setEnabledCipherSuites(appliedCipherSuites);
            }
            return next;
        }
        // When no spec passes, nextModeIndex is left unchanged and the message lists the fallback
        // flag, every spec and the socket's enabled protocols.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Unable to find acceptable protocols. isFallback=");
        stringBuilder.append(this.isFallback);
        stringBuilder.append(", modes=");
        stringBuilder.append(this.connectionSpecs);
        stringBuilder.append(", supported protocols=");
        stringBuilder.append(Arrays.toString(sslSocket.getEnabledProtocols()));
        throw new UnknownServiceException(stringBuilder.toString());
    }
}

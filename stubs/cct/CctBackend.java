// Stand-in for datatransport internal CctTransportBackend: posts event batches as gzipped JSON.
package cct;

import java.net.URL;

import jsonencoding.JsonEncoder;

/**
 * Unlike the library class, which posts batches over HTTP, this stub has no method that sends
 * anything.
 */
public final class CctBackend {
    public final JsonEncoder encoder = new JsonEncoder();
    /** The read timeout, in milliseconds. */
    public final int readTimeout;

    public CctBackend(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public static final class HttpRequest {
        public final URL url;
        public final Object body;
        public final String apiKey;

        public HttpRequest(URL url, Object body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}

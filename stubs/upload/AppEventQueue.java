// Stand-in for Facebook SDK: the app events waiting for its conversions API gateway, and the gateway's settings.
package upload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.UninitializedPropertyAccessException;

public final class AppEventQueue {
    /** The gateway's settings. None are fetched here, so reading one throws as an unset setting does. */
    public static final Credentials credentials = new Credentials();
    /** Events waiting to be sent, oldest first. */
    public static List<Map<String, Object>> eventQueue = new ArrayList<>();
    /** Statuses whose response body is read. */
    public static final Set<Integer> successCodes = Set.of(200, 202);
    /** Statuses after which a sent batch is done with. */
    public static final Set<Integer> acceptableResponses = successCodes;
    /** Statuses after which a sent batch goes back to the queue; 503 also stands for an unreachable host. */
    public static final Set<Integer> retryResponses = Set.of(429, 503, 504);
    /** How often in a row a batch went back to the queue. */
    public static int retryCount;

    private AppEventQueue() {
    }

    public static List<Map<String, Object>> getEvents() {
        return eventQueue;
    }

    public static final class Credentials {
        String datasetId;
        String gatewayUrl;
        String accessKey;

        public String getDatasetId() {
            return require(datasetId, "datasetId");
        }

        public String getGatewayUrl() {
            return require(gatewayUrl, "gatewayUrl");
        }

        public String getAccessKey() {
            return require(accessKey, "accessKey");
        }

        private static String require(String value, String name) {
            if (value == null) {
                throw new UninitializedPropertyAccessException("The gateway setting " + name + " is not set");
            }
            return value;
        }
    }
}

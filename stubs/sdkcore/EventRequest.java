// Stand-in for Facebook SDK: a Graph API request. No Graph API server is reachable here, so each request answers with an error.
package sdkcore;

import org.json.JSONObject;

public final class EventRequest {
    public static final String TAG = "GraphRequest";
    /** The Graph API version requests are made against. */
    public static final String graphApiVersion = "v17.0";

    public final Session session;
    public final String path;
    public final JSONObject body;
    public final Callback callback;
    /** Form parameters, for a request made from a Bundle. */
    public android.os.Bundle parameters;
    /** Anything the sender attaches to the request; an app-event request carries its custom events here. */
    public Object tag;

    private EventRequest(Session session, String path, JSONObject body, Callback callback) {
        this.session = session;
        this.path = path;
        this.body = body;
        this.callback = callback;
    }

    public String getGraphPath() {
        return path;
    }

    public JSONObject getGraphObject() {
        return body;
    }

    /** Sends the request and waits for the answer. */
    public Response send() {
        return new Response(this, "No Graph API server is reachable: " + path);
    }

    /** Sends the request and waits for the answer. */
    public Response executeAndWait() {
        return send();
    }

    /** Told of a request's answer. */
    public interface Callback {
        void onCompleted(Response response);
    }

    /** The answer to a request; error is null on success. */
    public static final class Response {
        public final EventRequest request;
        public final String error;
        /** The JSON body of a successful answer; null otherwise. */
        public JSONObject jsonObject;

        public Response(EventRequest request, String error) {
            this.request = request;
            this.error = error;
        }
    }

    public static final class Factory {
        private Factory() {
        }

        /** A POST of the JSON body to the path. */
        public static EventRequest newPost(Session session, String path, JSONObject body, Callback callback) {
            return new EventRequest(session, path, body, callback);
        }

        /** A POST of the parameters to the path. */
        public static EventRequest newPostRequest(String path, android.os.Bundle parameters, Callback callback) {
            EventRequest request = new EventRequest(null, path, null, callback);
            request.parameters = parameters;
            return request;
        }

        /** A POST of the JSON body to the path. */
        public static EventRequest createPost(Session session, String path, JSONObject body, Callback callback) {
            return newPost(session, path, body, callback);
        }
    }
}

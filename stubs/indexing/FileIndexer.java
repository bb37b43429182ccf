// Stand-in for Facebook SDK internal: the codeless view indexer. It schedules its indexing task and sends a view tree only when it changed.
package indexing;

import java.util.Timer;
import java.util.TimerTask;

import sdkcore.EventRequest;
import sdkcore.Session;

public class FileIndexer {
    public static final String TAG = "ViewIndexer";
    public static final Companion Companion = new Companion();

    public Timer timer;
    public TimerTask indexingTask;
    public String previousDigest;

    /** Starts the indexing task once a second, replacing any earlier schedule (the app's TaskRunnable kind 4). */
    public void schedule() {
        if (indexingTask != null) {
            new app.ads2.TaskRunnable(4, this, indexingTask).run();
        }
    }

    /** Sends the request and remembers the digest of the tree it carried. */
    public void processRequest(EventRequest request, String digest) {
        if (request == null) {
            return;
        }
        request.send();
        previousDigest = digest;
    }

    public static final class Companion {
        /** A POST of the view tree to the app's indexing edge; none without an app id. */
        public EventRequest buildRequest(String tree, Session session, String appId) {
            if (appId == null) {
                return null;
            }
            org.json.JSONObject body = new org.json.JSONObject();
            try {
                body.put("tree", tree);
            } catch (org.json.JSONException e) {
                return null;
            }
            return EventRequest.Factory.newPost(session, appId + "/app_indexing", body, null);
        }
    }
}

// Stand-in for Facebook SDK: sends a batch in the background and hands each answer to its request's callback on the main thread.
package sdkcore;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public final class EventRequestTask extends AsyncTask<Void, Void, List<EventRequest.Response>> {
    private final EventRequestBatch batch;

    public EventRequestTask(EventRequestBatch batch) {
        this.batch = batch;
    }

    @Override
    protected List<EventRequest.Response> doInBackground(Void... params) {
        List<EventRequest.Response> responses = new ArrayList<>();
        for (EventRequest request : batch.requests) {
            responses.add(request.send());
        }
        return responses;
    }

    @Override
    protected void onPostExecute(List<EventRequest.Response> responses) {
        for (EventRequest.Response response : responses) {
            if (response.request.callback != null) {
                response.request.callback.onCompleted(response);
            }
        }
    }
}

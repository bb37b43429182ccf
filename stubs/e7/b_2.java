// Stand-in for Facebook SDK internal (obfuscated e7.b): deletes the sent report files once the upload succeeded.
package e7;

import java.util.List;

import sdkcore.EventRequest;

public class b_2 implements EventRequest.Callback {
    public final List<?> reports;

    public b_2(List<?> reports) {
        this.reports = reports;
    }

    @Override
    public void onCompleted(EventRequest.Response response) {
        if (response == null || response.error != null) {
            return;
        }
        for (Object report : reports) {
            ((a_2) report).file.delete();
        }
    }
}

// Stand-in for Facebook SDK internal: removes a crash report once its upload has been answered without error.
package crashreport;

import sdkcore.EventRequest;

public final class CrashReportCallback implements EventRequest.Callback {
    public final CrashReport report;

    public CrashReportCallback(CrashReport report) {
        this.report = report;
    }

    @Override
    public void onCompleted(EventRequest.Response response) {
        if (response.error == null) {
            report.clear();
        }
    }
}

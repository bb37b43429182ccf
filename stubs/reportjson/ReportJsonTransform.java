// Stand-in for Firebase Crashlytics internal CrashlyticsReportJsonTransform: reads report parts from JSON.
package reportjson;

import android.util.JsonReader;

import java.io.IOException;

import jsonencoding.JsonEncoder;

public final class ReportJsonTransform {
    public static final JsonEncoder ENCODER = new JsonEncoder();

    private ReportJsonTransform() {}

    /** Reads one JSON object into a report part. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}

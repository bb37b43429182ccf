// Stand-in for Firebase Crashlytics internal (CrashlyticsReportJsonTransform): reads crash-report parts from JSON.
package app.report;

import android.util.JsonReader;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.report.encoding.DataEncoder;

public final class ReportJsonParser {
    public static final DataEncoder ENCODER = new DataEncoder();

    private ReportJsonParser() {
    }

    /** Reads one JSON object into a report part. */
    public interface ObjectParser {
        Object readJson(JsonReader reader) throws IOException;
    }

    /** Reads one stack frame object as its fields by name (values as text). */
    public static Map<String, String> parseFrame(JsonReader reader) throws IOException {
        Map<String, String> frame = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            frame.put(reader.nextName(), reader.nextString());
        }
        reader.endObject();
        return frame;
    }
}

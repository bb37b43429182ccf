// Stand-in for Facebook SDK internal: one stored crash report, a JSON file of the reports folder.
package crashreport;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class CrashReport {
    public final File file;
    private final JSONObject json;

    public CrashReport(File file) {
        this.file = file;
        JSONObject parsed = null;
        try {
            parsed = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // an unreadable report stays invalid
        }
        this.json = parsed;
    }

    /** True when the file held a JSON object with at least one field. */
    public boolean isValid() {
        return json != null && json.length() > 0;
    }

    /** Removes the report once it has been sent. */
    public void clear() {
        file.delete();
    }

    @Override
    public String toString() {
        return json == null ? "" : json.toString();
    }
}

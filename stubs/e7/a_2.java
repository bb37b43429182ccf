// Stand-in for Facebook SDK internal (obfuscated e7.a, InstrumentData): one error report read from its file; b is its text, c its time.
package e7;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class a_2 implements Comparable<a_2> {
    public final File file;
    public String b;
    public Long c;

    public a_2(File file) {
        this.file = file;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            b = json.optString("error_message", null);
            c = json.has("timestamp") ? json.optLong("timestamp") : null;
        } catch (Exception e) {
            b = null;
            c = null;
        }
    }

    /** Newest first. */
    @Override
    public int compareTo(a_2 other) {
        return Long.compare(other.c == null ? 0L : other.c, c == null ? 0L : c);
    }

    @Override
    public String toString() {
        return b;
    }
}

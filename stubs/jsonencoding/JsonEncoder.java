// Stand-in for firebase-encoders internal JsonDataEncoder: writes a value as JSON text.
package jsonencoding;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONObject;

public final class JsonEncoder {
    public String encode(Object value) {
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? "null" : wrapped.toString();
    }

    public void encode(Object value, Writer writer) throws IOException {
        writer.write(encode(value));
        writer.flush();
    }
}

// Stand-in for firebase-encoders internal JsonDataEncoder: writes a value as JSON text.
package jsonencoding;

import org.json.JSONObject;

public final class JsonEncoder {
    public String encode(Object value) {
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? "null" : wrapped.toString();
    }
}

/*
 * Gathers several small callbacks behind one class. apply() converts a value according to kind,
 * and parse() reads a rollout-assignment JSON object. handle() delivers an event set to a
 * listener, f() turns SDK logging on, and onFailure() logs a token error. Only apply() looks at
 * kind; every other method behaves the same for each instance.
 */
package app.dispatch;

import android.database.Cursor;
import android.util.JsonReader;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl_2;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import encoding.StreamEncoder;
import events.EventSet;
import events.EventDatabase;
import androidx.arch.core.util.Function;
import jsonencoding.JsonEncoder;
import app.log.TagLogger;
import push.TokenCompleteListener;
import app.codec.Payload;
import payloadcodec.PayloadCodec;
import reportjson.ReportJsonTransform;
import rollout.RolloutAssignment;
import rollout.RolloutVariant;
import sdkcore.SdkLogger;
import storage.StorageException;
import event.EventName;
import com.google.android.datatransport.Transformer;

public final class MultiplexCallback implements Function, EventSet.Dispatcher, com.facebook.internal.s_2.a_2, EventDatabase.EventDatabaseListener, ReportJsonTransform.ObjectParser, Transformer, OnFailureListener {
    // Selects which conversion apply() performs.
    public final int kind;

    public MultiplexCallback(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 1, kind 4 and any value other than 0, 2, 3, 5 and 6 all reach the shared case
        // 1/default branch, which encodes a Payload.
        switch (this.kind) {
            case 0:
                Void ignored = (Void) obj;
                // The Void input is ignored; completion alone maps to TRUE.
                return Boolean.TRUE;
            case 1:
            default:
                Payload payload = (Payload) obj;
                payload.getClass();
                final StreamEncoder encoder = PayloadCodec.ENCODER;
                encoder.getClass();
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // An IOException is swallowed, so only the bytes written before it, possibly
                    // none, are returned.
                    encoder.encode(payload, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            case 2:
                return com.applovin.impl.sdk.ad.b_2.U((tl_2) obj);
            case 3:
                return AppLovinNativeAdImpl.x((tl_2) obj);
            case 5:
                Throwable th = (Throwable) obj;
                EventName defaultName = EventDatabase.DEFAULT_NAME;
                // The failure passed in is rethrown wrapped in StorageException, so this kind
                // never returns normally.
                throw new StorageException("Timed out while trying to open db.", th);
            case 6:
                Cursor cursor = (Cursor) obj;
                EventName defaultName2 = EventDatabase.DEFAULT_NAME;
                ArrayList arrayList = new ArrayList();
                int i = 0;
                // Reads column 0 of every row. Rows holding 3 and 2 bytes give i = 5 and a 5-byte
                // array, with the first row at offsets 0 to 2 and the second at 3 to 4. An empty
                // cursor yields a zero-length array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    i += blob.length;
                }
                byte[] bytes = new byte[i];
                int i2 = 0;
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    byte[] chunk = (byte[]) arrayList.get(i3);
                    // i2 is the running write offset, always the total length of the chunks copied
                    // so far.
                    System.arraycopy(chunk, 0, bytes, i2, chunk.length);
                    i2 += chunk.length;
                }
                return bytes;
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        JsonEncoder encoder = ReportJsonTransform.ENCODER;
        RolloutAssignment.Builder builder = new RolloutAssignment.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            char which = 65535;
            // The switch goes by String.hashCode of the name and then confirms with equals. A
            // different name with a colliding hash therefore still ends in skipValue, as which
            // stays outside 0 to 3 for every unknown name.
            switch (nextName.hashCode()) {
                case -1964208045:
                    if (nextName.equals("parameterValue")) {
                        which = 0;
                        break;
                    }
                    break;
                case -298457331:
                    if (nextName.equals("templateVersion")) {
                        which = 1;
                        break;
                    }
                    break;
                case -252222944:
                    if (nextName.equals("rolloutVariant")) {
                        which = 2;
                        break;
                    }
                    break;
                case 1995873013:
                    if (nextName.equals("parameterKey")) {
                        which = 3;
                        break;
                    }
                    break;
            }
            if (which == 0) {
                String nextString = jsonReader.nextString();
                if (nextString != null) {
                    builder.parameterValue = nextString;
                } else {
                    throw new NullPointerException("Null parameterValue");
                }
            } else if (which == 1) {
                builder.templateVersion = jsonReader.nextLong();
            } else if (which != 2) {
                if (which == 3) {
                    String nextString2 = jsonReader.nextString();
                    if (nextString2 != null) {
                        builder.parameterKey = nextString2;
                    } else {
                        throw new NullPointerException("Null parameterKey");
                    }
                } else {
                    // Unrecognised top-level names are skipped, so extra fields in the object do
                    // not stop the parse.
                    jsonReader.skipValue();
                }
            } else {
                jsonReader.beginObject();
                String str = null;
                String str2 = null;
                while (jsonReader.hasNext()) {
                    String nextName2 = jsonReader.nextName();
                    nextName2.getClass();
                    if (!nextName2.equals("variantId")) {
                        if (!nextName2.equals("rolloutId")) {
                            jsonReader.skipValue();
                        } else {
                            str2 = jsonReader.nextString();
                            if (str2 == null) {
                                throw new NullPointerException("Null rolloutId");
                            }
                        }
                    } else {
                        str = jsonReader.nextString();
                        if (str == null) {
                            throw new NullPointerException("Null variantId");
                        }
                    }
                }
                jsonReader.endObject();
                StringBuilder sb = new StringBuilder();
                // Missing names are collected in order. A nested object with neither id gives
                // "Missing required properties: rolloutId variantId", and the parse fails with
                // IllegalStateException.
                if (str2 == null) {
                    sb.append(" rolloutId");
                }
                if (str == null) {
                    sb.append(" variantId");
                }
                if (sb.isEmpty()) {
                    // The variant is built only when both ids are present, with rolloutId passed
                    // first.
                    builder.rolloutVariant = new RolloutVariant(str2, str);
                } else {
                    throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                }
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public void handle(EventSet.Listener listener, EventSet eventSet) {
        // Forwards the set to the listener unchanged.
        listener.onEvents(eventSet);
    }

    @Override
    public void f(boolean z) {
        // True switches SdkLogger.enabled on; false leaves that flag as it is.
        if (z) {
            SdkLogger.enabled = true;
            return;
        }
        SdkLogger sdkLogger = SdkLogger.instance;
    }

    @Override
    public void onFailure(Exception exc) {
        TagLogger tagLogger = TokenCompleteListener.logger;
        String str = "getToken: " + exc.getMessage();
        // The exception's message is logged as an error line prefixed with "getToken: ".
        TokenCompleteListener.logger.error(str, null);
    }
}

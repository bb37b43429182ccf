// Stand-in for firebase-encoders internal: the payload encoder, writing each field as a "name=value" line.
package payloadcodec;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.codec.PayloadEncoder;
import encoding.FieldDescriptor;
import encoding.ObjectEncoderContext;
import encoding.StreamEncoder;

public final class PayloadCodec {
    public static final StreamEncoder ENCODER = (value, out) -> PayloadEncoder.INSTANCE.encode(value, new LineContext(out));

    private PayloadCodec() {}

    private static final class LineContext implements ObjectEncoderContext {
        private final OutputStream out;

        LineContext(OutputStream out) {
            this.out = out;
        }

        private ObjectEncoderContext write(FieldDescriptor field, String value) throws IOException {
            out.write((field.name + "=" + value + "\n").getBytes(StandardCharsets.UTF_8));
            return this;
        }

        @Override
        public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
            // Any object, nested ones included, is written through String.valueOf. The library's
            // JSON encoder would instead encode such a value field by field with its registered
            // encoder.
            return write(field, String.valueOf(value));
        }

        @Override
        public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
            return write(field, Long.toString(value));
        }

        @Override
        public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
            return write(field, Integer.toString(value));
        }

        @Override
        public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
            return write(field, Boolean.toString(value));
        }
    }
}

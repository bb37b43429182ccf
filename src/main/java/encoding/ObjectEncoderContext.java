/*
 * Declares where an encoder writes fields: each add overload pairs a field descriptor with a value
 * and returns the context, so calls can chain.
 */
package encoding;

import java.io.IOException;

/** Where an ObjectEncoder writes its fields. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;
}

/*
 * Gives Note values a shared ObjectEncoder in INSTANCE. The static block follows INSTANCE's
 * creation and passes PropertyMaps.build a single unnested config, numbered 1, in
 * ScalarMode.DEFAULT.
 */
package app.codec;
import app.callback.MainFragment;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import props.PropertyMaps;

public final class NoteEncoder implements ObjectEncoder {
    public static final NoteEncoder INSTANCE = new NoteEncoder();

    static {
        // Builds the property map of the encoded field.
        PropertyMaps.build(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                new AdUnitConfig(1, ScalarMode.DEFAULT)));
    }

    /**
     * The object must be a Note and the context an ObjectEncoderContext, or the casts throw
     * ClassCastException.
     */
    @Override
    public final void encode(final Object object, final Object encoderContext) throws IOException {
        final Note note = (Note) object;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}

/*
 * Supplies the shared ObjectEncoder for Marker values in INSTANCE. Its static block runs after
 * INSTANCE is created and passes PropertyMaps.build one unnested config, numbered 1, in
 * ScalarMode.DEFAULT.
 */
package app.codec;
import app.callback.MainFragment;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import props.PropertyMaps;

public final class MarkerEncoder implements ObjectEncoder {
    public static final MarkerEncoder INSTANCE = new MarkerEncoder();

    static {
        // Builds the property map of the encoded field.
        PropertyMaps.build(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                new AdUnitConfig(1, ScalarMode.DEFAULT)));
    }

    /**
     * A Marker and an ObjectEncoderContext are required. Other types throw ClassCastException at
     * the casts.
     */
    @Override
    public final void encode(final Object object, final Object encoderContext) throws IOException {
        final Marker marker = (Marker) object;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}

/*
 * Gives Segment values a shared ObjectEncoder in INSTANCE. After INSTANCE is created, the static
 * block passes PropertyMaps.build two nested configs: 1 inside, and 2 on the enclosing call, both
 * in ScalarMode.DEFAULT.
 */
package app.codec;
import app.callback.MainFragment;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import props.PropertyMaps;

public final class SegmentEncoder implements ObjectEncoder {
    public static final SegmentEncoder INSTANCE = new SegmentEncoder();

    static {
        // Builds the property map of each encoded field.
        PropertyMaps.build(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                new AdUnitConfig(1, ScalarMode.DEFAULT)), 2, ScalarMode.DEFAULT)));
    }

    /**
     * The casts throw ClassCastException unless the object is a Segment and the context an
     * ObjectEncoderContext.
     */
    @Override
    public final void encode(final Object object, final Object encoderContext) throws IOException {
        final Segment segment = (Segment) object;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}

/*
 * Provides a single shared ObjectEncoder for Snapshot values through INSTANCE. Class
 * initialization creates INSTANCE first and then runs the static block, which gives
 * PropertyMaps.build four nested configs. The innermost AdUnitConfig holds 1 and each enclosing
 * call receives the next number, so the outermost gets 4, all in ScalarMode.DEFAULT.
 */
package app.codec;
import app.callback.MainFragment;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import props.PropertyMaps;

public final class SnapshotEncoder implements ObjectEncoder {
    public static final SnapshotEncoder INSTANCE = new SnapshotEncoder();

    static {
        // Builds the property map of each encoded field.
        PropertyMaps.build(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                new AdUnitConfig(1, ScalarMode.DEFAULT)), 2, ScalarMode.DEFAULT)),
                3, ScalarMode.DEFAULT)), 4, ScalarMode.DEFAULT)));
    }

    /**
     * A non-Snapshot object or a context of another type throws ClassCastException at these casts.
     */
    @Override
    public final void encode(final Object object, final Object encoderContext) throws IOException {
        final Snapshot snapshot = (Snapshot) object;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}

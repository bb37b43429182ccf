/*
 * Exposes the reusable ObjectEncoder for Packet values as INSTANCE. Once INSTANCE is created, the
 * static block runs a single time and hands PropertyMaps.build six nested configs. The innermost
 * AdUnitConfig carries 1 and the outermost call receives 6, with every config in
 * ScalarMode.DEFAULT.
 */
package app.codec;
import app.callback.MainFragment;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import props.PropertyMaps;

public final class PacketEncoder implements ObjectEncoder {
    /**
     * The class is public and has an implicit constructor, so other instances can still be created
     * besides this shared one.
     */
    public static final PacketEncoder INSTANCE = new PacketEncoder();

    static {
        // Builds the property map of each encoded field.
        PropertyMaps.build(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                new AdUnitConfig(1, ScalarMode.DEFAULT)), 2, ScalarMode.DEFAULT)),
                3, ScalarMode.DEFAULT)), 4, ScalarMode.DEFAULT)), 5, ScalarMode.DEFAULT)),
                6, ScalarMode.DEFAULT)));
    }

    @Override
    public final void encode(final Object object, final Object encoderContext) throws IOException {
        // Any object that is not a Packet fails here with ClassCastException.
        final Packet packet = (Packet) object;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}

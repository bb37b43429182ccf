/*
 * Exposes one shared ObjectEncoder for Entry values as INSTANCE. During class initialization the
 * static block follows INSTANCE's creation and passes PropertyMaps.build a chain of five nested
 * configs. The innermost carries 1 and the outermost call receives 5, and every config uses
 * ScalarMode.DEFAULT.
 */
package app.codec;
import app.callback.MainFragment;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import props.PropertyMaps;

public final class EntryEncoder implements ObjectEncoder {
    public static final EntryEncoder INSTANCE = new EntryEncoder();

    static {
        // Builds the property map of each encoded field.
        PropertyMaps.build(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                new AdUnitConfig(1, ScalarMode.DEFAULT)), 2, ScalarMode.DEFAULT)),
                3, ScalarMode.DEFAULT)), 4, ScalarMode.DEFAULT)), 5, ScalarMode.DEFAULT)));
    }

    /**
     * Casts the object to Entry and the context to ObjectEncoderContext. A mismatched argument
     * throws ClassCastException.
     */
    @Override
    public final void encode(final Object object, final Object encoderContext) throws IOException {
        final Entry entry = (Entry) object;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}

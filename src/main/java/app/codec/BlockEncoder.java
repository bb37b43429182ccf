/*
 * Supplies a single shared ObjectEncoder for Block values. Class initialization creates INSTANCE
 * and then runs the static block, which hands PropertyMaps.build one nested chain of seven
 * configs. The innermost AdUnitConfig carries 1, and each enclosing call receives the next number,
 * so the outermost receives 7. All seven use ScalarMode.DEFAULT.
 */
package app.codec;
import app.callback.MainFragment;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import props.PropertyMaps;

public final class BlockEncoder implements ObjectEncoder {
    public static final BlockEncoder INSTANCE = new BlockEncoder();

    static {
        // Builds the property map of each encoded field.
        PropertyMaps.build(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                android.support.v4.media.session.a_2.h(androidx.recyclerview.widget.n_2.e(MainFragment.class,
                new AdUnitConfig(1, ScalarMode.DEFAULT)), 2, ScalarMode.DEFAULT)),
                3, ScalarMode.DEFAULT)), 4, ScalarMode.DEFAULT)), 5, ScalarMode.DEFAULT)),
                6, ScalarMode.DEFAULT)), 7, ScalarMode.DEFAULT)));
    }

    @Override
    public final void encode(final Object object, final Object encoderContext) throws IOException {
        // The cast throws ClassCastException when the object is not a Block. The context on the
        // next line is cast the same way.
        final Block block = (Block) object;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}

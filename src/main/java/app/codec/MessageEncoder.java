/*
 * Offers a single shared ObjectEncoder for Message values through INSTANCE. Class initialization
 * builds INSTANCE and then runs the static block, which gives PropertyMaps.build a chain of five
 * nested configs. The innermost holds 1, each enclosing call takes the next number up to 5, and
 * all use ScalarMode.DEFAULT.
 */
package app.codec;
import app.callback.MainFragment;

import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import props.PropertyMaps;

public final class MessageEncoder implements ObjectEncoder {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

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
     * Both parameters are typed Object and cast. A caller that passes anything other than a
     * Message gets ClassCastException.
     */
    @Override
    public final void encode(final Object object, final Object encoderContext) throws IOException {
        final Message message = (Message) object;
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}

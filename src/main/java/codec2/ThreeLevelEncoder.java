/*
 * Singleton ObjectEncoder for PayloadC values. Its static block calls EncodingConfig.build once,
 * when the class loads, with three nested levels over EventMessage.class, all using
 * FieldEncoding.DEFAULT.
 */
package codec2;

import android.support.v4.media.session.a_2;
import androidx.fragment.app.q_2;
import config.EncodingConfig;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;

public final class ThreeLevelEncoder implements ObjectEncoder {
    public static final ThreeLevelEncoder INSTANCE = new ThreeLevelEncoder();

    static {
        // From the inside out, FieldTag 1 pairs with cls1, and the two q_2.f wraps add numbers 2
        // and 3.
        Class<EventMessage> cls1 = EventMessage.class;
        Class<EventMessage> cls2 = EventMessage.class;
        Class<EventMessage> cls3 = EventMessage.class;
        FieldEncoding fieldEncoding = FieldEncoding.DEFAULT;
        EncodingConfig.build(a_2.d(cls3,
                q_2.f(a_2.d(cls2,
                q_2.f(a_2.d(cls1, new FieldTag(1, fieldEncoding)), 2, fieldEncoding)), 3,
                fieldEncoding)));
    }

    @Override
    public void encode(Object obj, Object objContext) throws IOException {
        // Any argument that is not a PayloadC fails this cast with ClassCastException.
        PayloadC payload = (PayloadC) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objContext;
        throw null;
    }
}

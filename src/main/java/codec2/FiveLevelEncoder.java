/*
 * Singleton ObjectEncoder for PayloadA values. Its static block calls EncodingConfig.build once,
 * when the class loads, with a five-level nested chain over EventMessage.class that uses
 * FieldEncoding.DEFAULT at every level.
 */
package codec2;

import android.support.v4.media.session.a_2;
import androidx.fragment.app.q_2;
import config.EncodingConfig;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;

public final class FiveLevelEncoder implements ObjectEncoder {
    public static final FiveLevelEncoder INSTANCE = new FiveLevelEncoder();

    static {
        // INSTANCE is created before this block runs. From the inside out, FieldTag 1 pairs with
        // cls1, and each q_2.f wrap adds numbers 2 through 5.
        Class<EventMessage> cls1 = EventMessage.class;
        Class<EventMessage> cls2 = EventMessage.class;
        Class<EventMessage> cls3 = EventMessage.class;
        Class<EventMessage> cls4 = EventMessage.class;
        Class<EventMessage> cls5 = EventMessage.class;
        FieldEncoding fieldEncoding = FieldEncoding.DEFAULT;
        EncodingConfig.build(a_2.d(cls5,
                q_2.f(a_2.d(cls4,
                q_2.f(a_2.d(cls3,
                q_2.f(a_2.d(cls2,
                q_2.f(a_2.d(cls1, new FieldTag(1, fieldEncoding)), 2, fieldEncoding)), 3,
                fieldEncoding)), 4, fieldEncoding)), 5, fieldEncoding)));
    }

    @Override
    public void encode(Object obj, Object objContext) throws IOException {
        // Any argument that is not a PayloadA fails this cast with ClassCastException.
        PayloadA payload = (PayloadA) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objContext;
        throw null;
    }
}

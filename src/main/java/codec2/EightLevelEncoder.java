/*
 * Singleton ObjectEncoder for PayloadK values. When the class loads, its static block calls
 * EncodingConfig.build once with an eight-level nested chain over EventMessage.class, every level
 * using FieldEncoding.DEFAULT.
 */
package codec2;

import android.support.v4.media.session.a_2;
import androidx.fragment.app.q_2;
import config.EncodingConfig;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;

public final class EightLevelEncoder implements ObjectEncoder {
    public static final EightLevelEncoder INSTANCE = new EightLevelEncoder();

    static {
        // Static initialisers run in textual order, so INSTANCE already exists when this block
        // runs. Read from the inside out, FieldTag number 1 pairs with cls1 at the core, and each
        // q_2.f wrap adds the next number, 2 through 8, ending with cls8 outermost.
        Class<EventMessage> cls1 = EventMessage.class;
        Class<EventMessage> cls2 = EventMessage.class;
        Class<EventMessage> cls3 = EventMessage.class;
        Class<EventMessage> cls4 = EventMessage.class;
        Class<EventMessage> cls5 = EventMessage.class;
        Class<EventMessage> cls6 = EventMessage.class;
        Class<EventMessage> cls7 = EventMessage.class;
        Class<EventMessage> cls8 = EventMessage.class;
        FieldEncoding fieldEncoding = FieldEncoding.DEFAULT;
        EncodingConfig.build(a_2.d(cls8,
                q_2.f(a_2.d(cls7,
                q_2.f(a_2.d(cls6,
                q_2.f(a_2.d(cls5,
                q_2.f(a_2.d(cls4,
                q_2.f(a_2.d(cls3,
                q_2.f(a_2.d(cls2,
                q_2.f(a_2.d(cls1, new FieldTag(1, fieldEncoding)), 2, fieldEncoding)), 3,
                fieldEncoding)), 4, fieldEncoding)), 5, fieldEncoding)), 6, fieldEncoding)), 7,
                fieldEncoding)), 8, fieldEncoding)));
    }

    @Override
    public void encode(Object obj, Object objContext) throws IOException {
        // Any argument that is not a PayloadK fails this cast with ClassCastException.
        PayloadK payload = (PayloadK) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objContext;
        throw null;
    }
}

/*
 * Singleton ObjectEncoder for PayloadF values. Its static block builds an EncodingConfig once,
 * when the class loads, from two nested levels over EventMessage.class, both using
 * FieldEncoding.DEFAULT.
 */
package codec2;

import android.support.v4.media.session.a_2;
import androidx.fragment.app.q_2;
import config.EncodingConfig;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;

public final class OneLevelEncoderB implements ObjectEncoder {
    public static final OneLevelEncoderB INSTANCE = new OneLevelEncoderB();

    static {
        Class<EventMessage> cls1 = EventMessage.class;
        Class<EventMessage> cls2 = EventMessage.class;
        FieldEncoding fieldEncoding = FieldEncoding.DEFAULT;
        // The inner level pairs cls1 with FieldTag 1, and the q_2.f wrap adds number 2 for cls2.
        EncodingConfig.build(a_2.d(cls2,
                q_2.f(a_2.d(cls1, new FieldTag(1, fieldEncoding)), 2, fieldEncoding)));
    }

    @Override
    public void encode(Object obj, Object objContext) throws IOException {
        // Any argument that is not a PayloadF fails this cast with ClassCastException.
        PayloadF payload = (PayloadF) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objContext;
        throw null;
    }
}

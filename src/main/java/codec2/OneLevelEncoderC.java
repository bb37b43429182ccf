/*
 * Singleton ObjectEncoder for PayloadJ values. Its static block builds an EncodingConfig once,
 * when the class loads, from one level over EventMessage.class with FieldEncoding.DEFAULT.
 */
package codec2;

import android.support.v4.media.session.a_2;
import config.EncodingConfig;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;

public final class OneLevelEncoderC implements ObjectEncoder {
    public static final OneLevelEncoderC INSTANCE = new OneLevelEncoderC();

    static {
        Class<EventMessage> cls1 = EventMessage.class;
        FieldEncoding fieldEncoding = FieldEncoding.DEFAULT;
        // This is a single level: EventMessage.class with FieldTag number 1 and no further
        // wrapping.
        EncodingConfig.build(a_2.d(cls1, new FieldTag(1, fieldEncoding)));
    }

    @Override
    public void encode(Object obj, Object objContext) throws IOException {
        // Any argument that is not a PayloadJ fails this cast with ClassCastException.
        PayloadJ payload = (PayloadJ) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objContext;
        throw null;
    }
}

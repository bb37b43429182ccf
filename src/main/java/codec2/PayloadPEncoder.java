/*
 * Provides one shared encoder instance for PayloadP values, and builds an encoding configuration
 * from FieldTag entries once, when the class initialises.
 */
package codec2;

import java.io.IOException;

import config.EncodingConfig;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class PayloadPEncoder implements ObjectEncoder {

  /**
   * Created before the static block runs, since static initialisers execute in textual order.
   */
  public static final PayloadPEncoder INSTANCE = new PayloadPEncoder();

  static {
    Class<FieldTag> tagType1 = FieldTag.class;
    Class<FieldTag> tagType2 = FieldTag.class;
    FieldEncoding mode = FieldEncoding.DEFAULT;
    // Field tags are numbered 1 then 2 from the innermost call outward, both in
    // FieldEncoding.DEFAULT.
    EncodingConfig.build(android.support.v4.media.session.a_2.d(tagType2,
        androidx.fragment.app.q_2.f(android.support.v4.media.session.a_2.d(tagType1, new FieldTag(1, mode)), 2, mode)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    PayloadP payload = (PayloadP) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}

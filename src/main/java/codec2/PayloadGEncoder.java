/*
 * Provides one shared encoder instance for PayloadG values, and builds a one-tag encoding
 * configuration once, when the class initialises.
 */
package codec2;

import java.io.IOException;

import config.EncodingConfig;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class PayloadGEncoder implements ObjectEncoder {

  /**
   * Created before the static block runs, since static initialisers execute in textual order.
   */
  public static final PayloadGEncoder INSTANCE = new PayloadGEncoder();

  static {
    Class<FieldTag> tagType1 = FieldTag.class;
    FieldEncoding mode = FieldEncoding.DEFAULT;
    // Registers a single field tag, number 1, in FieldEncoding.DEFAULT.
    EncodingConfig.build(android.support.v4.media.session.a_2.d(tagType1, new FieldTag(1, mode)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    PayloadG payload = (PayloadG) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}

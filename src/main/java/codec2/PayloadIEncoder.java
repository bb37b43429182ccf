/*
 * Provides one shared encoder instance for PayloadI values. When the class initialises, it builds
 * an encoding configuration once from FieldTag entries nested through helper calls; the result of
 * build is not kept here.
 */
package codec2;

import java.io.IOException;

import config.EncodingConfig;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class PayloadIEncoder implements ObjectEncoder {

  /**
   * Static initialisers run in textual order, so this instance exists before the configuration
   * below is built.
   */
  public static final PayloadIEncoder INSTANCE = new PayloadIEncoder();

  static {
    // Each of these locals holds the same FieldTag.class, and one is passed at each nesting level.
    Class<FieldTag> tagType1 = FieldTag.class;
    Class<FieldTag> tagType2 = FieldTag.class;
    Class<FieldTag> tagType3 = FieldTag.class;
    Class<FieldTag> tagType4 = FieldTag.class;
    // A single mode object is shared by every tag, so changing it changes all four.
    FieldEncoding mode = FieldEncoding.DEFAULT;
    // Field tags are numbered 1 through 4 from the innermost call outward, each using
    // FieldEncoding.DEFAULT; a new tag wraps the outside.
    EncodingConfig.build(android.support.v4.media.session.a_2.d(tagType4,
        androidx.fragment.app.q_2.f(android.support.v4.media.session.a_2.d(tagType3,
        androidx.fragment.app.q_2.f(android.support.v4.media.session.a_2.d(tagType2,
        androidx.fragment.app.q_2.f(android.support.v4.media.session.a_2.d(tagType1, new FieldTag(1, mode)), 2, mode)), 3,
        mode)), 4, mode)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    PayloadI payload = (PayloadI) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}

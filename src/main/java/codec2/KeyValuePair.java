/*
 * An immutable pair of a PairKey and an Integer taken from a PairBuilder, with equality and
 * hashing based on both values.
 */
package codec2;

import java.util.Arrays;

import util.ObjectsUtil;

public final class KeyValuePair {
  public final PairKey key;
  public final Integer value;

  /**
   * The builder's key and value are cast here, so a builder holding other types fails with
   * ClassCastException at construction.
   */
  public KeyValuePair(PairBuilder pairBuilder) {
    this.key = (PairKey) pairBuilder.key;
    this.value = (Integer) pairBuilder.value;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof KeyValuePair)) {
      return false;
    }
    KeyValuePair other = (KeyValuePair) obj;
    return ObjectsUtil.equal(this.key, other.key) &&
        ObjectsUtil.equal(this.value, other.value) &&
        ObjectsUtil.equal(null, null) &&
        ObjectsUtil.equal(null, null);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {key, value, null, null});
  }
}

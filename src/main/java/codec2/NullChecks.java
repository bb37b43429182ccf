/*
 * Throws NullPointerException at the first null among objects[0] to objects[toIndex-1]; a toIndex
 * of 0 checks nothing.
 */
package codec2;

import config.EncodingConfig;

public final class NullChecks {
  public static void checkElementsNotNull(int toIndex, Object[] objects) {
    for (int i = 0; i < toIndex; i++) {
      if (objects[i] == null) {
        throw new NullPointerException(EncodingConfig.describe("at index ", i));
      }
    }
  }
}

/*
 * Zero passes, while any negative int throws IllegalArgumentException with a message that includes
 * the given label and value.
 */
package codec2;

public final class Preconditions {
  public static void checkNotNegative(int value, String type) {
    if (value < 0) {
      throw new IllegalArgumentException(type + " cannot be negative but was: " + value);
    }
  }
}

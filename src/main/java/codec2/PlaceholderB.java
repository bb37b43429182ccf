/*
 * Empty final class with no fields or methods.
 */
package codec2;

public final class PlaceholderB {
}

/*
 * Three scalar modes. Every AdUnitConfig in these encoders uses DEFAULT.
 */
package app.codec;

public enum ScalarMode {
    DEFAULT,
    SIGNED,
    FIXED;
}

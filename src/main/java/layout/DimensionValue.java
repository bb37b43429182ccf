/*
 * Wraps one float in an immutable, single-field holder object.
 */
package layout;

public final class DimensionValue {
    public final float value;

    public DimensionValue(float value) {
        this.value = value;
    }
}

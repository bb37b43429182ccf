/*
 * Compares keys by name through the Objects helpers, so a null name is allowed and two null-named
 * keys are equal, both hashing to 0.
 */
package codec2;

/** The key half of a KeyValuePair. */
public final class PairKey {
    public final String name;

    public PairKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PairKey && java.util.Objects.equals(((PairKey) other).name, this.name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.name);
    }
}

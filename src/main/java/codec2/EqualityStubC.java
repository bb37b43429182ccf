/*
 * Final class with no fields that overrides only equals and hashCode.
 */
package codec2;

public final class EqualityStubC {
    @Override
    public boolean equals(Object o) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}

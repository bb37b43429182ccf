/*
 * A final class whose only members override equals and hashCode from Object.
 */
package app.codec;

public final class KeyToken {
    @Override
    public final boolean equals(final Object vo) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}

/*
 * Value key made of two points and a finder pattern, any of which may be null. Keys compare field
 * by field and print the pattern's index, or null when no pattern is set.
 */
package app.data;

import app.scanner.FinderPattern;
import app.scanner.Point2;

import java.util.Objects;

public final class TripleKey {
    public final Point2 first;
    public final Point2 second;
    public final FinderPattern meta;

    public TripleKey(Point2 p1, Point2 p2, FinderPattern meta) {
        this.first = p1;
        this.second = p2;
        this.meta = meta;
    }

    public final boolean equals(Object object) {
        if (!(object instanceof TripleKey)) {
            return false;
        }

        TripleKey keyPair = (TripleKey) object;
        return (Objects.equals(this.first, keyPair.first)
                && Objects.equals(this.second, keyPair.second)
                && Objects.equals(this.meta, keyPair.meta));
    }

    public final int hashCode() {
        // Equal keys give equal hashes, since each part goes through Objects.hashCode, which maps
        // null to 0.
        return (Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.meta));
    }

    public final String toString() {
        return "[ " + this.first + " , " + this.second + " : " + (this.meta == null ? "null" : this.meta.index) + " ]";
    }
}

/*
 * Immutable integer point whose equality compares both coordinates.
 */
package app.scanner;

import app.remoteconfig.LanguageResourceHelper;

public class Point2 {
    public final int x;
    public final int y;

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = object instanceof Point2;
        boolean bl2 = false;
        if (!bl) {
            return false;
        }
        Point2 point2 = (Point2)object;
        if (this.x == point2.x && this.y == point2.y) {
            bl2 = true;
        }
        return bl2;
    }

    @Override
    public final int hashCode() {
        // Equal points hash alike, as equals requires; swapped points collide, e.g. (1, 2) and (2,
        // 1) both give 3.
        return this.y ^ this.x;
    }

    @Override
    public final String toString() {
        // Starts the text with x and "(", then passes y and ')' to the helper.
        return LanguageResourceHelper.appendCharAndInt(new StringBuilder().append(this.x).append("("), this.y, ')');
    }
}

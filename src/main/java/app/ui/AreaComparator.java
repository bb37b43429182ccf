/*
 * Orders Size objects by pixel area, ascending unless descending is set, in which case each
 * comparison's sign is flipped.
 */
package app.ui;

import android.util.Size;

import java.util.Comparator;

public final class AreaComparator implements Comparator {
    public boolean descending;

    public AreaComparator(boolean descending) {
        this.descending = false;
        this.descending = descending;
    }

    @Override
    public final int compare(Object first, Object second) {
        Size size = (Size) first;
        Size size2 = (Size) second;
        // Widening to long keeps width times height from overflowing int.
        int signum = Long.signum((((long) size.getWidth()) * ((long) size.getHeight())) - (((long) size2.getWidth()) * ((long) size2.getHeight())));
        return this.descending ? signum * -1 : signum;
    }
}

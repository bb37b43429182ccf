/*
 * Holds a private copy of a list together with a kind and a flag. Equality and hash use only the
 * items and the flag, so two lists of different kinds with equal items are equal.
 */
package app.data;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items;
    public final int kind;
    public final boolean flag;

    public ItemList(int kind, ArrayList source) {
        // Copying means later changes to the caller's list do not show here; a null source throws
        // NullPointerException.
        this.items = new ArrayList(source);
        this.kind = kind;
        this.flag = false;
    }

    public final boolean equals(Object object) {
        if (!(object instanceof ItemList)) {
            return false;
        } else {
            ItemList other = (ItemList) object;
            if (this.items.equals(other.items) && this.flag == other.flag) {
                return true;
            } else {
                return false;
            }
        }
    }

    public final int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(this.flag).hashCode();

    }

    public final String toString() {
        return "{ " + this.items + " }";
    }
}

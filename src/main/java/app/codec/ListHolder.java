package app.codec;

import java.util.ArrayList;

/** The entries read by ListHolderCreator; null when the parcel had none. */
public final class ListHolder {
    public final ArrayList entries;

    public ListHolder(ArrayList entries) {
        this.entries = entries;
    }
}

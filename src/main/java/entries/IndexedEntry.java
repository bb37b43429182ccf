package entries;

/** A value together with the index it belongs at. */
public final class IndexedEntry {
    public final int index;
    public final EntryValue value;

    public IndexedEntry(int index, EntryValue value) {
        this.index = index;
        this.value = value;
    }
}

package codec2;

/** A record read by ParcelCreatorLists: a header, two strings, items, four-field parts, a string list and entries. */
public final class Bundle {
    public final Header header;
    public final String first;
    public final String second;
    public final Item[] items;
    public final FourFieldParcel[] fourFields;
    public final String[] strings;
    public final Entry[] entries;

    public Bundle(Header header, String first, String second, Item[] items, FourFieldParcel[] fourFields, String[] strings, Entry[] entries) {
        this.header = header;
        this.first = first;
        this.second = second;
        this.items = items;
        this.fourFields = fourFields;
        this.strings = strings;
        this.entries = entries;
    }
}

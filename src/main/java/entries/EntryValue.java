package entries;

/** A value kept at an index (see IndexedEntry). */
public interface EntryValue {
}

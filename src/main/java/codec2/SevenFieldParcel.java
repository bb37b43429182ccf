/*
 * Immutable holder whose field names run from field2 to field8; the constructor takes them in that
 * order and stores each as given.
 */
package codec2;

/** A parcelled record of five strings and two nested parts (see SevenFieldParcelCreator). */
public final class SevenFieldParcel {
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final String field6;
    /**
     * EmbeddedParcel holds no fields and its creator skips the nested data, so these two carry
     * nothing beyond being set or null.
     */
    public final EmbeddedParcel field7;
    public final EmbeddedParcel field8;

    public SevenFieldParcel(String field2, String field3, String field4, String field5, String field6, EmbeddedParcel field7, EmbeddedParcel field8) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
    }
}

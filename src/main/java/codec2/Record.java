/*
 * Immutable holder filled in one constructor call; the seven values are stored as given, with no
 * checks.
 */
package codec2;

/** A record read by ParcelCreatorPairs: five strings and two details. */
public final class Record {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    /**
     * Detail has no fields of its own and its creator skips the nested object's data, so these two
     * hold only presence or null.
     */
    public final Detail detail1;
    public final Detail detail2;

    public Record(String first, String second, String third, String fourth, String fifth, Detail detail1, Detail detail2) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.detail1 = detail1;
        this.detail2 = detail2;
    }
}

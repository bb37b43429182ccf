package codec2;

/** A parcelled record of two strings and an int (see TfParcelCreator). */
public final class Summary {
    public final String first;
    public final String second;
    public final int value;

    public Summary(String first, String second, int value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }
}

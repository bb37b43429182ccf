package helpers;

/** A shared character table; ObjectPool reads it only so that it is loaded with the pool. */
public final class CharTable {
    public static final char[] chars = "0123456789abcdef".toCharArray();

    private CharTable() {}
}

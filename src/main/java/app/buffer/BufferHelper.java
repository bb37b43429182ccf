package app.buffer;

/** The shared helper that BufferTable makes sure exists before a table is read. */
public final class BufferHelper {
    public static BufferHelper instance;
}

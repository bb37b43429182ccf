package app.buffer;

import java.nio.ByteBuffer;

public class BufferTable {
    /**
     * ByteBuffer holding this table.
     */
    public ByteBuffer buffer;
    /**
     * Start position of this table in the buffer.
     */
    public int position;
    /**
     * Start position of this table's vtable.
     */
    public int vtableStart;
    /**
     * Vtable size.
     */
    public int vtableLength;

    public BufferTable() {
        // Makes sure the shared helper instance exists.
        if (BufferHelper.instance == null) {
            BufferHelper.instance = new BufferHelper();
        }
    }

    /**
     * The index is added straight to vtableStart, so it is a byte offset into the vtable. Any
     * index at or past vtableLength returns 0, which reads as an absent field.
     */
    public final int getFieldOffset(final int index) {
        return index < vtableLength ? buffer.getShort(vtableStart + index) : 0;
    }

    public final void init(final int pointer, final ByteBuffer newBuffer) {
        buffer = newBuffer;
        if (newBuffer != null) {
            position = pointer;
            // The int stored at the table start is subtracted from the position to find the
            // vtable. The first short of the vtable is its length.
            vtableStart = position - buffer.getInt(pointer);
            vtableLength = buffer.getShort(vtableStart);
        } else {
            position = 0;
            vtableStart = 0;
            vtableLength = 0;
        }
    }

}

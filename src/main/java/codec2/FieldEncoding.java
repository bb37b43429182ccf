package codec2;

/** How an integer field is written: varint, zig-zag signed or fixed width. */
public enum FieldEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}

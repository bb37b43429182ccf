/*
 * Three image formats, each tied to a fixed int that getValue returns whatever the constants'
 * declaration order.
 */
package app.codec;

public enum ImageFormat implements FavoritesFragment {
    FORMAT_UNKNOWN(0),
    FORMAT_JPEG(1),
    FORMAT_PDF(2);

    public final int value;

    private ImageFormat(final int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}

package app.codec;

/** An enum whose constants carry a wire value of their own (see ImageFormat). */
public interface FavoritesFragment {
    int getValue();
}

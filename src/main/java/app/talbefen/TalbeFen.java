package app.talbefen;

/** One page of the Pro upgrade screen's feature banner: a picture and a caption. */
public interface TalbeFen {
    /** What Glide loads into the page's picture: a drawable resource id or a URL. */
    Object getImageUrl();

    /** The caption's string resource id. */
    int getTitle();
}

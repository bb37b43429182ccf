package app.model.filter;

/**
 * Plain mutable record of a saved favorite. Every field is public and written directly, so nothing
 * is checked or defaulted beyond Java's zero and null.
 */
public final class FavoriteItem {
    public long mId;
    public ContentType mContentType;
    public String mContent;
    public String mLabel;
    public long mAddTime;
    public int mformat;

    public FavoriteItem() {}

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("QrFavoriteItem{");
        sb.append("mId=").append(mId);
        sb.append(", mLabel='").append(mLabel).append('\'');
        sb.append(", mContent='").append(mContent).append('\'');
        sb.append(", mformat=").append(mformat);
        sb.append(", mQrItemType=").append(mContentType);
        sb.append(", mAddTime=").append(mAddTime);
        sb.append('}');
        return sb.toString();
    }

    public FavoriteItem(long id, ContentType mContentType, String mContent, String mLabel, long mAddTime, int mformat) {
        this.mId = id;
        this.mContentType = mContentType;
        this.mContent = mContent;
        this.mLabel = mLabel;
        this.mAddTime = mAddTime;
        this.mformat = mformat;
    }
}

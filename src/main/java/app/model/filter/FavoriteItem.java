/*
 * Mutable holder for one favorite entry: id, content type, raw content, user label, time added and
 * a format code. It is filled either field by field after the no-arg constructor or all at once by
 * the full constructor. Neither constructor validates or copies anything.
 */
package app.model.filter;

public final class FavoriteItem {
    public long mId;
    public ContentType contentType;
    public String content;
    public String label;
    public long addTime;
    public int mformat;

    /**
     * Leaves numbers at 0 and references at null until callers assign them.
     */
    public FavoriteItem() {}

    @Override
    public final String toString() {
        // Null fields print as the text null, so an unset label appears as mLabel='null'.
        final StringBuilder sb = new StringBuilder();
        sb.append("QrFavoriteItem{");
        sb.append("mId=").append(mId);
        sb.append(", mLabel='").append(label).append('\'');
        sb.append(", mContent='").append(content).append('\'');
        sb.append(", mformat=").append(mformat);
        sb.append(", mQrItemType=").append(contentType);
        sb.append(", mAddTime=").append(addTime);
        sb.append('}');
        return sb.toString();
    }

    public FavoriteItem(long id, ContentType mContentType, String mContent, String mLabel, long mAddTime, int mformat) {
        this.mId = id;
        this.contentType = mContentType;
        this.content = mContent;
        this.label = mLabel;
        this.addTime = mAddTime;
        this.mformat = mformat;
    }
}

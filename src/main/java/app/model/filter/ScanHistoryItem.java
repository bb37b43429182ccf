/*
 * Mutable record for one scan history entry. It holds the raw text and the parsed content, its
 * content type, scan time, format code, a favorite flag and a label. The no-arg constructor
 * supports field-by-field filling, and the full constructor assigns all eight fields without
 * checks.
 */
package app.model.filter;

public final class ScanHistoryItem {

    public long id;
    public String text;
    public ContentType contentType;
    public String content;
    public long scanTime;
    public int format;
    public boolean favorite;
    public String label;

    public ScanHistoryItem() {}

    @Override
    public final String toString() {
        // Every field except text is printed. content is quoted but label is not, so a null label
        // shows as label=null.
        final StringBuilder sb = new StringBuilder();
        sb.append("QrScanHistoryItem{");
        sb.append("id=").append(id);
        sb.append(", content='").append(content).append('\'');
        sb.append(", format=").append(format);
        sb.append(", contentType=").append(contentType);
        sb.append(", scanTime=").append(scanTime);
        sb.append(", isFavorite=").append(favorite);
        sb.append(", label=").append(label);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Argument order matters: text comes before contentType and content, and favorite precedes
     * label.
     */
    public ScanHistoryItem(long id, String text, ContentType contentType, String content, long scanTime, int format, boolean favorite, String label) {
        this.id = id;
        this.text = text;
        this.contentType = contentType;
        this.content = content;
        this.scanTime = scanTime;
        this.format = format;
        this.favorite = favorite;
        this.label = label;
    }
}

/*
 * Parcelable record of nine public, mutable fields that Android can pass between components.
 * writeToParcel and the Parcel constructor must use the same order: title, subtitle, note, score,
 * location, extra, source, author, tag. This order differs from the order the fields are declared
 * in. CREATOR is the hook the framework uses to rebuild single instances and arrays from a Parcel.
 */
package app.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScanItem implements Parcelable {

    public String subtitle;
    public String title;
    public String note;

    public float score;
    public String location;

    public String extra;

    public String source;
    public String author;
    public String tag;

    public ScanItem() {
    }

    public ScanItem(Parcel in) {
        // Reads must mirror writeToParcel exactly, so a new field has to go at the same position
        // in both methods.
        title = in.readString();
        subtitle = in.readString();
        note = in.readString();

        score = in.readFloat();
        location = in.readString();

        extra = in.readString();

        source = in.readString();
        author = in.readString();
        tag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(note);

        dest.writeFloat(score);
        dest.writeString(location);

        dest.writeString(extra);

        dest.writeString(source);
        dest.writeString(author);
        dest.writeString(tag);
    }

    public static final Creator<ScanItem> CREATOR = new Creator() {
        public ScanItem createFromParcel(Parcel in) {
            return new ScanItem(in);
        }

        public ScanItem[] newArray(int size) {
            return new ScanItem[size];
        }
    };
}

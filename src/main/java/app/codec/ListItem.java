/*
 * Reads a ListItem from a parcel by skipping its whole field block, and writes one back as an
 * empty block.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelableBase;

/** One entry of a ListHolder. Its fields are not read by the app: reading skips them. */
public final class ListItem extends ParcelableBase {
    public static final Parcelable.Creator<ListItem> CREATOR = new Parcelable.Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel parcel) {
            // end marks where the item's block stops; each field is skipped by its header int
            // until the read position reaches end.
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                ParcelReader.skipField(parcel.readInt(), parcel);
            }
            ParcelReader.finishHeader(end, parcel);
            return new ListItem();
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 0 << 16 is zero, so the single int written is just ParcelReader.OBJECT_HEADER.
        dest.writeInt(0 << 16 | ParcelReader.OBJECT_HEADER);
    }
}

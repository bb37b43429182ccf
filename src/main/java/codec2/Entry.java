package codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelableBase;

/** An entry of a parcelled record (ParcelCreatorLists field 7). Its fields are not read by the app: reading skips them. */
public final class Entry extends ParcelableBase {
    public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel parcel) {
            ParcelReader.skipObject(parcel);
            return new Entry();
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(0 << 16 | ParcelReader.OBJECT_HEADER);
    }
}

package codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelableBase;

/** One item of a parcelled list (ParcelCreatorLists field 4). Its fields are not read by the app: reading skips them. */
public final class Item extends ParcelableBase {
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel parcel) {
            ParcelReader.skipObject(parcel);
            return new Item();
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(0 << 16 | ParcelReader.OBJECT_HEADER);
    }
}

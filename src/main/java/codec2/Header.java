package codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelableBase;

/** The leading part of a parcelled record (ParcelCreatorLists field 1). Its fields are not read by the app: reading skips them. */
public final class Header extends ParcelableBase {
    public static final Parcelable.Creator<Header> CREATOR = new Parcelable.Creator<Header>() {
        @Override
        public Header createFromParcel(Parcel parcel) {
            ParcelReader.skipObject(parcel);
            return new Header();
        }

        @Override
        public Header[] newArray(int size) {
            return new Header[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(0 << 16 | ParcelReader.OBJECT_HEADER);
    }
}

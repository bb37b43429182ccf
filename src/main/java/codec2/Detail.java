package codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelableBase;

/** A nested detail of a parcelled record (ParcelCreatorPairs fields 6 and 7). Its fields are not read by the app: reading skips them. */
public final class Detail extends ParcelableBase {
    public static final Parcelable.Creator<Detail> CREATOR = new Parcelable.Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel parcel) {
            ParcelReader.skipObject(parcel);
            return new Detail();
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(0 << 16 | ParcelReader.OBJECT_HEADER);
    }
}

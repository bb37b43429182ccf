package codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelableBase;

/** A nested part of a SevenFieldParcel (fields 7 and 8). Its fields are not read by the app: reading skips them. */
public final class EmbeddedParcel extends ParcelableBase {
    public static final Parcelable.Creator<EmbeddedParcel> CREATOR = new Parcelable.Creator<EmbeddedParcel>() {
        @Override
        public EmbeddedParcel createFromParcel(Parcel parcel) {
            ParcelReader.skipObject(parcel);
            return new EmbeddedParcel();
        }

        @Override
        public EmbeddedParcel[] newArray(int size) {
            return new EmbeddedParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(0 << 16 | ParcelReader.OBJECT_HEADER);
    }
}

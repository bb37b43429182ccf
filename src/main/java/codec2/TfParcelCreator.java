package codec2;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelReader;

public final class TfParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String first = null;
        String second = null;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    first = ParcelReader.readString(header, parcel);
                    break;
                case '\u0003':
                    second = ParcelReader.readString(header, parcel);
                    break;
                case '\u0004':
                    value = ParcelReader.readInt(header, parcel);
                    break;
                default:
                    ParcelReader.skipField(header, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new Summary(first, second, value);
    }
    @Override public Object[] newArray(int i) { return new Summary[i]; }
}

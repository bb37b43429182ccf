package codec2;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelReader;

public final class ParcelCreatorPairs implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        String fifth = null;
        Detail detail1 = null;
        Detail detail2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    first = ParcelReader.readString(header, parcel);
                    break;
                case '\u0002':
                    second = ParcelReader.readString(header, parcel);
                    break;
                case '\u0003':
                    third = ParcelReader.readString(header, parcel);
                    break;
                case '\u0004':
                    fourth = ParcelReader.readString(header, parcel);
                    break;
                case '\u0005':
                    fifth = ParcelReader.readString(header, parcel);
                    break;
                case '\u0006':
                    detail1 = ParcelReader.readParcelable(parcel, header, Detail.CREATOR);
                    break;
                case '\u0007':
                    detail2 = ParcelReader.readParcelable(parcel, header, Detail.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(header, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new Record(first, second, third, fourth, fifth, detail1, detail2);
    }
    @Override
    public Object[] newArray(int size) { return new Record[size]; }
}

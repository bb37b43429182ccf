package codec2;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelReader;

public final class ParcelCreatorLists implements Parcelable.Creator{
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        Header header = null;
        String str1 = null;
        String str2 = null;
        Item[] items = null;
        FourFieldParcel[] fourFields  = null;
        String[] str3 = null;
        Entry[] entries = null;
        while (parcel.dataPosition() < end) {
            int leader = parcel.readInt();
            switch ((char) leader){
                case '\u0001':
                    header = ParcelReader.readParcelable(parcel, leader, Header.CREATOR);
                    break;
                case '\u0002':
                    str1 = ParcelReader.readString(leader, parcel);
                    break;
                case '\u0003':
                    str2 = ParcelReader.readString(leader, parcel);
                    break;
                case '\u0004':
                    items = ParcelReader.readTypedArray(parcel, leader, Item.CREATOR);
                    break;
                case '\u0005':
                    fourFields = ParcelReader.readTypedArray(parcel, leader, FourFieldParcel.CREATOR);
                    break;
                case '\u0006':
                    str3 = ParcelReader.readStringArray(leader, parcel);
                    break;
                case '\u0007':
                    entries = ParcelReader.readTypedArray(parcel, leader, Entry.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(leader, parcel);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new Bundle(header, str1, str2, items, fourFields, str3, entries);
    }

    @Override
    public Object[] newArray(int i) {
        return new Bundle[i];
    }
}

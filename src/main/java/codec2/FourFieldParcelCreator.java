/*
 * Reads a SafeParcel object into a FourFieldParcel. It takes the end position from the header,
 * then loops over field headers, storing field 1 as an int and fields 2 to 4 as strings, and it
 * skips any other id.
 */
package codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class FourFieldParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = ParcelReader.readHeader(parcel);
    String field2 = null;
    String field4 = null;
    int field1 = 0;
    String field3 = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      switch ((char) readHeader) {
        case 1:
          field1 = ParcelReader.readInt(readHeader, parcel);
          break;
        case 2:
          field2 = ParcelReader.readString(readHeader, parcel);
          break;
        case 3:
          field3 = ParcelReader.readString(readHeader, parcel);
          break;
        case 4:
          field4 = ParcelReader.readString(readHeader, parcel);
          break;
        default:
          ParcelReader.skipUnknownField(readHeader, parcel);
          break;
      }
    }
    ParcelReader.finishHeader(validateObjectHeader, parcel);
    // The constructor order differs from the field ids: field 2 comes first, then field 1, then 3
    // and 4. Absent strings arrive as null and an absent int arrives as 0.
    return new FourFieldParcel(field2, field1, field3, field4);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FourFieldParcel[size];
  }
}

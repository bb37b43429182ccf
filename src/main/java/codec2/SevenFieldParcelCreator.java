/*
 * Decodes a SafeParcel object into a SevenFieldParcel. It reads the object's end position, then
 * walks the field headers: ids 2 to 6 are strings, ids 7 and 8 are nested EmbeddedParcel objects
 * decoded through EmbeddedParcel.CREATOR, and any other id, including 1, is skipped.
 */
package codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class SevenFieldParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = ParcelReader.readHeader(parcel);
    String field2 = null;
    String field3 = null;
    String field4 = null;
    String field5 = null;
    String field6 = null;
    EmbeddedParcel field7 = null;
    EmbeddedParcel field8 = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      switch ((char) readHeader) {
        case 2:
          field2 = ParcelReader.readString(readHeader, parcel);
          break;
        case 3:
          field3 = ParcelReader.readString(readHeader, parcel);
          break;
        case 4:
          field4 = ParcelReader.readString(readHeader, parcel);
          break;
        case 5:
          field5 = ParcelReader.readString(readHeader, parcel);
          break;
        case 6:
          field6 = ParcelReader.readString(readHeader, parcel);
          break;
        case 7:
          // Fields 7 and 8 share the same creator and type, so only the field id tells them apart.
          field7 = ParcelReader.readParcelable(parcel, readHeader, EmbeddedParcel.CREATOR);
          break;
        case 8:
          field8 = ParcelReader.readParcelable(parcel, readHeader, EmbeddedParcel.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(readHeader, parcel);
          break;
      }
    }
    ParcelReader.finishHeader(validateObjectHeader, parcel);
    // Field ids 2 to 8 map to the constructor arguments in order, and any absent id leaves null.
    return new SevenFieldParcel(field2, field3, field4, field5, field6, field7, field8);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SevenFieldParcel[size];
  }
}

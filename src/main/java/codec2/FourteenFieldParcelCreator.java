/*
 * Decodes a SafeParcel object into a FourteenFieldParcel whose fields are all strings. The header
 * read gives the end position. The loop then reads one field header at a time, switches on its id,
 * and either stores the string in the matching local or skips the field. Unknown ids therefore do
 * not stop decoding. finishHeader is called once the loop reaches the end position.
 */
package codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class FourteenFieldParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // End position of this object in the parcel; the loop below stops on reaching it.
    int validateObjectHeader = ParcelReader.readHeader(parcel);
    String field1 = null;
    String field2 = null;
    String field3 = null;
    String field4 = null;
    String field5 = null;
    String field6 = null;
    String field7 = null;
    String field8 = null;
    String field9 = null;
    String field10 = null;
    String field11 = null;
    String field12 = null;
    String field13 = null;
    String field14 = null;
    // If an id repeats, the later read overwrites the earlier value, so the last occurrence wins.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // The char cast keeps the low 16 bits of the header, which hold the field id. Ids 1 to 14
      // map to field1 through field14 in turn.
      switch ((char) readHeader) {
        case 1:
          field1 = ParcelReader.readString(readHeader, parcel);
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
        case 5:
          field5 = ParcelReader.readString(readHeader, parcel);
          break;
        case 6:
          field6 = ParcelReader.readString(readHeader, parcel);
          break;
        case 7:
          field7 = ParcelReader.readString(readHeader, parcel);
          break;
        case 8:
          field8 = ParcelReader.readString(readHeader, parcel);
          break;
        case 9:
          field9 = ParcelReader.readString(readHeader, parcel);
          break;
        case 10:
          field10 = ParcelReader.readString(readHeader, parcel);
          break;
        case 11:
          field11 = ParcelReader.readString(readHeader, parcel);
          break;
        case 12:
          field12 = ParcelReader.readString(readHeader, parcel);
          break;
        case 13:
          field13 = ParcelReader.readString(readHeader, parcel);
          break;
        case 14:
          field14 = ParcelReader.readString(readHeader, parcel);
          break;
        default:
          ParcelReader.skipUnknownField(readHeader, parcel);
          break;
      }
    }
    ParcelReader.finishHeader(validateObjectHeader, parcel);
    // Arguments go in id order from 1 to 14, and any id missing from the parcel passes null.
    return new FourteenFieldParcel(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FourteenFieldParcel[size];
  }
}

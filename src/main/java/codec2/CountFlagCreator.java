/*
 * Rebuilds a CountFlag from a SafeParcel-framed parcel by reading field headers up to the end
 * position taken from the object header, keeping fields 2 and 3 and skipping any other id.
 */
package codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class CountFlagCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = ParcelReader.readHeader(parcel);
    int count = 0;
    boolean enabled = false;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // The char cast keeps the low 16 bits of the header, which carry the field id; fields never
      // seen keep their defaults of zero and false.
      switch ((char) readHeader) {
        case 2:
          count = ParcelReader.readInt(readHeader, parcel);
          break;
        case 3:
          enabled = ParcelReader.readBoolean(readHeader, parcel);
          break;
        default:
          ParcelReader.skipUnknownField(readHeader, parcel);
          break;
      }
    }
    ParcelReader.finishHeader(validateObjectHeader, parcel);
    return new CountFlag(count, enabled);
  }

  @Override
  public final Object[] newArray(int size) {
    return new CountFlag[size];
  }
}

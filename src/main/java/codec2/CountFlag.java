/*
 * Holds an int count and a boolean enabled flag as a parcelable value. writeToParcel frames both
 * inside a SafeParcel object header as fields 2 and 3, and CountFlagCreator reads them back under
 * the same ids; equals and hashCode cover exactly these two fields.
 */
package codec2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import util.ObjectsUtil;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class CountFlag extends ParcelableBase {
  /**
   * Android uses this to rebuild instances, so its field ids must match the ones written in
   * writeToParcel.
   */
  public static final Parcelable.Creator<CountFlag> CREATOR = new CountFlagCreator();

  public int count;

  public boolean enabled;

  public CountFlag() {}

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof CountFlag)) {
      return false;
    }
    CountFlag other = (CountFlag) obj;
    return count == other.count &&
        ObjectsUtil.equal(enabled, other.enabled);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {count, enabled});
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The returned position must be handed to finishObjectHeader so the object's length can be
    // filled in once both fields are written.
    int header = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 2, count);
    SafeParcelWriter.writeBoolean(dest, 3, enabled);
    SafeParcelWriter.finishObjectHeader(dest, header);
  }

  public CountFlag(int count, boolean enabled) {
    this.count = count;
    this.enabled = enabled;
  }
}

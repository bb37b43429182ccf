package parcel;

import android.os.Parcelable;

/** Base of the app's safe-parcel objects: no file descriptors, subclasses write their fields. */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelReader;

import java.util.ArrayList;

public final class ListHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel source) {
        int end = ParcelReader.readHeader(source);
        ArrayList entries = null;
        while (source.dataPosition() < end) {
            int header = source.readInt();
            // Only field 1 is read; any other field is skipped.
            if ((char) header != '\u0001') {
                ParcelReader.skipField(header, source);
            } else {
                entries = ParcelReader.readTypedList(source, header, ListItem.CREATOR);
            }
        }
        ParcelReader.checkEnd(end, source);
        return new ListHolder(entries);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ListHolder[size];
    }
}

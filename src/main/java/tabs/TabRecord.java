/*
 * Parcelable tab record carrying id, title, url and creation and update times, so it can pass
 * between Android components. Equality and hash use id only.
 */
package tabs;

import android.os.Parcel;
import android.os.Parcelable;

public final class TabRecord
    implements Parcelable
{

    /**
     * Lets Android rebuild records from a parcel and allocate typed arrays of them.
     */
    public static final Parcelable.Creator<TabRecord> CREATOR = new Parcelable.Creator<TabRecord>()
    {
        @Override
        public final TabRecord createFromParcel(Parcel parcel)
        {
            return new TabRecord(parcel);
        }

        @Override
        public final TabRecord[] newArray(int i)
        {
            return new TabRecord[i];
        }
    };

    public final long createdAt;
    public final long id;
    public final String title;
    public final long updatedAt;
    public final String url;

    public TabRecord(long l, String s, String s1, long l1, long l2)
    {
        id = l;
        title = s;
        url = s1;
        createdAt = l1;
        updatedAt = l2;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (long, string, string, long,
     * long); changing one side without the other shifts every later field.
     */
    public TabRecord(Parcel parcel)
    {
        id = parcel.readLong();
        title = parcel.readString();
        url = parcel.readString();
        createdAt = parcel.readLong();
        updatedAt = parcel.readLong();
    }

    @Override
    public final int describeContents()
    {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj != null && TabRecord.class == obj.getClass())
        {
            TabRecord other = (TabRecord) obj;
            // Records with the same id are equal even if their title, url or times differ.
            return id == other.id;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return Long.valueOf(id).hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeLong(createdAt);
        parcel.writeLong(updatedAt);
    }

}

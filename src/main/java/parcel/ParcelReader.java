package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads the safe-parcel layout through play-services-basement's SafeParcelReader (the writers use
 * its SafeParcelWriter), in the argument order the app's creators call: each field starts with an
 * int header (low 16 bits the field id, high 16 bits the size), and an object starts with a header
 * of id 20293 and ends where its size says.
 */
public final class ParcelReader {
    public static final int OBJECT_HEADER = 20293;

    private ParcelReader() {
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int readHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /** Reads past a whole object whose fields the app does not read. */
    public static void skipObject(Parcel parcel) {
        int end = readHeader(parcel);
        while (parcel.dataPosition() < end) {
            skipField(parcel.readInt(), parcel);
        }
        finishHeader(end, parcel);
    }

    public static int validateHeader(Parcel parcel) {
        return readHeader(parcel);
    }

    /** Checks that reading stopped exactly at the object's end. */
    public static void finishHeader(int end, Parcel parcel) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void ensureAtEnd(int end, Parcel parcel) {
        finishHeader(end, parcel);
    }

    public static void checkEnd(int end, Parcel parcel) {
        finishHeader(end, parcel);
    }

    /** Skips a field this reader does not know. */
    public static void skipField(int header, Parcel parcel) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void skipUnknownField(int header, Parcel parcel) {
        skipField(header, parcel);
    }

    public static int readInt(int header, Parcel parcel) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static boolean readBoolean(int header, Parcel parcel) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static String readString(int header, Parcel parcel) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static String[] readStringArray(int header, Parcel parcel) {
        return SafeParcelReader.createStringArray(parcel, header);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }
}

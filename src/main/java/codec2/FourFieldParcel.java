package codec2;

import android.os.Parcelable;

/** A parcelled record of one int and three strings (ids 1 to 4; see FourFieldParcelCreator). */
public final class FourFieldParcel {
    public static final Parcelable.Creator<FourFieldParcel> CREATOR = new FourFieldParcelCreator();

    public final String second;
    public final int first;
    public final String third;
    public final String fourth;

    public FourFieldParcel(String second, int first, String third, String fourth) {
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }
}

/*
 * Carries the update description between components as a Parcelable: writeToParcel flattens the
 * fields in a fixed order, and CREATOR rebuilds an instance by reading them back in exactly that
 * order. Booleans travel as ints, and toString prints only the fields that decide how the update
 * is offered.
 */
package app.notify;

import android.os.Parcel;
import android.os.Parcelable;

/** The latest app version as remote config describes it, and how to offer the update. */
public final class LatestVersionInfo implements Parcelable {
    public boolean autoPopupEnabled;
    public boolean autoUpdateEnabled;
    public long latestVersionCode;
    public String latestVersionName;
    public long minAndroidVersionCode;
    public boolean backKeyExitEnabled;
    public String[] descriptions;
    /** 1 opens a URL or the store listing, 2 updates in the app. */
    public int updateMode = 1;
    public String openUrl;
    /** Versions at or above this may skip the update; 0 or less: none may. */
    public long minSkippableVersionCode;
    public boolean forceUpdateEnabled;
    public String imageUrl;
    /** How often the update dialog may show, such as "Daily". */
    public String frequencyMode;
    public boolean inAppUpdateForegroundEnabled;
    public String title;

    /**
     * Reads must keep the same order and the same types as writeToParcel. A new field has to be
     * inserted at the matching spot in both, or every later field is read from the wrong bytes.
     */
    public static final Creator<LatestVersionInfo> CREATOR = new Creator<LatestVersionInfo>() {
        @Override
        public LatestVersionInfo createFromParcel(Parcel in) {
            LatestVersionInfo info = new LatestVersionInfo();
            // Any non-zero int reads as true, which matches the 1 or 0 written for each boolean.
            info.autoPopupEnabled = in.readInt() != 0;
            info.autoUpdateEnabled = in.readInt() != 0;
            info.latestVersionCode = in.readLong();
            info.latestVersionName = in.readString();
            info.minAndroidVersionCode = in.readLong();
            info.backKeyExitEnabled = in.readInt() != 0;
            // A null array, which writeStringArray writes as a length of -1, comes back as null
            // rather than as an empty array.
            info.descriptions = in.createStringArray();
            // The field default of 1 applies only to instances built directly; a parcelled
            // instance takes the written value.
            info.updateMode = in.readInt();
            info.openUrl = in.readString();
            info.minSkippableVersionCode = in.readLong();
            info.forceUpdateEnabled = in.readInt() != 0;
            info.imageUrl = in.readString();
            info.frequencyMode = in.readString();
            info.inAppUpdateForegroundEnabled = in.readInt() != 0;
            info.title = in.readString();
            return info;
        }

        @Override
        public LatestVersionInfo[] newArray(int size) {
            return new LatestVersionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.autoPopupEnabled ? 1 : 0);
        dest.writeInt(this.autoUpdateEnabled ? 1 : 0);
        dest.writeLong(this.latestVersionCode);
        dest.writeString(this.latestVersionName);
        dest.writeLong(this.minAndroidVersionCode);
        dest.writeInt(this.backKeyExitEnabled ? 1 : 0);
        dest.writeStringArray(this.descriptions);
        dest.writeInt(this.updateMode);
        dest.writeString(this.openUrl);
        dest.writeLong(this.minSkippableVersionCode);
        dest.writeInt(this.forceUpdateEnabled ? 1 : 0);
        dest.writeString(this.imageUrl);
        dest.writeString(this.frequencyMode);
        dest.writeInt(this.inAppUpdateForegroundEnabled ? 1 : 0);
        dest.writeString(this.title);
    }

    @Override
    public String toString() {
        // Leaves out the descriptions, URLs, title and popup flags, so logs show only the version
        // and update-policy values.
        return "LatestVersionInfo{latestVersionCode=" + this.latestVersionCode + ", latestVersionName=" + this.latestVersionName
                + ", updateMode=" + this.updateMode + ", forceUpdateEnabled=" + this.forceUpdateEnabled
                + ", minSkippableVersionCode=" + this.minSkippableVersionCode + ", frequencyMode=" + this.frequencyMode + "}";
    }
}

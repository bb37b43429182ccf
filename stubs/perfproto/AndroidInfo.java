// Stand-in for Firebase Performance internal: the Android part of the application info.
package perfproto;

import android.os.Build;

public final class AndroidInfo {
    public String packageName;
    public String sdkVersion;
    public String versionName;

    public static com.google.protobuf.s_2.a_2 newBuilder() {
        return new com.google.protobuf.s_2.a_2(new AndroidInfo());
    }

    public static void setPackageName(AndroidInfo info, String packageName) {
        info.packageName = packageName;
    }

    /**
     * Takes no argument and stores the device's API level, whereas the library's setter stores the
     * string it is given.
     */
    public static void setSdkVersion(AndroidInfo info) {
        info.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
    }

    public static void setVersionName(AndroidInfo info, String versionName) {
        info.versionName = versionName;
    }
}

// Stand-in for the Facebook SDK's FeatureManager (obfuscated s_2): every feature is off.
package com.facebook.internal;

public final class s_2 {
    public static final s_2 a = new s_2();

    private s_2() {
    }

    /** Whether a feature is enabled: none is. */
    public static boolean c(b_2 feature) {
        return false;
    }

    public enum b_2 {
        CrashShield, ThreadCheck
    }

    /** Told whether a feature is enabled. */
    public interface a_2 {
        void f(boolean enabled);
    }
}

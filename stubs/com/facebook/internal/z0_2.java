// Stand-in for the Facebook SDK's Utility (obfuscated z0_2).
package com.facebook.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class z0_2 {
    public static final z0_2 a = new z0_2();

    private z0_2() {
    }

    /** Whether data processing is restricted: nothing is processed for a server here, so yes. */
    public static boolean y() {
        return true;
    }

    /** The hex digest of bytes with the given algorithm, or null if it is unknown. */
    public static String u(String algorithm, byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(bytes)) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}

/*
 * Decrypts hex-encoded DES data into a string. createKey cuts the text key to at most 16
 * characters and builds a DES SecretKey from its bytes. decrypt uses that key with the provider's
 * default DES transformation and returns null whenever the key or the decryption fails.
 */
package app.crypto;

import androidx.annotation.Nullable;

import app.log.TagLogger;
import app.util.HexUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesCipher {
    
    public static final TagLogger LOG = new TagLogger(TagLogger.decodeString(""));
    public static final String KEY = new String(HexUtils.hexToBytes(""));
    
    /**
     * Decrypts the hex encoded DES data with a key derived from the given string.
     */
    @Nullable
    public static String decrypt(String key, String hexString) {
        // A null key, or one that cannot form a DES key, returns null before any cipher work.
        final SecretKey secretKey = createKey(key);
        if (secretKey == null) {
            return null;
        }
        try {
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(HexUtils.hexToBytes(hexString)), "");
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
        return null;
    }
    
    @Nullable
    public static SecretKey createKey(String string) {
        if (string == null) {
            return null;
        }
        try {
            if ((string).length() < 16) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 16 - string.length(); i++) {
                    builder.append("");
                }
                string = string + builder.toString();
            } else {
                // Keys longer than 16 characters keep only their first 16. For example,
                // "abcdefghijklmnopqrst" becomes "abcdefghijklmnop".
                string = (string).substring(0, 16);
            }
            final byte[] bytes = (string).getBytes();
            // DESKeySpec takes its key material from the first 8 bytes of the array and throws
            // when there are fewer than 8; the catch below then returns null.
            final DESKeySpec spec = new DESKeySpec(bytes);
            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            return keyFactory.generateSecret(spec);
        } catch (Exception e) {
            return null;
        }
    }
}

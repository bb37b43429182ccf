/*
 * Static checks of a purchase's signed JSON against a Base64 RSA public key. verifyPurchase
 * rejects empty inputs, builds the key with generatePublicKey, decodes the signature and runs a
 * SHA1withRSA verify over the data. Most bad input yields false, but an unreadable key surfaces as
 * an IOException and a missing algorithm as a RuntimeException.
 */
package app.security;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase's JSON was signed by the store with the app's public key (SHA1withRSA,
 * key and signature in Base64). Anything missing or malformed fails the check.
 */
public final class SignatureVerifier {
    private static final String TAG = "SignatureVerifier";

    private SignatureVerifier() {
    }

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // Any empty argument returns false before key parsing, so empty input never throws.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        // Key parse errors are not caught here and reach the caller as an IOException rather than
        // false.
        PublicKey key = generatePublicKey(base64PublicKey);
        byte[] signatureBytes;
        try {
            // Malformed Base64 raises IllegalArgumentException, which is turned into false.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Base64 decoding failed.");
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The exact bytes of signedData are verified, so any change to the JSON text, even
            // whitespace, fails the check.
            verifier.update(signedData.getBytes());
            if (!verifier.verify(signatureBytes)) {
                Log.w(TAG, "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm cannot be recovered from, so it is rethrown unchecked.
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            // An unusable key or malformed signature bytes are logged, and the method falls
            // through to return false.
            Log.w(TAG, "Signature verification failed: " + e);
        }
        return false;
    }

    /** The X.509 RSA key of the Base64 text; a key that cannot be read is an IOException. */
    public static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding of an RSA key.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            // Both a bad key encoding and bad Base64 become the same IOException.
            throw new IOException("Invalid key specification: " + e);
        }
    }
}

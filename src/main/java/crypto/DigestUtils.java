/*
 * Hashes bytes with MD5 and writes each digest byte as two hex digits.
 */
package crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as hex text. */
public final class DigestUtils {
    private DigestUtils() {
    }

    public static String hashToString(byte[] data, boolean upperCase) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            // %x formats a byte as unsigned, so -1 gives ff; 16 digest bytes give 32 characters.
            hex.append(String.format(upperCase ? "%02X" : "%02x", b));
        }
        return hex.toString();
    }
}

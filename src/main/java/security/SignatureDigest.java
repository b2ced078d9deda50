package security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest by which an app's signing certificate is named: the MD5 of its bytes, as lowercase hex.
 */
public final class SignatureDigest {
    private SignatureDigest() {
    }

    public static String hash(byte[] signature) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signature)) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

package textcodec;

import java.nio.charset.StandardCharsets;

/** Text to bytes for hashing names. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The UTF-8 bytes of text; an empty array for null. */
    public static byte[] encodeToByteArray(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}

package util;

/**
 * Reads a model file's header bytes as characters, one byte each (ISO-8859-1), so a version
 * number in it can be scanned.
 */
public final class TextCodec {
    private TextCodec() {
    }

    public static char[] toChars(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = (char) (bytes[i] & 0xff);
        }
        return chars;
    }
}

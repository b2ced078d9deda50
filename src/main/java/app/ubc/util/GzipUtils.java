package app.ubc.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Class contains utilities for using Gzip compression.
 *
 */

public class GzipUtils {


    /**
     * Compresses a byte array using Gzip
     *
     * @param data The byte array to be compressed with Gzip
     * @return Returns a byte array if the compression was successfull, otherwise
     * null
     */
    public static byte[] gzip(byte[] data) {


        // Stays null for null or empty input, and when compression throws, so callers must check
        // for null.
        byte[] b = null;
        if (data != null && data.length > 0) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(bos);
                gzip.write(data);
                gzip.finish();
                gzip.close();
                // Read only after close, so the returned bytes include the complete gzip trailer.
                b = bos.toByteArray();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return b;
    }
}

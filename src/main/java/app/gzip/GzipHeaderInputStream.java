package app.gzip;

import android.util.Base64InputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 input stream that restores the GZIP header bytes (0x1F 0x8B) in place of the
 * 'u' and '{' markers written by {@link GzipHeaderOutputStream}.
 */
public class GzipHeaderInputStream extends Base64InputStream {

    public boolean firstByteSeen = false;

    public boolean secondByteSeen = false;

    public GzipHeaderInputStream(InputStream in, int flags) {
        super(in, flags);
    }

    @Override
    public int read() throws IOException {
        // At end of stream this is -1, which matches neither marker and is returned unchanged.
        int b = super.read();
        // Map the marker characters back to the GZIP header bytes
        if (!firstByteSeen && b == 'u') {
            firstByteSeen = true;
            return 0x1F;
        } else if (!secondByteSeen && b == '{') {
            secondByteSeen = true;
            return 0x8B;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = super.read(b, off, len);
        // again ensure initial bytes are GZIP headers
        if (!firstByteSeen && count >= 2) {
            b[off] = 0x1F;
            b[off+1] = (byte)0x8B;
            firstByteSeen = true;
            secondByteSeen = true;
        }
        return count;
    }

}

/*
 * Base64-encodes the written bytes after overwriting the first two raw bytes with 'u' and '{'. Two
 * flags carry progress across calls, so a header split over separate writes still gets both
 * markers. Array writes change the caller's buffer in place before encoding.
 */
package app.gzip;

import android.util.Base64OutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 output stream that replaces the first two bytes written with the
 * markers 'u' and '{'.
 */
public class GzipHeaderOutputStream extends Base64OutputStream {

    public boolean firstByteWritten = false;

    public boolean secondByteWritten = false;

    public long bytesWritten = 0;

    public GzipHeaderOutputStream(OutputStream out, int flags) {
        super(out, flags);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        // Covers a header split across calls. For example, writing 1 byte and then 5 bytes sets
        // 'u' on the first call and only buffer[offset] to '{' on the second.
        if (firstByteWritten && !secondByteWritten && count > 0 && buffer.length - offset > 0) {
            // First marker already written by an earlier call
            buffer[offset] = '{';
            secondByteWritten = true;
        } else if (!firstByteWritten && count == 1 && buffer.length - offset > 0) {
            // Only a single byte in this call
            buffer[offset] = 'u';
            firstByteWritten = true;
        } else if (!firstByteWritten && count > 1 && buffer.length - offset > 1 ) {
            buffer[offset] = 'u';
            firstByteWritten = true;
            buffer[offset + 1] = '{';
            secondByteWritten = true;
        }

        // Only the array path adds to this count; the single-byte path below does not.
        if (count > 0) {
            bytesWritten += count;
        }

        super.write(buffer, offset, count);
    }

    @Override
    public void write(int oneByte) throws IOException {
        // The first two single-byte writes drop the given byte and write the marker in its place.
        if (!firstByteWritten) {
            super.write((byte) 'u');
            firstByteWritten = true;
        } else if (!secondByteWritten) {
            super.write((byte) '{');
            secondByteWritten = true;
        } else {
            super.write(oneByte);
        }
    }
}

package app.gzip;

import com.baidu.ubc.UbcDebugConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

/**
 * A GZIP output stream that, while digesting is active, also computes an MD5
 * {@link MessageDigest} over the uncompressed data written to it.
 */
public class DigestGzipOutputStream extends GZIPOutputStream {

    /**
     * Read once when the class loads.
     */
    public static boolean LOG_ENABLED = UbcDebugConfig.isDebugEnabled();

    public MessageDigest digest = null;

    // 0 = initial / 1 = running / 2 = finished
    public int state = 0;

    /**
     * The byte count. Keeps an aggregate size of the data that has been written
     * to this stream.
     */
    public int byteCount = 0;

    /**
     * Debug log used for debugging content (with {@link #LOG_ENABLED}). Holds the
     * uncompressed data passed to the digest.
     */
    public StringBuilder debugLog;


    /**
     * Initializer for this {@link DigestGzipOutputStream}.
     *
     * @param out The initial {@link java.io.OutputStream} to write to.
     */
    public DigestGzipOutputStream(OutputStream out) throws IOException {
        super(out);
    }


    /**
     * Returns the digest for this {@link DigestGzipOutputStream}'s digested
     * contents, this value is only available if the {@link #state} value is finished.
     * @return The digest data. A {@code null} result indicates the digest is not
     * available or the digest calculation has not finished yet.
     */
    public byte[] getDigest() {
        // MessageDigest.digest() also resets the digest, so a second call returns the MD5 of empty
        // input.
        if (digest != null && state == 2) return digest.digest();
        return null;
    }


    /**
     * Allows access to the debug log if it is active.
     */
    public String getDebugLog() {
        if (debugLog != null) {
            return debugLog.toString();
        } else {
            return "";
        }
    }


    /**
     * Resets the digest operations on this {@link DigestGzipOutputStream}.
     */
    public final void resetDigest() {
        if (digest == null) {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // On failure digest stays null, and write() still compresses but skips digesting.
                e.printStackTrace();
            }
        }
        if (digest != null) digest.reset();
    }

    /**
     * Sets the collection status to running.
     */
    public void startDigest() {
        // An existing digest is not reset here; call resetDigest() first to discard data from an
        // earlier run.
        state = 1;
        byteCount = 0;
        if (LOG_ENABLED) {
            // write() appends to debugLog under the same flag, so the log exists whenever it is
            // used.
            debugLog = new StringBuilder();
        }
    }


    /**
     * Sets the running status of this stream to finished.
     */
    public void endDigest() {
        state = 2;
    }


    /**
     * Writes data to the stream. This method satisfies the requirements of the
     * {@link OutputStream} interface.
     *
     * @param buffer the underlying buffer to contain the bytes to write.
     * @param offset the index position at which to begin writing.
     * @param count  the number of bytes to write.
     * @throws IOException if there is a problem writing out the data.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        // Holding the lock keeps the compressed output, byteCount and the digest in step between
        // threads.
        synchronized (this) {
            super.write(buffer, offset, count);
            // Counts uncompressed bytes, including those written while not digesting; only
            // startDigest() sets it back to 0.
            byteCount += count;
            if (state == 1) {
                // Leave a leading ':' out of the digest when the digest is not created yet
                if (count > 0 && buffer[offset] == ':' && digest == null) {
                    offset = offset + 1;
                    count--;
                }

                // Ensure digest method is ready to be used
                if (digest == null) {
                    resetDigest();
                }
                if (digest == null) {
                    return;
                } else {
                    digest.update(buffer, offset, count);
                }

                if (LOG_ENABLED) {
                    // Decodes with the platform default charset.
                    debugLog.append(new String(buffer, offset, count));
                }
            }
        }
    }
}

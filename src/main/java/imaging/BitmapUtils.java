/*
 * Downloads and decodes a picture over HttpURLConnection, and compresses a bitmap into a file
 * after creating its folder. Both report failure by returning null or false instead of throwing.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetching a picture from its url and writing a bitmap to a file. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The picture at url, decoded with the given sample size; null when it can't be fetched or decoded. */
    public static Bitmap loadBitmap(Context context, int sampleSize, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Values below 1 become 1; 2 decodes at half the width and height, a quarter of
                // the pixels.
                options.inSampleSize = Math.max(1, sampleSize);
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // Malformed URLs, timeouts and failed responses all arrive here as IOException;
            // decodeStream itself returns null for data it cannot decode.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        File file = new File(path);
        File dir = file.getParentFile();
        // When the folder is missing and mkdirs fails, nothing is written.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false when the bitmap could not be written in that format.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}

package simbind;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The SIM-card bind page's banner, fetched before the page opens so that the page shows it even
 * without a network; the page clears it as it closes.
 */
public class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private String url;
    private Bitmap bitmap;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    /** Fetches and keeps the banner at url; a failed fetch keeps nothing. */
    public synchronized void load(String imageUrl) {
        clearCache();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            try (InputStream in = connection.getInputStream()) {
                Bitmap decoded = BitmapFactory.decodeStream(in);
                if (decoded != null) {
                    url = imageUrl;
                    bitmap = decoded;
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // No banner kept: the page loads it itself while online.
        }
    }

    /** The kept banner, when it was fetched from this url. */
    public synchronized Bitmap getCachedBitmap(String imageUrl) {
        return TextUtils.equals(url, imageUrl) ? bitmap : null;
    }

    public synchronized boolean isCached() {
        return bitmap != null;
    }

    public synchronized void clearCache() {
        url = null;
        bitmap = null;
    }

    /** The page is in view; the banner stays kept until it closes. */
    public void onPageResume() {
    }
}

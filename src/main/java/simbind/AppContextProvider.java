package simbind;

import android.graphics.Bitmap;
import android.text.TextUtils;

import appcontext.AppContextHolder;
import imaging.BitmapUtils;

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
        Bitmap decoded = BitmapUtils.loadBitmap(AppContextHolder.getAppContext(), 1, imageUrl);
        // A failed fetch keeps no banner: the page loads it itself while online.
        if (decoded != null) {
            url = imageUrl;
            bitmap = decoded;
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

/*
 * Declares a readiness check and bitmap intake, plus a shared fallback instance as DEFAULT.
 */
package socialshare.bridge;

import android.graphics.Bitmap;

public interface BitmapHandler {
	boolean isReady();
	void applyBitmap(Bitmap bitmap);

	public static final BitmapHandler DEFAULT = new DefaultBitmapHandler();
}

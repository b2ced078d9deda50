/*
 * Contract for saving images, loading a bitmap at a scaled width and deleting by url, with a
 * shared fallback instance as DEFAULT.
 */
package socialshare.bridge;

import android.content.Context;
import android.graphics.Bitmap;

public interface ImageHandler {
	void saveImage(Context context, String filepath, boolean isQQShare, String fileName);
	Bitmap loadBitmap(String url, int scaledWidth);
	void deleteImage(String url);

	public static final ImageHandler DEFAULT = new DefaultImageHandler();
}

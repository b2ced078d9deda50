/*
 * Declares the image-handling contract and a shared DEFAULT fallback instance.
 */
package app.sharing;

import android.graphics.Bitmap;

public interface ImageHandler {

    ImageHandler DEFAULT = new DefaultImageHandler();

    boolean isEnabled();

    void handleBitmap(Bitmap bitmap);
}

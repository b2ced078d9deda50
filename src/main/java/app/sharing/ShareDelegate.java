/*
 * Defines the share delegate contract: setters for a listener, bitmap, context and text, a
 * readiness check, and a shared DEFAULT fallback instance.
 */
package app.sharing;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.searchbox.socialshare.ShareCallback;

public interface ShareDelegate {

    ShareDelegate DEFAULT = new DefaultShareDelegate();

    void setListener(ShareCallback callback);

    void setBitmap(Bitmap bitmap);

    void attachContext(Context context);

    void setText(String status);

    boolean isReady();
}

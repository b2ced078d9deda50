/*
 * Contract for a share callback that is started with a context, takes a listener, thumbnail and
 * title, and reports whether it is showing.
 */
package socialshare.bridge;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.searchbox.socialshare.ShareActionListener;

public interface ShareCallback {
	void start(Context context);
	void setListener(ShareActionListener listener);
	void setThumbnail(Bitmap thumbnail);
	void setTitle(String title);
	boolean isShowing();

	public static final ShareCallback DEFAULT = new DefaultShareCallback();
}

/*
 * Contract for starting a share from a title, content, link and image url, taking a
 * ShareResultCallback; DEFAULT is the fallback.
 */
package socialshare.bridge;

import android.content.Context;

import com.baidu.searchbox.socialshare.ShareResultCallback;

public interface ShareLauncher {
	void launchShare(Context context, String shareTitle, String shareContent, String linkUrl, String imageUrl, ShareResultCallback shareCallback);

	public static final ShareLauncher DEFAULT = new DefaultShareLauncher();
}

/*
 * Contract for a single boolean handleShare check on a url and identifier, with DEFAULT as the
 * fallback implementation.
 */
package socialshare.bridge;

import android.content.Context;

import com.baidu.searchbox.socialshare.ShareInterceptCallback;

public interface ShareInterceptor {
	boolean handleShare(Context context, String url, String identifier, ShareInterceptCallback shareCallback);

	public static final ShareInterceptor DEFAULT = new DefaultShareInterceptor();
}

/*
 * Contract that supplies share text and handles a BDShareEntryActivity, with a fallback DEFAULT
 * instance.
 */
package socialshare.bridge;

import com.baidu.searchbox.socialshare.baidu.bdshare.BDShareEntryActivity;

public interface ShareEntryHandler {
	String getShareText();
	void handleEntry(BDShareEntryActivity activity);

	public static final ShareEntryHandler DEFAULT = new DefaultShareEntryHandler();
}

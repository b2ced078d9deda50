/*
 * Declares the single share operation, which returns a boolean, plus a shared DEFAULT fallback
 * instance.
 */
package app.sharing;

import android.content.Context;

import com.baidu.searchbox.socialshare.ShareContainer;

public interface ShareHandler {

    ShareHandler DEFAULT = new DefaultShareHandler();

    boolean share(Context context, String sessionId, String status, ShareContainer container);
}

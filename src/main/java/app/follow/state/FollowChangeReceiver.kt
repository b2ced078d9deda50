/*
 * Listens on a data channel and, for the follow-change event only, passes the message's uk and
 * relation code to FollowStatusManager.
 */
package app.follow.state

import android.text.TextUtils
import com.baidu.searchbox.datachannel.NAReceiverCallback
import org.json.JSONObject
import textutil.StringUtils

class FollowChangeReceiver : NAReceiverCallback() {

    override fun onReceive(post: String?, data: String?) {
        if (TextUtils.equals(post, "com.baidu.newapp.channel.interaction_follow_change")) {
            if (data == null || StringUtils.isBlank(data)) return
            // Malformed JSON, or an exception from the update, is caught and ignored, so nothing
            // is passed back to the channel.
            try {
                val json = JSONObject(data)
                val uk = json.optString("uk")
                val relation = json.optString("relation")
                // optString returns an empty string for a missing key, so a message lacking either
                // field is dropped.
                if (uk.isEmpty() || relation.isEmpty()) return
                FollowStatusManager.updateRelation(uk, relation)
            } catch (e: Throwable) {
                // 过滤异常
            }
        }
    }
}

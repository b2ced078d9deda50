/*
 * Wraps one SDK notification as a list item that is serialized and parsed through Gson. It turns
 * its message content into NotificationExtras via NoticeExtrasParser.
 */
package app.message.notice

import app.list.model.ItemModel
import app.util4.SafeRunner
import com.baidu.android.imsdk.notification.NotificationMsgData
import com.google.gson.Gson
import org.json.JSONObject

class NotificationMessageItem : ItemModel {

    override fun toJson(): JSONObject {
        return runCatching {
            JSONObject(Gson().toJson(this))
        }.getOrNull() ?: JSONObject()
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        // Returns a new instance rather than filling this one.
        return Gson().fromJson(jsonObject.toString(), NotificationMessageItem::class.java)
    }

    var notification: NotificationMsgData? = null

    fun buildExtras(): NotificationExtras? {
        if (notification == null) return null
        val extras = NotificationExtras()
        notification?.msg?.msgContent?.let {
            // Content that is not valid JSON still yields extras, with default fields, rather than
            // null.
            runCatching { JSONObject(it) }.getOrNull()?.let { json ->
                SafeRunner.runSafely(json, NoticeExtrasParser(extras, this))
            }
        }
        return extras
    }

    override fun isValid(): Boolean = true
}

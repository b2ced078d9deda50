package channel

import android.content.Context
import com.baidu.searchbox.datachannel.DataChannel

/** Sends an action with its data to every receiver on the app's data channel (native screens and pages). */
object ChannelMessenger {
    @JvmStatic
    fun send(context: Context, action: String, data: String) {
        DataChannel.Sender.sendBroadcast(context, action, data)
    }
}

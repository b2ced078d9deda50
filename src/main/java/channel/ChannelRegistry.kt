package channel

import com.baidu.searchbox.datachannel.DataChannel

/** Drops what a page registered on the data channel when the page goes away. */
object ChannelRegistry {
    @JvmStatic
    fun unregister(key: String) {
        DataChannel.Registry.unregisterHost(key)
    }
}

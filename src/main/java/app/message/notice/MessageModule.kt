package app.message.notice

import appcontext.AppContextHolder
import com.baidu.android.imsdk.box.IMBoxManager
import com.baidu.android.imsdk.notification.NotificationMsgData
import com.baidu.android.imsdk.pubaccount.PaInfo

/**
 * The message center's notifications: the messages the IM SDK holds from the app's notice
 * accounts, a page at a time, newest first.
 */
object MessageModule {
    private const val PAGE_SIZE = 20

    /** The notice accounts whose messages the message center lists (see toCategory). */
    private val CONTACTERS = setOf(
        17592343477421L, 17592343477434L, 17592343477425L, 17592343477361L, 17592344414839L
    )

    private val paInfos = mutableMapOf<Long, PaInfo?>()

    fun getContacterIds(): Set<Long> = CONTACTERS

    /** Loads the page of messages older than msgId (0: the newest) and hands it on with hasMore. */
    fun loadNotifications(msgId: Long, callback: (List<NotificationMsgData>, Boolean) -> Unit) {
        val context = AppContextHolder.getAppContext()
        val msgs = IMBoxManager.fetchMsgs(context, ArrayList(CONTACTERS), msgId, PAGE_SIZE + 1)
        val page = msgs.take(PAGE_SIZE).map { msg ->
            NotificationMsgData(msg).apply {
                val info = synchronized(paInfos) {
                    paInfos.getOrPut(msg.contacter) { IMBoxManager.getPaInfoSync(context, msg.contacter) }
                }
                if (info != null) {
                    setPainfo(info)
                    setType(info.subtype)
                }
            }
        }
        callback(page, msgs.size > PAGE_SIZE)
    }

    /** Drops the account infos kept while the message center was open. */
    fun release() {
        synchronized(paInfos) { paInfos.clear() }
    }
}

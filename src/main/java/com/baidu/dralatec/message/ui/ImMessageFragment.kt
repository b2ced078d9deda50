/*
 * Shows a list of IM notification messages and merges in new ones that arrive by broadcast while
 * the fragment is alive. The base list loads pages through createLoadingStrategy and
 * createLoadStrategyFor, and onActivityCreated dispatches a Reload with a first page built by
 * loadMessagePage. A receiver registered in onCreate and removed in onDestroy passes incoming
 * ChatMsg lists to onNewMessages. That method keeps messages whose contacter is in ContacterIds,
 * wraps them as MessageItem and inserts them at the top of the adapter. The mMarkReadPending flag
 * ties insertion to clicks: a click marks all listed messages read once, and each insertion arms
 * the flag again.
 */
package com.baidu.dralatec.message.ui

import com.wantalk.dralatec.R

import app.message.notice.EmptyMessageItem as EmptyPageLoader
import app.message.notice.MessageItemBinder as ItemStateFactory
import app.message.notice.MessageModule as MessageCache
import app.message.notice.NotificationMessageItem as MessageItem
import app.message.notice.MessageListRequest as MessagePageSource
import app.message.notice.NotificationListItem as PeriodAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import com.baidu.android.imsdk.box.IMBoxManager
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg
import com.baidu.android.imsdk.notification.NotificationMsgData
import com.baidu.dralatec.list.arch.ui.FooterChildView
import com.baidu.dralatec.list.arch.ui.FooterView
import com.baidu.newapp.base.widget.CommonErrorView
import app.list.event.Reload
import app.list.model.PagedModel as PageParams
import app.network.message.RequestMessage as PageData
import app.network.message.RequestProcessor as PageSource
import app.ui2.ContentView as ChildFooter
import app.characterlist.BaseListFragment
import app.characterlist.TemplateDefinition as MessageAdapterCore
import app.recycler.FixedTemplateAdapter as BaseMessageAdapter
import app.recycler.ItemViewHolder as MessageHolder
import app.recycler.AnimatedListAdapter as MessageListAdapter
import debug.DebugSwitch
import app.message.notice.MessageModule as ContacterIds
import appcontext.AppContextHolder as ApplicationContextProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImMessageFragment : BaseListFragment() {
    
    /**
     * Template handed to MessageAdapter: each item view comes from createItemView, so every view's
     * click routes to markMessagesRead, and DefaultItemFactory supplies blank MessageItem
     * instances.
     */
    private var itemTemplate: MessageAdapterCore = MessageAdapterCore(
        { context: Context -> createItemView(context) },
        DefaultItemFactory,
        ItemStateFactory()
    )
    
    private val mPendingItems = mutableMapOf<Any, Any>()
    /**
     * Starts true so the first click marks messages read; markMessagesRead clears it and
     * onNewMessages sets it again after inserting items.
     */
    private var mMarkReadPending = true

    private fun loadMessagePage(params: PeriodAdapter, isRefresh: Boolean): PageData {

        return PageData(
            data = EmptyPageLoader()
        )
    }

    override fun createLoadStrategyFor(params: PageParams?, isRefresh: Boolean): PageData {
        // A null params falls back to a fresh instance from createDataSource(), whose returned
        // lambda is invoked right away by the second pair of parentheses.
        return loadMessagePage(params as PeriodAdapter? ?: createDataSource()(), isRefresh)
    }

    override fun isPullDownEnable(): Boolean {

        return false
    }

    /**
     * Called from onDestroyView, so pending entries do not outlive the view.
     */
    override fun clearCache() {
        mPendingItems.clear()
    }
    
    override fun createAdapter(): MessageListAdapter {
        return MessageAdapter(this, itemTemplate)
    }
    
    private fun createItemView(context: Context): IMMessageItemView {
        return IMMessageItemView(context).apply {
            onItemClick = {
                markMessagesRead()
            }
        }
    }

    override fun createDataSource(): () -> PeriodAdapter {
        // Provide factory for BaseListFragment to create PeriodAdapter instances
        return { PeriodAdapter { MessageItem() } }
    }

    override fun createLoadingStrategy(): PageSource {
        return MessagePageSource(createDataSource())
    }
    
    override fun createEmptyView(): View {
        val errorView = CommonErrorView(getContext())
        errorView.setErrorIcon(R.drawable.phone_default_no_data_new)
        errorView.setErrorTips(errorView.getContext().getResources().getString(R.string.layout_empty_text))
        errorView.setGravity(Gravity.CENTER)
        errorView.refresh()
        return errorView
    }

    override fun createFooterView(): ChildFooter {
        val context = getContext()
        val footer = FooterView(context)

        val footerChildView = FooterChildView(footer.getContext())
        footerChildView.emptyTips = (
            footerChildView.getResources().getString(R.string.imsdk_msg_no_more)
        )
        footer.setChildFooter(footerChildView)

        return footer
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Builds the first page with isRefresh true, using the header state when present and a
        // fresh data-source instance otherwise, then hands it to the base list as a Reload intent.
        val pageData: PageData = loadMessagePage(getHeaderState() as PeriodAdapter? ?: createDataSource()(), true)
        dispatchIntent(Reload(pageData))
    }
    
    /**
     * 標記消息為已讀
     */
    private fun markMessagesRead() {
        // The guard makes marking one-shot: repeated clicks do nothing until onNewMessages inserts
        // items and sets the flag back to true.
        if (mMarkReadPending) {
            mMarkReadPending = false
            // Items that are not MessageItem, or that have no notification or msg, are skipped by
            // the safe cast and safe calls.
            for (item in adapter.items) {
                (item as? MessageItem)?.notification?.msg?.setMsgReaded(1)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the fragment has no activity here, no receiver is registered; onDestroy likewise
        // skips unregistering when getActivity() is null.
        getActivity()?.let { activity ->
            // 註冊消息廣播接收器
            val messageFilter = IntentFilter("com.baidu.android.imsdk.message")
            messageFilter.addAction("com.baidu.android.imsdk.customer")
            messageFilter.addAction("com.baidu.android.imsdk.message.delete")
            // From API 33 (TIRAMISU) the receiver is registered as not exported, so other apps
            // cannot deliver these actions to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(receiver, messageFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                activity.registerReceiver(receiver, messageFilter)
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        
        // 註銷廣播接收器
        getActivity()?.unregisterReceiver(receiver)
        // MessageCache and ContacterIds both alias MessageModule, so this release acts on the same
        // module that onNewMessages queries for contacter ids.
        MessageCache.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    private var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // The customer and delete actions are also in the filter, but they fall through here
            // without any handling.
            if ("com.baidu.android.imsdk.message" == action) {
                var messages: ArrayList<ChatMsg>? = null
                // If reading the extra throws, messages stays null and the broadcast is ignored,
                // just as it is for an empty list.
                try {
                    messages = intent.getParcelableArrayListExtra("messagelist")
                } catch (e: Exception) {
                }
                if (messages != null && !messages.isEmpty()) {
                    onNewMessages(messages)
                }
            }
        }
    }

    /**
     * 處理新消息
     */
    private fun onNewMessages(newMessages: List<ChatMsg>) {
        MainScope().launch {
            if (DebugSwitch.isEnabled()) {
                Log.d("ImMessageFragment", "收到新消息: " + newMessages)
            }
            
            val snList = ArrayList<ChatMsg>()
            // Keeps only messages from contacters the module knows; with no match, nothing after
            // this changes the list.
            val ids = ContacterIds.getContacterIds()
            for (msg in newMessages) {
                if (ids.contains(msg.contacter)) {
                    snList.add(msg)
                }
            }
            
            if (!snList.isEmpty()) {

                val items = ArrayList<MessageItem>()
                
                for (msg in snList) {
                    val item = NotificationMsgData(msg)
                    
                    // Looked up one message at a time on the IO dispatcher; a null result leaves
                    // the item without painfo and with its default type.
                    val info = withContext(Dispatchers.IO) {
                        IMBoxManager.getPaInfoSync(
                            ApplicationContextProvider.getAppContext(),
                            msg.contacter
                        )
                    }
                    if (info != null) {
                        item.setPainfo(info)
                        item.setType(info.getSubtype())
                    }
                    
                    
                    val messageItem = MessageItem()
                    messageItem.notification = item
                    items.add(messageItem)
                }
                
                // Sorts ascending by msgId, and the loop below inserts each item at index 0, so
                // the largest id ends up first. For example, ids 5, 9 and 7 sort to 5, 7, 9, and
                // the list then starts 9, 7, 5 ahead of the old rows.
                items.sortWith(Comparator { a, b -> compareMsgIds(a, b) })
                
                if (!items.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        for (item in items) {
                            adapter.items.add(0, item)
                        }
                        // Re-arms markMessagesRead so the next click also marks the newly inserted
                        // messages read.
                        mMarkReadPending = true
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    class MessageAdapter(
        fragment: ImMessageFragment,
        adapter: MessageAdapterCore
        ) : BaseMessageAdapter(adapter, fragment, fragment) {
        override fun bindItem(holder: MessageHolder, position: Int) {
            super.bindItem(holder, position)
        }
    }

    companion object {

        private val DefaultItemFactory = {
            MessageItem()
        }

        private fun compareMsgIds(a: MessageItem?, b: MessageItem?): Int {
            // A missing item, notification, msg or msgId counts as 0, so such items sort before
            // any positive id.
            return (a?.notification?.msg?.msgId ?: 0L)
                .compareTo(b?.notification?.msg?.msgId ?: 0L)
        }
    }
}

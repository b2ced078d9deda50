/*
 * Turns a range of list items into FetchRequest batches and hands them to the PreFetcher
 * singleton, either at once or through a task delayed 300 ms on the main-looper handler. schedule
 * picks the path from dispatchType, getUrlTrackers clamps the range and builds the requests, and
 * sliceItems copies out the slice. The cancel paths clear every callback queued on the shared
 * handler before acting.
 */
package app.async

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.baidu.android.util.devices.NetWorkUtils
import fetch.FetchRequest
import app.list.model.ActionModel
import app.list.model.LayoutItemModel as ItemModel2
import prefetch.PreFetcher
import kotlin.math.max
import kotlin.math.min

/**
 * 文件 : PrefetchScheduler.kt
 * 描述 : 预加载调度器
 */
internal class PrefetchScheduler {

    /**
     * Delayed tasks are posted to the main looper, so runLoad runs on the main thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var pendingTask: Runnable? = null
    /**
     * Extra items added past endPosition on the immediate path only; type 3 and runLoad use
     * endPosition as given.
     */
    private var preloadCount: Int = 2

    // dispatchType: 0 立即预加载, 1 取消, 2 延迟 300ms 预加载, 3 取消延迟任务并立即预加载
    fun schedule(requests: List<Any>?, dispatchType: Int, first: Int, endPosition: Int) {
        // Unless NetWorkUtils.f() returns true, nothing is scheduled or cancelled, not even queued
        // delayed tasks; unknown dispatchType values also do nothing.
        if (!NetWorkUtils.f()) return
        when (dispatchType) {
            0 -> {
                // Example: first=5 and endPosition=10 give end 12, which getUrlTrackers widens by
                // 2 more, so with 20 items the slice is items 5 to 13.
                val urls = getUrlTrackers(
                    first,
                    endPosition + preloadCount,
                    requests,
                    NetWorkUtils.k(),
                    false
                )
                if (urls.isNotEmpty()) PreFetcher.getInstance()
                    .dispatch(0, urls)
            }
            1 -> {
                handler?.removeCallbacksAndMessages(null)
                PreFetcher.getInstance().dispatch(1, null)
            }
            2 -> {
                val runnable = DispatchTask(this, first, endPosition, requests)
                // Replaces the previous reference; types 1 and 3 remove every delayed task posted
                // on the handler.
                pendingTask = runnable
                handler?.postDelayed(runnable, 300)
            }
            3 -> {
                handler?.removeCallbacksAndMessages(null)
                val urls = getUrlTrackers(
                    first,
                    endPosition,
                    requests,
                    NetWorkUtils.k(),
                    true
                )
                if (urls.isNotEmpty()) PreFetcher.getInstance()
                    .dispatch(3, urls)
            }
        }
    }

    private fun getUrlTrackers(
        begin: Int,
        end: Int,
        items: List<Any>?,
        wifi: Boolean,
        shouldPreload: Boolean
    ): MutableList<FetchRequest> {
        val urls = mutableListOf<FetchRequest>()
        // Both ends are clamped, so a short list yields fewer items; if begin is past the list,
        // e.g. begin 5 with 3 items, sliceItems returns null and the result is empty.
        val sublist = sliceItems(items, max(0, begin), min(end + 2, items?.size ?: 0))
            ?: return urls
        for (item in sublist) {
            val itemModel = item as? ItemModel2 ?: continue
            if (!TextUtils.isEmpty(itemModel.scheme) &&
                !TextUtils.isEmpty(itemModel.id)
            ) {
                // Each ActionModel child yields its own request keyed by the item id, so one item
                // can add several requests sharing a key.
                for (urlTracker in itemModel.getItems().filterIsInstance<ActionModel>()) {
                    val request = FetchRequest.Builder()
                        .key(itemModel.id)
                        .url(urlTracker.url)
                        .type(urlTracker.type)
                        .build()
                    urls.add(request)
                }
            }
        }
        return urls
    }

    private fun sliceItems(items: List<Any>?, begin: Int, end: Int): List<Any>? {
        if (items == null || begin < 0 || end > items.size || begin > end) return null
        return try {
            // toMutableList copies the subList view, so the returned list is detached from items.
            items.subList(begin, end).toMutableList()
        } catch (e: Exception) {
            null
        }
    }

    companion object {

        /**
         * The scheduler is passed in explicitly because this static entry point has no instance of
         * its own and needs the private getUrlTrackers.
         */
        @JvmStatic
        fun runLoad(scheduler: PrefetchScheduler, begin: Int, end: Int, items: List<Any>?) {
            val urls = scheduler.getUrlTrackers(begin, end, items, NetWorkUtils.k(), false)
            if (urls.isNotEmpty()) PreFetcher.getInstance().dispatch(
                2,
                urls
            )
        }
    }
}

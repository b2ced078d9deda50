/*
 * Sends a RequestMessage over HTTP from a suspending coroutine and keeps list-merge strategies
 * keyed by list state. request chooses GET or JSON POST. Both paths flatten the body model's JSON
 * into a parameter map and resume the caller through parser and error callbacks. The strategy map
 * starts with two entries and can be read or overridden at any time.
 */
package app.network.message

import android.content.Context
import app.list.ListStateBase
import app.list.ListStateFiltered
import app.list.ListStatePaging
import app.list.merge.AppendListMerger
import app.list.merge.ListMerger
import app.list.merge.OldFirstListMerger
import app.net2.get
import app.net2.post
import com.baidu.wanhua.network.HttpPostBodyType
import kotlinx.coroutines.suspendCancellableCoroutine

open class RequestProcessor(val parser: () -> Any?) {
    /**
     * Filtered lists start with OldFirstListMerger and paged lists with AppendListMerger, until
     * setStrategy replaces them.
     */
    private val strategies = mutableMapOf<ListStateBase, ListMerger>(
        ListStateFiltered to OldFirstListMerger(),
        ListStatePaging to AppendListMerger()
    )

    open suspend fun request(context: Context?, request: RequestMessage): Any? {
        // method 1 is sent as GET, every other value as a JSON POST
        return if (request.method == 1) {
            fetchGet(request)
        } else {
            fetchPost(request)
        }
    }

    suspend fun fetchGet(request: RequestMessage): Any? =
        suspendCancellableCoroutine { continuation ->
            val params = mutableMapOf<String, Any>()
            // Each top-level key of the body's JSON becomes a query parameter. Keys whose value
            // opt returns as null are left out, and a null data gives an empty map.
            val json = request.data?.toJson()
            json?.keys()?.forEach {
                json.opt(it)?.let { value ->
                    params[it] = value
                }
            }
            get(
                url = request.url,
                params = params,
                success = { ModelResponseParser(this, continuation).invoke(it?.toString()) },
                error = ErrorResultCallback(continuation)
            )
        }

    /**
     * Flattens parameters the same way as fetchGet, but sends the map as a JSON body and hands the
     * reply to ItemResponseParser and RequestErrorCallback instead of the GET handlers.
     */
    suspend fun fetchPost(request: RequestMessage): Any? =
        suspendCancellableCoroutine { continuation ->
            val params = mutableMapOf<String, Any>()
            val json = request.data?.toJson()
            json?.keys()?.forEach {
                json.opt(it)?.let { value ->
                    params[it] = value
                }
            }
            post(
                url = request.url,
                params = params,
                bodyType = HttpPostBodyType.JSON,
                success = { ItemResponseParser(this, continuation).invoke(it?.toString()) },
                error = RequestErrorCallback(continuation)
            )
        }

    /**
     * Delegates to the given merger and casts its result, unchecked, to List<Any>.
     */
    fun computeDiff(oldList: List<*>?, newList: List<Any>, strategy: ListMerger): List<Any> {
        @Suppress("UNCHECKED_CAST")
        return strategy.merge(oldList, newList) as List<Any>
    }

    fun getStrategy(state: ListStateBase): ListMerger {
        // A state with no entry gets a new AppendListMerger on every call, and that merger is not
        // stored in the map.
        return strategies[state] ?: AppendListMerger()
    }

    fun setStrategy(state: ListStateBase, strategy: ListMerger) {
        // Adds or replaces the merger for a state, so later getStrategy calls for that state
        // return it.
        strategies[state] = strategy
    }

}

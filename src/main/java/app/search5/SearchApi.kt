/*
 * Runs one search as a suspending call: the request's JSON fields become query parameters, the GET
 * callbacks resume the coroutine, and it yields parsed filters when errno is 0 and null on any
 * other errno or on a network error.
 */
package app.search5

import app.net2.buildApiUrl
import app.net2.get
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.json.JSONObject

suspend fun requestSearch(data: SearchRequest): SearchFilters? {
    return suspendCancellableCoroutine {
        val url = buildApiUrl("/api/dralatec/search")
        val params = LinkedHashMap<String, Any>()
        data.toJson().let { json->
            json.keys().forEach { key->
                json.opt(key)?.let {
                    params[key] = it
                }
            }
        }
        //再请求
        get(url, params, success = { str ->
            val root: JSONObject
            if (str.isNullOrEmpty()) {
                root = JSONObject()
            } else {
                root =
                    try {
                        JSONObject(str)
                    } catch (_: Throwable) {
                        JSONObject()
                    }
            }
            val code = root.optInt("errno")
            val data = root.optJSONObject("data") ?: JSONObject()
            if (code == 0) {
                // Each resume is guarded by isActive, so a cancelled coroutine is not resumed.
                if (it.isActive) {
                    val filters = SearchFilters()
                    filters.parseJson(data)
                    it.resume(filters)
                }
            } else {
                if (it.isActive) {
                    it.resume(null)
                }
            }
        }, error = { _, _ ->
            if (it.isActive) {
                it.resume(null)
            }
        })
    }
}

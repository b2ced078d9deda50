package hd

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/** Ends the flow on an error instead of crashing the page, logging it under [tag]. */
fun <T> Flow<T>.safeFlow(tag: String): Flow<T> = catch { Log.e(tag, "flow failed", it) }

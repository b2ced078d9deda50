/*
 * Tracks one network request through a wait for its response header. A caller blocks in
 * suspendRequest, either on headerLock or by polling, until notifyHeaderLock marks the header as
 * received or receiveError ends the wait. The receiveError setter also finishes responseBody and
 * wakes any thread waiting on the lock. The timeout either comes from the bounded lock wait or
 * from a Runnable posted to the main handler. Timestamps, callbacks and metrics travel with the
 * request; the callbacks can be cleared once they are no longer needed.
 */
package app.network.proto

import android.util.Log
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.browser.explore.network.NaRequestCancelable
import nacallback.NaCallback
import nametrics.NaMetrics
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.internal.Util

class NaRequest {

    var useLock = false
    var keepAlive = false
    var prefetch = false
    var timeoutMillis: Long = 0

    var requestId: Int
    var referer: String? = null
    var callback: NaCallback? = null
    var traceId: String? = null
    var cancelable: NaRequestCancelable? = null
    var sessionId: String? = null
    var extraInfo: String? = null
    var extraData: String? = null
    @Volatile
    var suspended: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (state == 6 || state == 8 || state == 15 || state == 16) {
                if (field) {
                    timeoutTask?.onSuspended()
                }
            }
        }

    var state: Int = 0
        set(value) {
            // Every assignment replaces responseBody's response information with a new instance,
            // even when the state value is the same.
            field = value
            responseBody.responseInformation = NaResponseInformation()
        }

    @Volatile
    var receiveError: Boolean = false
        set(value) {
            // Repeating the current value has no effect. A change to true finishes the body as an
            // error, and any change also releases a header waiter if no header has arrived yet.
            if (field == value) return
            if (NaDebug.isDebug()) {
                Log.v("NaRequest", "NaResponseInformation receiveError=$value")
            }
            if (value) {
                responseBody.errorReceived = true
                responseBody.finish(true)
            }
            if (!headerReceived) {
                notifyHeaderLock()
            }
            field = value
        }
    @Volatile
    var headerReceived = false

    val metrics: NaMetrics
    var responseBody: NaResponseBody

    var pendingHeaders: NaHeaderMap

    var timeoutTask: NaRequestListener? = null

    var headerCallback: ((headerMap: NaHeaderMap, request: NaRequest) -> Unit)? = null
        set(value) {
            // The body keeps its own copy of the callback, so it stays in step with each
            // assignment here.
            field = value
            responseBody.headerCallback = value
        }
    var timeoutTask2: Runnable? = null
    var topicInformation: NaTopicInformation? = null
    var timestamps:ConcurrentHashMap<String,Long>
    var onTimeout: () -> Unit

    fun isFinished(): Boolean {
        // 出现异常响应时，即使已经收到了回包，也返回true
        return receiveError || responseBody.finished
    }

    fun addExtras(extras: Map<String, Long>?) {
        // A null map is ignored; keys already present are overwritten by the values in extras.
        extras?:return
        timestamps.putAll(extras)
    }

    /**
     * The default time is read when the call is made, not when the request was created.
     */
    fun putTimestamp(key: String?, timestamp: Long = System.currentTimeMillis()) {
        key ?: return
        timestamps[key] = timestamp
    }

    fun putTimestampIfPresent(key: String?, timestamp: Long?) {
        key ?: return
        timestamp?: return
        timestamps[key] = timestamp
    }

    fun clearCallbacks() {
        responseBody.headerCallback=null
        headerCallback = null
        callback = null
    }

    fun startTimeOutTask(): Runnable? {
        if (NaDebug.isDebug()) {
            Log.v("NaRequest", "startTimeOutTask")
        }
        // The Runnable is created lazily and reused until takeTimeoutTask clears it. A later start
        // therefore builds a fresh one.
        if (timeoutTask2 == null) {
            createTimeoutTask()
        }
        val request = timeoutTask2
        if (NaDebug.isDebug()) {
            Log.v("NaRequest", "na request timeout = $timeoutMillis")
        }
        return request
    }

    fun createTimeoutTask() {
        // Marks the request as failed once the header wait times out
        timeoutTask2 = Runnable {
            if (NaDebug.isDebug()) {
                Log.v(
                    "NaRequest",
                    "waitForResponse time out! url = " + responseBody.url
                )
            }
            // Going through the receiveError setter ends the polling loop in suspendRequest and
            // finishes the response body.
            receiveError = true
        }
    }

    fun takeTimeoutTask(): Runnable? {
        if (NaDebug.isDebug()) {
            Log.v("NaRequest", "cancelTimeOutTask")
        }
        val n = timeoutTask2
        // Clearing the field hands the Runnable to the caller, who removes it from the handler.
        timeoutTask2 = null
        return n
    }

    fun notifyHeaderLock() {
        // headerReceived is set before the lock is taken. A thread that enters waitHeaderLock
        // afterwards sees the flag and skips the wait, so the wakeup isn't lost.
        headerReceived = true
        if (useLock) {
            if (NaDebug.isDebug()) {
                Log.v("NaRequest", "notifyWaitHeaderLock")
            }
            synchronized(headerLock) {
                (headerLock as Object).notify()
            }
        }
    }

    fun closeResponse() {
        // Any exception thrown while closing the body is swallowed.
        Util.closeQuietly(responseBody)
    }

    // Blocks until the header arrives, an error is received or the timeout elapses
    @Throws(InterruptedException::class)
    fun suspendRequest() {
        // With useLock the timeout comes from the bounded wait itself. Otherwise a main-handler
        // Runnable sets receiveError after timeoutMillis, and that ends the sleep loop.
        if (useLock) {
            if (NaDebug.isDebug()) {
                Log.v("NaRequest", "suspendRequest use lock")
            }
            if (receiveError || headerReceived) {
                return
            }
            waitHeaderLock()
        } else {
            if (NaDebug.isDebug()) {
                Log.v("NaRequest", "suspendRequest use sleep")
            }
            if (receiveError || headerReceived) {
                return
            }
            val request = startTimeOutTask()
            if (request != null) {
                UiThreadUtils.getMainHandler().postDelayed(request,timeoutMillis)
            }
            while (!headerReceived && !receiveError) {
                if (NaDebug.isDebug()) {
                    Log.v("NaRequest", "interceptRequest sleep 10")
                }
                // Polls every 10 ms. InterruptedException escapes from here, while waitHeaderLock
                // catches it and restores the interrupt flag.
                Thread.sleep(10)
            }
            // Once the loop exits for any reason, the pending timeout Runnable is removed so it
            // can't fire on a request that has already finished.
            val cancel = takeTimeoutTask()
            if (cancel != null) {
                UiThreadUtils.getMainHandler().removeCallbacks(cancel)
            }
        }
    }

    var headerLock: Any
    /**
     * Returns after a notify, the timeout or an interrupt; on timeout it does not set receiveError
     * itself. With timeoutMillis of 0, Object.wait waits with no time limit.
     */
    fun waitHeaderLock() {
        if (NaDebug.isDebug()) {
            Log.v("NaRequest", "startWaitHeaderLock")
        }
        synchronized(headerLock) {
            try {
                // The flags are checked under the lock, so a notify that came earlier does not
                // leave this thread waiting.
                if (!headerReceived && !receiveError) {
                    (headerLock as Object).wait(timeoutMillis)
                }
            } catch (e: InterruptedException) {
                if (NaDebug.isDebug()) {
                    e.printStackTrace()
                }
                Thread.currentThread().interrupt()
            }
        }
        if (NaDebug.isDebug()) {
            Log.v("NaRequest", "finishWaitHeaderLock")
        }
    }

    /**
     * Has the same effect as the Runnable from createTimeoutTask. The constructor stores it in
     * onTimeout.
     */
    class NaTimeoutCallback(private val request: NaRequest) : Function0<Unit> {

        override fun invoke() {
            if (NaDebug.isDebug()) {
                Log.v(
                    "NaRequest",
                    "waitForResponse time out! url = " + request.responseBody.url
                )
            }
            request.receiveError = true
        }
    }

    companion object {
        /**
         * Shared by every request; the first id handed out is 1, and ids stay unique across
         * threads.
         */
        private val requestCounter = AtomicInteger(0)

        fun nextRequestId(): Int {
            return requestCounter.incrementAndGet()
        }
    }

    constructor(timeout: Long, useLock: Boolean, keepAlive: Boolean, prefetch: Boolean) {
        this.timeoutMillis = timeout
        this.useLock = useLock
        this.keepAlive = keepAlive
        this.prefetch = prefetch
        this.responseBody = NaResponseBody(prefetch)
        this.pendingHeaders = NaHeaderMap()
        headerLock = Any()
        this.requestId = nextRequestId()
        this.onTimeout = NaTimeoutCallback(this)
        // Timestamp keys and values must be non-null, as ConcurrentHashMap requires.
        timestamps = ConcurrentHashMap(32)
        metrics = NaMetrics()
    }
}

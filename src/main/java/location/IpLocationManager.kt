/*
 * Fetches a coarse location over HTTP from a URL supplied by LocationSourceRegistry, parses the
 * JSON reply into a LocationInfo, caches it and hands it to waiting LocationListener callbacks.
 * addListener is the main path: a cached result younger than foregroundMinInterval is returned at
 * once, otherwise the listener is queued and the first caller posts an IpLocationRequest task
 * while the volatile requesting flag keeps later callers from posting another. doRequest builds
 * the request, executes it synchronously, reports request, success or failed events with an
 * elapsed-time bucket, and delivers the result or null to every queued listener. requesting is
 * cleared at the end of doRequest and in the error handlers.
 */
package location

import android.util.Log
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt
import com.baidu.searchbox.http.AbstractHttpManager
import com.baidu.searchbox.http.HttpManager
import com.baidu.searchbox.http.request.GetRequest
import com.baidu.searchbox.http.request.HttpRequest
import com.baidu.searchbox.location.BoxLocationManager.LocationListener
import com.baidu.searchbox.location.LocationInfo
import com.baidu.searchbox.location.SearchBoxLocationManager
import locationsource.LocationSourceRegistry
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import appcontext.AppContextHolder
import java.io.IOException
import java.util.ArrayList

object IpLocationManager {

    /**
     * Five minutes in ms by default; the init block replaces it with a stored preference, and
     * isCacheValid uses it as the maximum age of a cached result.
     */
    private var foregroundMinInterval = 5 * 60 * 1000
    private var timeout: Int = 60000
    private val TAG: String = "IPLocationManager"
    /**
     * Sent as the cmd URL parameter; parseLocation reads the reply under data, then 2000, then
     * content, the same key as this default value.
     */
    var cmd: String = "2000"
    private var cachedLocation: LocationInfo? = null
    /**
     * Set only after a parse that produced a location with a city; 0 marks the cache as unusable.
     */
    private var lastSuccessTime: Long = 0
    @Volatile
    private var requesting = false

    /**
     * Listeners waiting for the in-flight request; guarded by this object's monitor and emptied
     * after each delivery.
     */
    private var listeners = ArrayList<LocationListener?>()


    init {
        foregroundMinInterval = SearchBoxLocationManager.getIntPreference("forground_min_interval_ip", foregroundMinInterval, null)
    }

    @JvmStatic
    private fun requestIpLocation() {
        // Any exception from building, executing or parsing becomes a null delivery so queued
        // listeners are not left waiting, and requesting is reset so the next addListener can post
        // again.
        try {
            doRequest()
        } catch (e: Exception) {
            notifyListeners(null)
            if (AppConfig.isDebug()) {
                Log.d(TAG, "IP Location Error")
                e.printStackTrace()
            }
            requesting = false
        }
    }

    private fun postRequest() {
        ExecutorUtilsExt.postOnElastic(IpLocationRequest(), "IPLocationRequest", 3)
    }

    /**
     * Reads lng and lat as strings defaulting to "0.0", and radius only when non-empty; a reply
     * without a city returns null so doRequest reports failure and delivers null.
     */
    private fun parseLocation(response: String): LocationInfo? {
        try {
            // cachedLocation is replaced before parsing, so a failed parse also changes it; the
            // cache counts as invalid until doRequest marks a successful parse.
            lastSuccessTime = 0
            cachedLocation = LocationInfo()
            val `object` = JSONObject(response)
            val content =
                `object`.getJSONObject("data").getJSONObject("2000").getJSONObject("content")
            val radius = content.optString("radius", "")
            val addressDetail = content.optJSONObject("address_detail")
            val locationJsonObject = content.optJSONObject("location")
            if (cachedLocation != null) {
                cachedLocation!!.time = System.currentTimeMillis()
                cachedLocation!!.locType = 1
                cachedLocation!!.coorType = "bd09ll"
                if (addressDetail != null) {
                    cachedLocation!!.country = addressDetail.optString("country", "")
                    cachedLocation!!.city = addressDetail.optString("city", "")
                    cachedLocation!!.countryCode = addressDetail.optString("country_code", "")
                    cachedLocation!!.cityCode = addressDetail.optString("city_code", "")
                    cachedLocation!!.district = addressDetail.optString("district", "")
                    cachedLocation!!.province = addressDetail.optString("province", "")
                    cachedLocation!!.street = addressDetail.optString("street", "")
                    cachedLocation!!.streetNo = addressDetail.optString("street_number", "")
                }
                if (locationJsonObject != null) {
                    cachedLocation!!.longitude = locationJsonObject.optString("lng", "0.0")
                        .toDouble()
                    cachedLocation!!.latitude = locationJsonObject.optString("lat", "0.0")
                        .toDouble()
                }
                if (radius != null && radius.isNotEmpty()) {
                    cachedLocation!!.radius = radius.toDouble()
                }
                if (cachedLocation!!.city == null || cachedLocation!!.city!!.isEmpty()) {
                    return null
                }
                return cachedLocation
            }
        } catch (e: Exception) {
            if (AppConfig.isDebug()) {
                e.printStackTrace()
            }
            // A JSON or number-format error ends here with null returned; doRequest then still
            // reports failed, delivers null and clears requesting again.
            requesting = false
        }
        return null
    }

    /**
     * Returns null when the HTTP manager gives no builder or the registry has no URL, and
     * doRequest then treats it like a failed response. The same timeout is used for connect, read
     * and write.
     */
    private fun buildRequest(): GetRequest? {
        val manager: AbstractHttpManager = HttpManager.getDefault(AppContextHolder.getAppContext())
        val requestBuilder: GetRequest.GetRequestBuilder? =
            manager.getRequest()?.addHeader("Content-Type", "application/x-www-form-urlencoded")
        if (requestBuilder != null) {
            val url: String? = LocationSourceRegistry.getInstance().getIpLocationUrl()
            if (AppConfig.isDebug()) {
                Log.d(TAG, "" + url)
            }
            if (url == null || url.isEmpty()) {
                return null
            }
            requestBuilder
                .url(url)
                .cookieManager(manager.getCookieManager(true, false))
                .enableStat(false)
                .connectionTimeout(timeout)
                .readTimeout(timeout)
                .addUrlParam("cmd", cmd)
                .writeTimeout(timeout)
            return requestBuilder.build()
        }
        return null
    }

    fun getCachedLocation(): LocationInfo? {
        return if (isCacheValid()) cachedLocation else null
    }

    /**
     * Buckets the time since start for event reports; e.g. 150 ms falls in "100-200", exactly 5000
     * ms in "2000-5000", and zero or negative elapsed time, such as after the clock moves back,
     * gives "error".
     */
    fun elapsedRange(time: Long): String {
        val millis = System.currentTimeMillis() - time
        var range = "error"
        if (millis > 0) {
            if (1 <= millis && millis < 101) {
                range = "0-100"
            } else if (101 <= millis && millis < 201) {
                range = "100-200"
            } else if (201 <= millis && millis < 501) {
                range = "200-500"
            } else if (501 <= millis && millis < 1001) {
                range = "500-1000"
            } else if (1001 <= millis && millis < 2001) {
                range = "1000-2000"
            } else if (2001 <= millis && millis < 5001) {
                range = "2000-5000"
            } else if (5000 < millis) {
                range = "5000+"
            }
        }
        return range
    }

    private fun isCacheValid(): Boolean {
        if (cachedLocation == null) {
            return false
        }
        if (lastSuccessTime == 0L) {
            return false
        }
        // True only while the last successful parse is younger than foregroundMinInterval; e.g.
        // with the default five minutes a result from 299 seconds ago is reused and one from 301
        // seconds ago leads to a new request.
        return if (System.currentTimeMillis() - lastSuccessTime < foregroundMinInterval) true else false
    }

    private fun notifyListeners(info: LocationInfo?) {
        // Calls every queued listener with the same result, possibly null, then clears the list so
        // each listener is notified at most once per request; callbacks run while the lock is
        // held.
        synchronized(this) {
            var listener: LocationListener?
            for (i in listeners) {
                listener = i
                listener?.onReceiveLocation(info)
            }
            listeners.clear()
        }
    }

    @Throws(IOException::class)
    private fun doRequest() {
        var response: Response? = null
        val start: Long = System.currentTimeMillis()
        var body: String? = null
        LocationSourceRegistry.getInstance().reportEvent(
            "get_ip_result", "request", null)
        val request: HttpRequest? = buildRequest()
        if (request != null) {
            response = request!!.executeSync()
        }
        var responseLoc: LocationInfo? = null
        // Only HTTP 200 is read; any other code, or no request at all, delivers null and reports
        // failed.
        if (response != null && response!!.code() == 200) {
            val responseBody: ResponseBody? = response.body()
            if (responseBody != null) {
                body = responseBody.string()
            }
            if (body != null) {
                responseLoc = parseLocation(body!!)
                if (responseLoc == null) {
                    LocationSourceRegistry.getInstance().reportEvent(
                        "get_ip_result", "failed", elapsedRange(start))
                } else {
                    LocationSourceRegistry.getInstance().reportEvent(
                        "get_ip_result", "success", elapsedRange(start))
                    // Marks the freshly parsed cachedLocation as valid for addListener and
                    // getCachedLocation.
                    lastSuccessTime = System.currentTimeMillis()
                }
                notifyListeners(responseLoc)
            } else {
                LocationSourceRegistry.getInstance().reportEvent(
                    "get_ip_result", "failed", elapsedRange(start))
                notifyListeners(null)
            }
        } else {
            notifyListeners(null)
            LocationSourceRegistry.getInstance().reportEvent("get_ip_result", "failed", elapsedRange(start))
        }
        requesting = false
    }

    fun addListener(listener: LocationListener?) {
        if (listener == null) {
            return
        }
        // A valid cache answers on the caller's thread without queuing or touching requesting.
        if (lastSuccessTime != 0L && isCacheValid()) {
            listener.onReceiveLocation(cachedLocation)
            return
        }
        // Adding the listener and checking requesting under one lock means a caller arriving
        // during a request only waits for that request's delivery.
        synchronized(this) {
            listeners.add(listener)
            if (requesting) {
                return
            } else {
                requesting = true
            }
        }
        try {
            postRequest()
        } catch (e: Exception) {
            // If posting throws, the listener just queued gets null and the flag is cleared.
            notifyListeners(null)
            requesting = false
        }
    }

    @JvmStatic
    fun start() {
        requestIpLocation()
    }
}

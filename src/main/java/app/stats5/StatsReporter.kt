/*
 * Collects timing and failure statistics and uploads them through Analytics as StatEvent objects.
 * Start and end times are stored by the setters and uploaded together by flushTiming, which then
 * clears the start time. Panel-show timestamps build up in one shared JSON object through
 * putPanelShow until flushPanelShow uploads it and drops it. The other report methods build their
 * payload and upload it at once.
 */
package app.stats5

import android.text.TextUtils
import logging.Logger2
import org.json.JSONObject

object StatsReporter {

    /**
     * flushTiming uploads only while this is above zero and then resets it to 0, so each start
     * time that is set produces at most one timing event.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var panelShowJson: JSONObject? = JSONObject()

    /**
     * 拼接面板出现对应页面的json串，此方法不上报
     * @param key 打点的页面
     * @param time 时间戳
     */
    fun putPanelShow(key: String, time: Long){
        try {
            // flushPanelShow nulls the object after each upload, so the next put creates it again
            // here.
            if(panelShowJson == null){
                panelShowJson = JSONObject()
            }
            // A repeated key overwrites the earlier timestamp.
            panelShowJson?.put(key, time)
        }catch (e :Exception){
            Logger2.log("add panelShow json error")
        }
    }

    fun reportFailure(eventId: String?, error: String?, errorMsg: String?){
        val json = JSONObject()
        try {
            json.put("exceptionCode", 3)
            // A null or empty error string is left out of the payload rather than sent as an empty
            // field.
            if(!TextUtils.isEmpty(error)) {
                json.put("errno", error)
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                json.put("errmsg", errorMsg)
            }
        }catch (e : Exception){
        }
        Analytics.upload(StatEvent(
            eventId
        ).setContent(json))
    }

    fun reportEvent(eventId: String?, map: HashMap<String, Any?>?){
        // A null map sends the event with no content, while an empty map sends an empty JSON
        // object.
        if(map != null){
            val json = JSONObject()
            for ((key, value) in map) {
                json.put(key, value)
            }
            Analytics.upload(StatEvent(
                eventId
            ).setContent(json))
        } else {
            Analytics.upload(StatEvent(
                eventId
            ))
        }
    }

    /**
     * 上报播放时间轴
     */
    fun flushTiming(){
        if(startTime > 0) {
            val json = JSONObject()
            try {
                json.put("3", startTime)
                // flushTiming never resets endTime, so it keeps its last value, or 0 if setEndTime
                // was never called.
                json.put("3.04", endTime)
                json.put("4", System.currentTimeMillis())
            } catch (e: Exception) {
            }
            Analytics.upload(
                StatEvent(
                    "1000"
                ).setContent(json)
            )
            startTime = 0
        }
    }

    fun flushPanelShow(){
        // No upload happens when the object is null after a flush or has no entries, so a flush
        // with no putPanelShow since the last one sends nothing.
        if (panelShowJson != null && (panelShowJson?.length() ?: 0) > 0){
            // The flush time is added under the empty key before the upload.
            putPanelShow("", System.currentTimeMillis())
            Analytics.upload(
                StatEvent(
                    "1000"
                ).setContent(panelShowJson)
            )
            // The next putPanelShow starts a new collection in a fresh object.
            panelShowJson = null
        }
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun setEndTime(endTime: Long){
        this.endTime = endTime
    }

    fun reportException(eventId: String?){
        val json = JSONObject()
        try {
            json.put("exceptionCode", 0)
        }catch (e : Exception){
        }
        Analytics.upload(StatEvent(
            eventId
        ).setContent(json))
    }

    fun reportTimestamp(key: String){
        Analytics.upload(
            StatEvent("1000").put(key, System.currentTimeMillis())
        )
    }
}

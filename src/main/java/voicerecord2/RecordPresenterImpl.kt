/*
 * Runs a record page. start launches a Take thread that reads the microphone. onFinish stops that
 * thread, then on the shared handler thread joins it, writes the WAV file and checks its length
 * and level; finishTake then marks the session entry on the main thread. upload sends every passed
 * take, Base64-encoded, to the commit url off the main thread, and onCommitted leaves the page
 * with the returned voice id. The take field keeps one take current at a time, and release sets a
 * flag that drops any result still on its way back.
 */
package voicerecord2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import androidx.core.content.ContextCompat
import app.gallery.AlbumGroup
import app.gallery.UploadState
import app.link.bridge.LoggerLocator
import app.net2.ServerHostConfig
import app.util.HandlerThreadManager
import com.baidu.searchbox.record.api.LyrebirdConfig
import com.baidu.searchbox.record.ui.DalreliaFragment
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * Records a take of a sentence from the microphone (16 kHz mono PCM, kept as a WAV file), checks it
 * (long and loud enough) and, when every sentence has a passed take, uploads the set to the voice
 * service, which makes the voice.
 */
class RecordPresenterImpl(
    private val fragment: DalreliaFragment,
    @JvmField val view: RecordView,
    private val config: LyrebirdConfig?
) : RecordPresenter {

    /**
     * The application context, used for the permission check and for filesDir, where takes are
     * written.
     */
    @JvmField
    val context: Context = fragment.requireContext().applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set only through bindSession; every position below indexes its entries.
     */
    override var session: AlbumGroup? = null
        private set

    /**
     * The take now recording, or null; start refuses while it is set.
     */
    private var take: Take? = null
    /**
     * The position waiting on the microphone permission request; -1 when none is waiting.
     */
    private var pendingStart = -1
    /**
     * Set by release; results that come back later from the handler thread are dropped.
     */
    private var released = false

    fun postToMain(task: Runnable) {
        mainHandler.post(task)
    }

    /**
     * Null for a position outside the entries, or when no session is bound.
     */
    private fun entry(position: Int): UploadState? = session?.entries?.getOrNull(position)

    override fun bindSession(session: AlbumGroup, step: Int, noiseLevel: Int) {
        this.session = session
        view.updateSentences(session)
        // Clamps the saved step to the entries, e.g. step 7 with 5 sentences starts at 4; an empty
        // entry list gives the range 0..-1, for which coerceIn throws.
        val start = step.coerceIn(0, session.entries.size - 1)
        view.scrollToPositionImmediately(start)
        view.onPositionChanged(start)
        // Levels up to 60 pass quietly; -1, meaning no check was made, never shows the dialog.
        if (noiseLevel > NOISE_LIMIT) {
            view.showNoiseDialog(noiseLevel)
        }
    }

    override fun start(position: Int) {
        // Ignores a position with no sentence, and a second start while a take is recording.
        if (entry(position) == null || take != null) {
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Remembered so onRequestPermissionsResult can start this sentence once access is
            // granted.
            pendingStart = position
            fragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
            return
        }
        LoggerLocator.getLogger().d("voice_record", "RecordPresenterImpl start: $position")
        take = Take(position).also { it.start() }
        view.onRecordStart()
    }

    override fun onFinish(position: Int) {
        // Clearing the field first lets a new start run as soon as this returns; clearing running
        // makes the Take loop exit after its current read of one 100 ms chunk.
        val running = take ?: return
        take = null
        running.running = false
        // The join and the file write block, so they run on the shared handler thread; only the
        // verdict returns to the main thread.
        HandlerThreadManager.getInstance().handler.post {
            running.join()
            val result = check(running)
            postToMain { finishTake(running.position, result) }
        }
    }

    /** Writes the take and tells whether it passed: null, or why not. */
    private fun check(take: Take): String? {
        // A microphone failure is reported as is, and no file is written.
        if (take.error != null) {
            return take.error
        }
        val pcm = take.pcm.toByteArray()
        val entry = entry(take.position) ?: return "no sentence"
        // One file per record key and sentence index, so a retake overwrites the earlier file.
        val file = File(context.filesDir, "voice_record/${config?.recordKey ?: "voice"}_${entry.index}.wav")
        file.parentFile?.mkdirs()
        // The file is written even when the check below fails, so the entry gets a path and
        // isUploadable holds for a failed take.
        FileOutputStream(file).use { out ->
            out.write(wavHeader(pcm.size))
            out.write(pcm)
        }
        entry.path = file.absolutePath
        // Converts bytes to milliseconds at 2 bytes per sample: 32000 bytes is 16000 samples, 1000
        // ms, the shortest take that passes.
        val ms = pcm.size * 1000L / (SAMPLE_RATE * 2)
        return when {
            // Too short is tested before too quiet; the message ends up as the entry's summary.
            ms < MIN_TAKE_MS -> "录音太短，请完整读出句子"
            // -40 dB is an RMS of 0.01 of full scale, about 328 on the 16-bit scale.
            levelDb(pcm) < MIN_LEVEL_DB -> "声音太小，请靠近麦克风重新录制"
            else -> null
        }
    }

    private fun finishTake(position: Int, failure: String?) {
        // The check can finish after the page has released the presenter.
        if (released) {
            return
        }
        val entry = entry(position) ?: return
        // A failed take still counts as a try; ready is what upload and isPassed go by.
        entry.selected = true
        entry.ready = failure == null
        entry.summary = failure
        entry.retryCount++
        LoggerLocator.getLogger().d("voice_record", "RecordPresenterImpl take $position: ${failure ?: "passed"}")
        view.updateSentences(session)
        // The count covers passed takes across all sentences, not just this one.
        view.onRecordFinish(position, session?.entries?.count { it.ready } ?: 0)
    }

    override fun isUploadable(position: Int): Boolean {
        val entry = entry(position) ?: return false
        // True once a file has been written for this sentence, even if that take failed the check.
        return entry.index >= 0 && entry.path != null
    }

    override fun isPassed(position: Int): Boolean = entry(position)?.ready == true

    override fun selectItem(position: Int) {
        val running = take
        // Moving to another sentence stops its take and drops it: that take is never joined,
        // checked or written.
        if (running != null && running.position != position) {
            take = null
            running.running = false
        }
    }

    override fun upload() {
        val group = session ?: return
        // Nothing is sent until every sentence has a passed take with a file.
        if (group.entries.any { !it.ready || it.path == null }) {
            view.showToast("还有句子没有录制完成")
            return
        }
        view.showLoadingDialog("提交中...", null)
        HandlerThreadManager.getInstance().handler.post {
            // Any failure reading files or talking to the server becomes an errno -1 answer, so
            // onCommitted handles one shape of answer.
            val answer = try {
                commit(group)
            } catch (e: Exception) {
                JSONObject().put("errno", -1).put("errmsg", "网络错误，请稍后重试")
            }
            postToMain { onCommitted(answer) }
        }
    }

    /**
     * Runs on the handler thread; reads each take file whole and sends it Base64-encoded with its
     * sentence index, all in one JSON body.
     */
    private fun commit(group: AlbumGroup): JSONObject {
        val takes = JSONArray()
        for (entry in group.entries) {
            takes.put(
                JSONObject().put("index", entry.index)
                    .put("audio", Base64.encodeToString(File(entry.path).readBytes(), Base64.NO_WRAP))
            )
        }
        val body = JSONObject()
            .put("record_key", config?.recordKey)
            .put("label_version", config?.labelVersion)
            .put("group_id", group.groupId)
            .put("voice_name", config?.voiceName)
            .put("pid", config?.pid)
            .put("takes", takes)
        // A blank commitUrl falls back to the commit path on the app's server.
        val url = config?.commitUrl?.takeIf { !TextUtils.isEmpty(it) }?.trim()
            ?: (ServerHostConfig.getServerHost() + "/psncorpus/commit")
        val request = Request.Builder().url(url)
            .header("Cookie", "BDUSS=" + config?.bduss)
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
            .build()
        // The body is parsed whatever the HTTP status. An empty body becomes {} and so reads as
        // errno -1, and a body that is not JSON throws into upload's catch.
        CLIENT.newCall(request).execute().use { response ->
            return JSONObject(response.body()?.string() ?: "{}")
        }
    }

    private fun onCommitted(answer: JSONObject) {
        if (released) {
            return
        }
        view.dismissLoadingDialog()
        // A missing errno counts as a failure; a generic message is shown when errmsg is empty.
        if (answer.optInt("errno", -1) != 0) {
            view.showToast(answer.optString("errmsg").ifEmpty { "提交失败" })
            return
        }
        view.showToast("提交成功")
        // The result handed back on leaving the page: data.voice_id as id, with status 0.
        val result = Bundle()
        result.putString("id", answer.optJSONObject("data")?.optString("voice_id"))
        result.putString("message", "success")
        result.putInt("status", 0)
        fragment.exitPage(result)
    }

    override fun release() {
        // Stops a running take without checking it and drops main-thread posts still queued; work
        // already on the handler thread still runs, but finds released set.
        released = true
        take?.running = false
        take = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_RECORD_AUDIO) {
            return
        }
        // Read and reset before calling start, which checks the permission again.
        val position = pendingStart
        pendingStart = -1
        // A denial, an empty result or no pending position shows the permission toast.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && position >= 0) {
            start(position)
        } else {
            view.showToast("需要麦克风权限才能录制")
        }
    }

    /** One take: reads the microphone on its own thread until running is cleared or the take is too long. */
    private class Take(val position: Int) : Thread("voice-take") {
        /**
         * Written by the main thread and read by this thread's loop, hence volatile; pcm and error
         * are read only after join.
         */
        @Volatile
        var running = true
        val pcm = ByteArrayOutputStream()
        var error: String? = null

        override fun run() {
            // The buffer holds twice a chunk, or twice the platform minimum when that is larger.
            val min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val record = AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, maxOf(min, CHUNK) * 2
            )
            try {
                record.startRecording()
                val buf = ByteArray(CHUNK)
                // Stops when running is cleared or at 60 s (1,920,000 bytes); reaching the cap
                // ends reading, but the take stays current until onFinish.
                while (running && pcm.size() < MAX_TAKE_BYTES) {
                    val n = record.read(buf, 0, buf.size)
                    // A negative count is an error code from AudioRecord.
                    if (n < 0) {
                        error = "麦克风不可用"
                        break
                    }
                    pcm.write(buf, 0, n)
                }
            } catch (e: RuntimeException) {
                // startRecording or read threw, e.g. for a recorder that failed to initialise.
                error = "麦克风不可用"
            } finally {
                try {
                    // stop throws IllegalStateException when recording never started; release must
                    // still run.
                    record.stop()
                } catch (ignored: IllegalStateException) {
                }
                record.release()
            }
        }
    }

    companion object {
        const val REQUEST_RECORD_AUDIO = 1001
        const val SAMPLE_RATE = 16000
        /**
         * 3200 bytes is 1600 samples, so each read covers 100 ms.
         */
        private const val CHUNK = 3200
        private const val MIN_TAKE_MS = 1000L
        private const val MAX_TAKE_BYTES = SAMPLE_RATE * 2 * 60
        private const val MIN_LEVEL_DB = -40.0
        private const val NOISE_LIMIT = 60
        private val CLIENT = OkHttpClient()

        /** The take's RMS level in dB below full scale. */
        fun levelDb(pcm: ByteArray): Double {
            // Reads the data as little-endian 16-bit samples; a trailing odd byte is ignored.
            val samples = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            if (!samples.hasRemaining()) {
                // No samples, like an RMS of zero, reads as a -120 dB floor.
                return -120.0
            }
            var sum = 0.0
            var n = 0
            while (samples.hasRemaining()) {
                // Scales each sample to the range -1..1.
                val s = samples.get() / 32768.0
                sum += s * s
                n++
            }
            // Example: every sample at ±3277 gives an RMS of 0.1, which is -20 dB.
            val rms = sqrt(sum / n)
            return if (rms <= 0.0) -120.0 else 20 * log10(rms)
        }

        fun wavHeader(dataSize: Int): ByteArray {
            val b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            // The RIFF size counts the file after its first 8 bytes: 36 header bytes plus the
            // data.
            b.put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
            // Format fields: PCM (1), mono (1), 16000 Hz, 32000 bytes a second, 2-byte frames, 16
            // bits.
            b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(SAMPLE_RATE)
                .putInt(SAMPLE_RATE * 2).putShort(2).putShort(16)
            b.put("data".toByteArray()).putInt(dataSize)
            return b.array()
        }
    }
}

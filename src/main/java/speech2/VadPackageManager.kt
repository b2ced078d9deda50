/*
 * Places the bundled vad.pkg asset at filesDir/asr/ota/buildin/vad.pkg; the directory helpers
 * build that path step by step, isVadPackageReady checks only that the file exists, and
 * copyVadPackage writes it from assets.
 */
package speech2

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import app.link.bridge.LoggerLocator

/**
 * VAD 包管理器
 */
object VadPackageManager {
    private const val FOLDER_ASR = "asr"
    private const val FOLDER_OTA = "ota"
    private const val FOLDER_INTERNAL = "buildin"
    private const val ORIGIN_FILE_NAME = "vad.pkg"

    @JvmStatic
    fun getOtaDir(context: Context): String {
        return context.filesDir.absolutePath + File.separator + FOLDER_ASR + "/" + FOLDER_OTA
    }

    @JvmStatic
    fun getBuiltinDir(context: Context): String {
        return getOtaDir(context) + File.separator + FOLDER_INTERNAL
    }

    @JvmStatic
    fun getVadPackagePath(context: Context): String {
        return getBuiltinDir(context) + File.separator + ORIGIN_FILE_NAME
    }

    @JvmStatic
    fun isVadPackageReady(context: Context): Boolean {
        return File(getVadPackagePath(context)).exists()
    }

    @JvmStatic
    fun copyVadPackage(context: Context) {
        val target = File(getVadPackagePath(context))
        // A failure to create the directories is only logged; the copy still runs and then fails
        // when opening the output.
        if (!target.parentFile.exists() && !target.parentFile.mkdirs()) {
            LoggerLocator.getLogger().d("SpeechRecognizeManager", "can't create parent file")
        }

        try {
            context.resources.assets.open(ORIGIN_FILE_NAME).use { input ->
                try {
                    FileOutputStream(target).use { output ->
                        val buffer = ByteArray(1024)
                        var byteCount: Int
                        // Copies in 1024-byte chunks until read returns -1, writing only the count
                        // actually read.
                        while (-1 != input.read(buffer).also { byteCount = it }) {
                            output.write(buffer, 0, byteCount)
                        }
                        output.flush()
                    }
                } catch (e: Throwable) {
                    // A partly written file is removed so isVadPackageReady does not report it;
                    // the error is rethrown to the outer handler.
                    target.delete()
                    throw e
                }
            }
        } catch (e: Throwable) {
            // Failures in opening or copying, including a missing asset, end here as a debug log,
            // so callers see no exception.
            LoggerLocator.getLogger().d("SpeechRecognizeManager", "copy file fail $e")
        }
    }
}

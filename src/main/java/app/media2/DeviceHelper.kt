package app.media2

import com.wantalk.dralatec.R

import app.view2.BrowserContainer

import lo.DeviceScoreService

import ui.ServiceLocator as ServiceLocator2

import appcontext.AppContextHolder

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object DeviceHelper {
    private var scoreCached = false
    private var score = 0


    /**
     * The score is computed once. Later calls return the cached value.
     */
    fun getScore(): Int {
        if (!scoreCached) {
            score = (ServiceLocator2.getService(DeviceScoreService.SERVICE_REFERENCE) as DeviceScoreService).computeScore(AppContextHolder.getContext())
            scoreCached = true
        }
        return score
    }

    fun isNotTopTier(): Boolean {
        return getScore() != 3
    }

    fun getAcceptTypes(container: BrowserContainer?): Array<String> {
        if (container == null) return arrayOf("image/*", "video/*")
        val view = container.getView() ?: return arrayOf("image/*", "video/*")
        val tag = view.getTag(R.id.tag_container_file_chooser)
        // Falls back to image and video types when the tag is absent or not a String array.
        return if (tag is Array<*> && tag.isArrayOf<String>()) {
            tag as Array<String>
        } else arrayOf("image/*", "video/*")
    }

    fun setAcceptTypes(container: BrowserContainer?, acceptTypes: Array<String>?) {
        container?.getView()?.setTag(R.id.tag_container_file_chooser, acceptTypes)
    }

    fun toHexString(bytes: ByteArray, separator: String, uppercase: Boolean): String {
        val hexString = StringBuilder()
        for (b in bytes) {
            // Masking keeps negative bytes in 0..255, so -1 gives "ff" rather than "ffffffff".
            var hexText = Integer.toHexString(b.toInt() and 0xFF)
            if (uppercase) {
                hexText = hexText.uppercase(Locale.getDefault())
            }
            // Pads single digits, e.g. 0x0A gives "0a".
            if (hexText.length == 1) {
                hexString.append("0")
            }
            // The separator follows every byte, including the last: [1, 2] with ":" gives
            // "01:02:".
            hexString.append(hexText).append(separator)
        }
        return hexString.toString()
    }

    fun md5Hex(bytes: ByteArray, uppercase: Boolean): String {
        try {
            val md5Algorithm = MessageDigest.getInstance("MD5")
            md5Algorithm.reset()
            md5Algorithm.update(bytes)
            val computed = md5Algorithm.digest()
            return toHexString(computed, "", uppercase)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }

    }
}

/*
 * Builds a short signature from a cuid and a timestamp: buildSignature trims the cuid with
 * trimCuid, joins and encodes both values through FileUtils, signs the result with hmacSha256,
 * then picks characters of that string at the given positions.
 */
package app.config8

import android.text.TextUtils
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import encoding.HexEncoder

class CuidSigner {
    fun trimCuid(cuid: String) : String{
        var newCuid: String = cuid
        if (TextUtils.isEmpty(cuid)) {
            return ""
        }
        // Only the part before the first '|' is kept, so 'abc|def' becomes 'abc'; a cuid without
        // '|' is returned unchanged.
        val index: Int = cuid.indexOf("|")
        if (index >= 0 && index <= cuid.length) {
            newCuid = cuid.substring(0, index)
        }
        return newCuid
    }

    /**
     * 对 cuid 和时间戳做 HmacSHA256，按 positions 取出签名字符，越界位置补 "a"
     */
    fun buildSignature(cuid: String, time: Long, key: String, positions: ArrayList<Number>): String {
        val map: MutableMap<String, String> = HashMap()
        map["cuid"] = trimCuid(cuid)
        map["ts"] = time.toString()
        val data: String = FileUtils.encode(FileUtils.joinParams(map), "utf-8")
        var signed: String = hmacSha256(data, key)
        val sign = StringBuilder()
        for (idx in positions.indices) {
            val position: Int = positions.get(idx).toInt()
            // With a 64-character signature, positions [3, 70] yield its fourth character then
            // 'a'; an empty result from a failed hmacSha256 yields only 'a's.
            if (position >= signed.length) {
                sign.append("a")
            } else {
                sign.append(signed.get(position))
            }
        }
        return sign.toString()
    }

    fun hmacSha256(data: String, key: String): String {
        try {
            val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256")
            val mac = Mac.getInstance(secretKey.algorithm).apply {
                init(secretKey.also { it })
            }
            return HexEncoder.convertToHex(mac.doFinal(data.toByteArray(Charsets.UTF_8)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}

package encoding

/** Lower-case hexadecimal text of bytes, two digits a byte. */
object HexEncoder {
    @JvmStatic
    fun convertToHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(Character.forDigit((b.toInt() shr 4) and 0xF, 16))
            sb.append(Character.forDigit(b.toInt() and 0xF, 16))
        }
        return sb.toString()
    }
}

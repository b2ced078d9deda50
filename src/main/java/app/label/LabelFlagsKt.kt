/*
 * Encodes a share processor's kind and a mode into one integer flag word.
 */
package app.label

import app.share2.ShareImageTask
import app.share2.ShareLinkTask
import app.share2.ShareProcessor
import app.share2.WXShareProcessor

// Packs the processor kind into bits 16-23 and the mode into bits 8-15.
fun ShareProcessor.combineFlags(mode:  Int) : Int {
    // The first matching branch wins, and unlisted processors get kind 0.
    val first = when (this) {
        is WXShareProcessor -> {
            1
        }
        is ShareImageTask -> 2
        is ShareLinkTask -> 3
        else -> 0
    }
    // Modes outside 1..4 fall back to 1.
    val modeBits = when(mode) {
        1->1
        2->2
        3->3
        4->4
        else -> 1
    }
    // For example, WXShareProcessor with mode 2 gives (1 shl 16) or (2 shl 8) = 66048.
    return first shl 16 and 16711680 or (modeBits shl 8 and 65280)
}

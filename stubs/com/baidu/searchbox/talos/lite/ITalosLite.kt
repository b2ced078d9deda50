/* Stand-in for the Talos runtime's lite service interface (com.baidu.searchbox.talos.lite), which no registry serves; no Talos runtime is loaded, so nothing provides it. */
package com.baidu.searchbox.talos.lite

import android.content.Context
import ui.StatEvent

/** The Talos runtime's common request parameters for a context. */
interface ITalosLite {
    fun getCommonParams(context: Context): String

    companion object {
        val SERVICE_REFERENCE = StatEvent("talos", "lite")
    }
}

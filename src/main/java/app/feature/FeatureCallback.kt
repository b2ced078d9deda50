package app.feature

import android.content.Context

/**
 * A switchable feature: its state, its toast and the pages it leads to.
 */
interface FeatureCallback {
    fun isEnabled(): Boolean

    fun showIfEnabled(context: Context): Boolean

    fun disableFeature()

    fun closePage(context: Context)

    fun isCode411(code: Int?): Boolean

    fun openSettings(context: Context)
}

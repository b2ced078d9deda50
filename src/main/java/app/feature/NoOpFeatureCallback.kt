/*
 * A FeatureCallback whose checks all answer false and whose actions all do nothing, so the feature
 * reads as disabled and never shows.
 */
package app.feature

import android.content.Context

class NoOpFeatureCallback : FeatureCallback {

    override fun isEnabled(): Boolean {
        return false
    }

    override fun showIfEnabled(context: Context): Boolean {
        return false
    }

    override fun disableFeature() {
    }

    override fun closePage(context: Context) {
    }

    override fun isCode411(status: Int?): Boolean {
        return false
    }

    override fun openSettings(context: Context) {
    }

}

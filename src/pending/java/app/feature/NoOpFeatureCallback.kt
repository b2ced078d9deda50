package app.feature

import android.content.Context

/**
 * Every query returns false and lifecycle calls do nothing, so callers see the feature as
 * unavailable.
 */
class NoOpFeatureCallback : FeatureCallback {

    override fun isEnabled(): Boolean {
        return false
    }

    override fun isSupported(context: Context): Boolean {
        return false
    }

    override fun release() {
    }

    override fun prepare(context: Context) {
    }

    override fun isReady(status: Int?): Boolean {
        return false
    }

    override fun dispose(context: Context) {
    }

}

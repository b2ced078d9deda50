package app.holder

import app.log.Logger2
import app.share.AppIdSetter

class ShareConfig : AppIdSetter {

    /** The share SDK's app id; the application sets it while it attaches. */
    var appId: String = shareConfig
        private set

    override fun setAppId(appId: String) {
        this.appId = appId
        Logger2.log("ShareRuntime", "appId=$appId")
    }

    companion object {
        private val appId: String = "YOUR_APP_ID"

        /**
         * Read-only; every read returns the same private appId.
         */
        val shareConfig: String
            get() {
                return appId;
            }
    }
}

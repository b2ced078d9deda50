package app.holder

import app.log.Logger2
import app.share.AppIdSetter

object ShareConfig : AppIdSetter {

    /**
     * Empty until setAppId runs; only setAppId can change it.
     */
    var appId: String = ""
        private set

    override fun setAppId(appId: String) {
        this.appId = appId
        Logger2.log("ShareRuntime", "appId=$appId")
    }
}

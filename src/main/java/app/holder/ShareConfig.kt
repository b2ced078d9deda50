package app.holder

class ShareConfig {

    /** The share SDK's app id; the application sets it while it attaches. */
    var appId: String = shareConfig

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

package app.holder

class ShareConfig {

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

package app.pushconfig

/** The app's push registration keys: the push service's api key and the vendor channels' ids and keys. */
class PushConfig private constructor() {
    class Config(
        val pushApiKey: String,
        val xiaomiAppId: String,
        val xiaomiAppKey: String,
        val oppoAppKey: String,
        val oppoAppSecret: String,
    )

    val config = Config("YOUR_PUSH_API_KEY", "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY",
            "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")

    companion object {
        private val INSTANCE = PushConfig()

        @JvmStatic
        fun getInstance(): PushConfig = INSTANCE
    }
}

package app.provider

/**
 * Names the activities the launcher starts and looks for on the task stack.
 */
object ProviderHolder {

    interface ActivityNameProvider {
        /** The activity whose presence on the stack means the app's main flow is running. */
        fun targetActivityName(): String

        /** The activity started when the app has to be brought up from scratch. */
        fun mainActivityName(): String
    }

    @JvmStatic
    val provider: ActivityNameProvider = object : ActivityNameProvider {
        override fun targetActivityName() = "com.baidu.dralatec.home.MainActivity"

        override fun mainActivityName() = "com.baidu.wanhua.splash.SplashActivity"
    }
}

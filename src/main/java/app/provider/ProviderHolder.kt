package app.provider

import app.config6.ActivityNameProvider

/**
 * Names the activities the launcher looks for on the task stack and starts, as
 * [ActivityNameProvider] gives them.
 */
object ProviderHolder {

    class ActivityNames(private val source: KeyValueSource) {
        /** The home activity, whose presence on the stack means the app's main flow is running. */
        fun targetActivityName(): String = source.key

        /** The launch activity, started when the app has to be brought up from scratch. */
        fun mainActivityName(): String = source.value
    }

    @JvmStatic
    val provider: ActivityNames = ActivityNames(ActivityNameProvider())
}

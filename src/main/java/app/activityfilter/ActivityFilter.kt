package app.activityfilter

import android.app.Activity

/**
 * Activities that only pass the user on (the splash screen, the scheme dispatcher) and so do not
 * count as a page the app can be brought back to.
 */
class ActivityFilter private constructor() {

    private val filtered = setOf(
        "com.baidu.wanhua.splash.SplashActivity",
        "com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity"
    )

    fun isFiltered(activity: Activity): Boolean = activity.javaClass.name in filtered

    companion object {
        private val instance = ActivityFilter()

        @JvmStatic
        fun getInstance(): ActivityFilter = instance
    }
}

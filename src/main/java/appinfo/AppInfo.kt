package appinfo

import appcontext.AppContextHolder

/** The app's identity as the push and IM services know it: its package name is its app id. */
class AppInfo(val appId: String) {
    class AppInfoHolder private constructor() {
        fun get(): AppInfo = AppInfo(AppContextHolder.getContext().packageName)

        companion object {
            @JvmStatic
            val instance = AppInfoHolder()
        }
    }
}

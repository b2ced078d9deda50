package app.info

import android.content.pm.PackageInfo
import android.os.Build
import appcontext.AppContextHolder

/**
 * The installed app's version, read from the package manager.
 */
object AppInfoProvider {

    class AppInfo(private val packageInfo: PackageInfo?) {
        fun getVersionName(): String = packageInfo?.versionName ?: ""

        fun getVersionCode(): String {
            val info = packageInfo ?: return "0"
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toString()
            }
        }
    }

    @JvmStatic
    fun get(): AppInfo {
        val context = AppContextHolder.getAppContext()
        val info = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }
        return AppInfo(info)
    }
}

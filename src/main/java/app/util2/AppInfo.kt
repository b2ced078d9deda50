/*
 * Reads the app's icon resource id and display name from its own package info, with fallbacks when
 * the lookup fails.
 */
package app.util2

import android.content.Context
import com.baidu.searchbox.R

object AppInfo {

    fun getAppIcon(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo.run {
                icon
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A valid resource id is never 0, so callers can test for it.
            0
        }
    }

    fun getAppName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo.run {
                // When labelRes is 0, getString throws, and the catch returns R.string.app_name
                // instead.
                context.resources.getString(labelRes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            context.getString(R.string.app_name)
        }
    }
}

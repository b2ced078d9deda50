/*
 * Reports the subtype of the active network as a string, read from the ConnectivityManager of the
 * application context.
 */
package app.config8

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.singleton.AppContextProvider

object NetworkUtils {
    /**
     * 获取网络网络制式
     */
    @JvmStatic
    fun getNetworkSubtype(): String {
        var networkClass: String
        networkClass = "0"
        try {
            val manager: ConnectivityManager =
                AppContextProvider.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val networkInfo: NetworkInfo? = manager.activeNetworkInfo
            // With no active network the ?. call yields null and Kotlin's toString gives "null";
            // only a thrown exception leaves "0".
            networkClass = networkInfo?.subtype.toString()
        } catch (e: Exception) {
            // 出错时返回 "0"
        }
        return networkClass
    }
}

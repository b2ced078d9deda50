/*
 * Starts a user home load by uk and sends its success and error results to one DataLoadCallback
 * through two adapters.
 */
package app.profile.network

import android.content.Context
import user.home.HomeLoader

class ProfileNetCenter(private val context: Context) {

    /**
     * 请求用户主页数据
     */
    fun requestUserHome(uk: String, listener: DataLoadCallback) {
        HomeLoader.load(
            uk,
            DocModelCallback(listener),
            UserHomeErrorCallback(listener),
        )
    }

}

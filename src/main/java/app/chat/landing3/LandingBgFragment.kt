/*
 * Keeps the fragment subscribed to night-mode change events from onCreate until onDestroy, keyed
 * by one private token, and empties its private map each time the view is destroyed.
 */
package app.chat.landing3

import android.content.Context
import android.os.Bundle
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import appcontext.AppContextHolder

/**
 * 订阅夜间模式变化的Fragment，未附着时回退到应用Context
 */
open class LandingBgFragment : androidx.fragment.app.Fragment(), NightModeChangeListener {

    private val cache = mutableMapOf<Any?, Any?>()

    // 夜间模式订阅与取消订阅使用的标识对象
    private val nightModeToken = Any()

    override fun getContext(): Context {
        // Falls back to the application context before attach or after detach, so the non-null
        // return type holds.
        return super.getContext() ?: AppContextHolder.getAppContext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NightModeHelper.subscribeNightModeChangeEvent(nightModeToken, this)
    }

    override fun onDestroy() {
        NightModeHelper.d(nightModeToken)
        super.onDestroy()
    }

    open fun clearCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


    override fun onNightModeChanged(isDayMode: Boolean) {
    }
}

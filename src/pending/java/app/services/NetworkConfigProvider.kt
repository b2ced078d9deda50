/*
 * Supplies a NetworkConfig whose only non-empty answer is the application context from
 * AppContextHolder; every other hook returns null or false, so callers get no cookie manager,
 * handlers, parameters, client IP provider, multi-connect settings or extension, and OkHttp
 * pre-connect is off.
 */
package app.services

import android.content.Context
import appcontext.AppContextHolder
import com.baidu.searchbox.network.outback.cookie.CookieManager
import java.util.HashMap
import netconfig.ClientIPProvider
import netconfig.NetworkConfig
import netconnect.MultipleConnectParams
import netext.NetworkExtension
import nethook.NetworkHook

/**
 * NetworkConfig 默认实现，除上下文外均返回空或 false。
 */
class NetworkConfigProvider : NetworkConfig {

    override fun getContext(): Context = AppContextHolder.getAppContext()
    /**
     * Both flags are ignored; the result is null for every combination.
     */
    override fun getCookieManager(px: Boolean, sslEnabled: Boolean): CookieManager? = null
    override fun okHttpPreConnectEnabled(): Boolean = false
    override fun getPrimaryHandler(): NetworkHook.Handler? = null
    override fun getParamMap(): HashMap<Any?, Any?>? = null
    override fun getSecondaryHandler(): NetworkHook.Handler? = null
    override fun getClientIPProvider(): ClientIPProvider? = null
    override fun getMultipleConnectParams(): MultipleConnectParams? = null
    override fun getExtension(): NetworkExtension? = null
}

/*
 * Resolves the server base address from an in-memory cache, then the debug KV store, then the
 * production address. The setters write only the KV store and never clear the cache, so once
 * getServerHost has filled it, a switch takes effect only in a new process.
 */
package app.net2

import app.memory.LanreNex
import lanrenex.DebugLanreNexSupplier

/**
 * 服务器地址配置，保存在调试 KV 中。
 */
object ServerHostConfig {
    private const val KV_KEY_SERVER_HOST = "KV_KEY_SERVER_HOST"
    private const val PROD_SERVER_HOST = "https://api.app.example"
    private const val KV_KEY_LOCAL_SERVER_HOST = "KV_KEY_LOCAL_SERVER_HOST"

    private val kvStoreLazy = lazy(DebugLanreNexSupplier)

    /**
     * Empty means not yet resolved.
     */
    private var serverHost: String = ""

    fun getKvStore(): LanreNex = kvStoreLazy.value

    // 先用内存缓存，其次 KV 里保存的地址，最后回退到线上地址
    fun getServerHost(): String {
        if (serverHost.isNotEmpty()) return serverHost
        val saved = getKvStore().get(KV_KEY_SERVER_HOST, "") ?: ""
        if (saved.isNotEmpty()) {
            serverHost = saved
            return saved
        }
        serverHost = PROD_SERVER_HOST
        return serverHost
    }

    fun resetServerHost() {
        // An empty entry counts as unset, so the next uncached lookup falls back to production.
        getKvStore().put(KV_KEY_SERVER_HOST, "")
    }

    fun setServerHost(host: String) {
        getKvStore().put(KV_KEY_SERVER_HOST, host)
    }

    fun useSecondDevServer() {
        setServerHost("http://dev2.example:8084")
    }

    fun useFirstDevServer() {
        setServerHost("http://dev1.example:8084")
    }

    fun useThirdDevServer() {
        setServerHost("http://dev3.example:8084")
    }

    /** The local server's address is a setting, so that a run can point it at its own machine. */
    fun useLocalServer() {
        // Uses the fixed address when no local host has been saved.
        setServerHost(getKvStore().get(KV_KEY_LOCAL_SERVER_HOST, "http://10.25.72.81:8084") ?: "")
    }

}

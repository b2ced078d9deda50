package ui

import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide service registry. A service is bound to its reference key, either as a provider
 * that builds it on first lookup or as a ready instance; lookups of an unbound key give null.
 */
object ServiceLocator {
    private val providers = ConcurrentHashMap<Any, () -> Any?>()
    private val services = ConcurrentHashMap<Any, Any>()

    /**
     * Binds [provider] to [key] when one is given, then builds the service now, so the first
     * lookup finds it ready.
     */
    @JvmStatic
    @JvmOverloads
    fun register(key: Any, provider: (() -> Any?)? = null) {
        if (provider != null) {
            providers[key] = provider
            services.remove(key)
        }
        getService<Any?>(key)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(key: Any?): T {
        if (key == null) return null as T
        services[key]?.let { return it as T }
        val provider = providers[key] ?: return null as T
        synchronized(this) {
            services[key]?.let { return it as T }
            val created = provider() ?: return null as T
            services[key] = created
            return created as T
        }
    }

    @JvmStatic
    fun <T> get(key: Any?): T = getService(key)
}

/*
 * Acts as the key for ModuleContext elements and caches one ModuleContext per absolute path,
 * creating it on first request and reporting each creation to the injector; it also builds a
 * single RuntimeScope from RuntimeScopeFactory on the first handler() call.
 */
package app.context

import app.uri.AppUri
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import scheduler.ElrilioHost

object ModuleRegistry : Context2.Key {
    private val moduleCache: ConcurrentHashMap<String, ModuleContext> = ConcurrentHashMap<String, ModuleContext>()
    private val handlerLazy: Lazy<RuntimeScope> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RuntimeScopeFactory.instance)

    @JvmStatic
    fun forPath(absoluteUriPath: String): ModuleContext {
        var module =
            moduleCache.get(absoluteUriPath)
        if (module == null) {
            // The second lookup under the lock stops two threads from creating and announcing the
            // same path twice.
            synchronized(moduleCache) {
                module = moduleCache.get(absoluteUriPath)
                if (module == null) {
                    val created =
                        ModuleContext(AppUri.Companion.create("module", absoluteUriPath))
                    ElrilioHost.injector().onModuleCreated(created)
                    moduleCache.put(absoluteUriPath, created)
                    module = created
                }
            }
        }
        return module!!
    }

    fun handler(): RuntimeScope = handlerLazy.value
}

/*
 * Holds one Context2 per thread in a ThreadLocal shared by every ContextStore instance, so
 * setting, reading and clearing affect only the calling thread.
 */
package app.context

class ContextStore {
    companion object {
        val instance: ContextStore = ContextStore()
        private val contextStore = ThreadLocal<Context2>()
    }

    fun currentContext(): Context2? = contextStore.get()
    fun clearContext() = contextStore.set(null)
    fun setContext(context: Context2) {
        contextStore.set(context)
    }
}

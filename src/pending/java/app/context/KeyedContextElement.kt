/*
 * Abstract context element under one shared FallbackKey that always requests dispatch and leaves
 * handling of each particle to subclasses.
 */
package app.context

import com.baidu.apsaras.scheduler.ParticleWrapper

abstract class KeyedContextElement : ContextElement(key) {
    override fun isDispatchNeeded(context: Context2): Boolean = true

    abstract fun dispatch(particle: ParticleWrapper)
    companion object {
        val key: Context2.Key = FallbackKey()
    }
}

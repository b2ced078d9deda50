/*
 * Each call builds a new RuntimeScope over the host executor; ModuleRegistry uses it lazily.
 */
package app.context

import scheduler.ElrilioHost

class RuntimeScopeFactory : () -> RuntimeScope {
    override fun invoke(): RuntimeScope {
        return RuntimeScope(ElrilioHost.executor())
    }

    companion object {
        val instance = RuntimeScopeFactory()
    }
}

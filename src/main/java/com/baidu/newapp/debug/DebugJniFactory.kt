/*
 * Returns a new DebugJni on every call; the companion instance is one shared, stateless factory.
 */
package com.baidu.newapp.debug

import com.baidu.newapp.debug.test.DebugJni

class DebugJniFactory : () -> DebugJni {
    override operator fun invoke(): DebugJni {
        return DebugJni()
    }

    companion object {
        val instance: DebugJniFactory = DebugJniFactory()
    }
}

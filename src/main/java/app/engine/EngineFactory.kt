/*
 * Serves as the lazy initializer of MessageBridge's engine, building a ChatNativeBridge from its
 * host.
 */
package app.engine

import app.bridge.ChatNativeBridge

/**
 * 回调引擎实例
 */
class EngineFactory(private val owner: MessageBridge): () -> ChatNativeBridge {
    /**
     * 创建引擎实例
     */
    override fun invoke(): ChatNativeBridge {
        return ChatNativeBridge(owner.host)
    }
}

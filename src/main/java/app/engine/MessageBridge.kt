/*
 * Links a BrowserContainer to a chat engine and a dispatch channel, each created on first use;
 * params and finish go to the engine, actions go to the channel, and title messages return through
 * logForwarder to callback.
 */
package app.engine

import app.bridge.BridgeHost
import app.bridge.ChatNativeBridge
import app.view2.BrowserContainer
import org.json.JSONException

/**
 * 消息分发
 */
class MessageBridge(val host: BrowserContainer) {
    /**
     * 引擎实例
     */
    private val engineLazy by lazy(EngineFactory(this))

    /**
     * 获取引擎
     */
    fun getEngine(): ChatNativeBridge {
        // The first call runs EngineFactory; later calls return that same instance.
        return engineLazy
    }

    /**
     * 通道实例
     */
    private val channelLazy by lazy(ChannelFactory(this))

    /**
     * 获取通道
     */
    fun getChannel(): BridgeHost {
        // The channel is built on first call, so logForwarder, set in the constructor, is already
        // present when ChannelFactory reads it.
        return channelLazy
    }

    /**
     * 回调实例
     */
    val logForwarder = LogForwarder(this)

    /**
     * listener
     */
    @JvmField
    var callback: MessageListener? = null

    /**
     * 发送数据
     */
    fun sendParams(params: String) {
        getEngine().reportCharacterRelation(params)
    }

    /**
     * 完成
     */
    fun finish() {
        getEngine().restartChat()
    }

    /**
     * 分发
     */
    @Throws(JSONException::class)
    fun dispatch(action: String, params: String) {
        getChannel().dispatch(action, params)
    }

    fun setCallback(callback: MessageListener) {
        this.callback = callback
    }
}

/*
 * Adapts AudioDispatcher to AudioAction, so focus pauses fire its stop callback.
 */
package app.audio2

/**
 * 需要暂停音频时，让dispatcher执行stopCallback
 */
class DispatcherAction(val dispatcher: AudioDispatcher) : AudioAction {

    override fun execute() {
        dispatcher.invokeStopCallback()
    }
}

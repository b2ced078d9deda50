/*
 * Contract run by AudioFocusManager when playing audio must be paused.
 */
package app.audio2

/**
 * AudioAction是需要暂停音频时执行的动作
 */
interface AudioAction {

    fun execute()
}

/*
 * Returns a new PlayerController on each call.
 */
package app.player

/**
 * Controller工厂类
 */
internal class ControllerFactory {
    fun create(): PlayerController {
        return PlayerController()
    }
}

/*
 * Creates a new, empty TheaterInfo on every call, acting as a zero-argument factory.
 */
package app.search5

object TheaterFactory : Function0<TheaterInfo> {
    override fun invoke(): TheaterInfo {
        return TheaterInfo()
    }

}

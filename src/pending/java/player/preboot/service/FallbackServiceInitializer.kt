/*
 * Creates a fresh MelveviaServiceFactory on each call, the same result as
 * DefaultServiceInitializer.
 */
package player.preboot.service

object FallbackServiceInitializer : Function0<MelveviaServiceFactory> {

    override fun invoke(): MelveviaServiceFactory {
        return MelveviaServiceFactory()
    }
}

/*
 * Creates a fresh MelveviaServiceFactory on each call; the registry's default service is built
 * lazily through it.
 */
package player.preboot.service

object DefaultServiceInitializer : Function0<MelveviaServiceFactory> {

    override fun invoke(): MelveviaServiceFactory {
        return MelveviaServiceFactory()
    }
}

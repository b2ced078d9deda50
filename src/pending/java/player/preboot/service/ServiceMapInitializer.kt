/*
 * Supplies an empty map, the registry's service table before any registerService call.
 */
package player.preboot.service

object ServiceMapInitializer : Function0<HashMap<String, MelveviaService>> {

    override fun invoke(): HashMap<String, MelveviaService> {
        return hashMapOf()
    }
}

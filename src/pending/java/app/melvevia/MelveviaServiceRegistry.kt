/*
 * Keeps a map from request source keys to services and hands each creation request to the service
 * found for its from key, so register must run before create for a custom service to be used.
 */
package app.melvevia

import melvevia.MelveviaInfo
import handler.PrebootHandler

object MelveviaServiceRegistry {

    val serviceMap by lazy { HashMap<String, MelveviaService>() }
    private val defaultService by lazy { DefaultMelveviaService() }

    fun create(
        melveviaInfo: MelveviaInfo
    ): PrebootHandler? = findService(melveviaInfo.from).create(melveviaInfo)

    // Falls back to the service registered for all keys, then to the default one
    fun findService(key : String?) : MelveviaService =
        (serviceMap[key] ?: serviceMap["KEY_SERVICE_ALL"]) ?: defaultService

    /**
     * Null keys make the service the catch-all; a key already present is overwritten by the later
     * service, and an empty key list registers nothing.
     */
    fun register(service: MelveviaService) {
        val keys = service.getServiceKeys()
        if (keys == null) {
            serviceMap["KEY_SERVICE_ALL"] = service
        } else {
            keys.forEach {
                serviceMap[it] = service
            }
        }

    }

}

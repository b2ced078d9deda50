package player.preboot.service

import app.melvevia.MelveviaTask
import singleton.MelveviaInfo

object MelveviaServiceRegistry {

    val serviceMap: HashMap<String, MelveviaService> by lazy(ServiceMapInitializer)
    val defaultService: MelveviaServiceFactory by lazy(DefaultServiceInitializer)

    fun createService(melveviaInfo: MelveviaInfo): MelveviaTask? {
        return findService(melveviaInfo.serviceType, melveviaInfo.serviceSource).createService(melveviaInfo)
    }

    // A service that names no supported types is registered for all types.
    fun registerService(service: MelveviaService) {
        service.getSupportedTypes()?.forEach {
            // A later service registered for the same type replaces the earlier one.
            serviceMap[it] = service
        } ?: let {
            serviceMap["KEY_SERVICE_ALL"] = service
        }
    }

    fun findService(serviceType: String?, source: String?): MelveviaService {
        // Search opened from the immersive_na source is served by the feed service.
        val mappedServiceType = if (serviceType == "search" &&
                                   source == "immersive_na"
        ) {
            "feed"
        } else serviceType
        // Lookup order is exact type, then the catch-all entry, then the built-in factory, so this
        // never returns null.
        return serviceMap[mappedServiceType] ?: serviceMap["KEY_SERVICE_ALL"] ?: defaultService
    }
}

/*
 * Maps a preboot type to a task: createService reads melveviaInfo.melveviaType and wraps the same
 * info in the matching task, or returns null for any type not listed.
 */
package player.preboot.service

import app.melvevia.DecodeOptionTask
import app.melvevia.EnableOptionTask
import app.melvevia.KernelCacheTask
import app.melvevia.KernelMelveviaTask
import app.melvevia.NoopMelveviaTask
import app.melvevia.MelveviaTask
import app.melvevia.PrefetchTask
import com.baidu.searchbox.player.preboot.env.PrebootType
import singleton.MelveviaInfo

/**
 * The registry returns this factory when neither the mapped service type nor the catch-all key is
 * registered.
 */
class MelveviaServiceFactory : MelveviaService {

    override fun createService(melveviaInfo: MelveviaInfo): MelveviaTask? {
        return when (melveviaInfo.melveviaType) {
            PrebootType.CACHE -> KernelCacheTask(melveviaInfo)
            PrebootType.NETWORK -> PrefetchTask(melveviaInfo)
            PrebootType.KERNEL_MELVEVIA -> KernelMelveviaTask(melveviaInfo)
            PrebootType.DECODE -> DecodeOptionTask(melveviaInfo)
            PrebootType.VOD_DECODE -> EnableOptionTask(melveviaInfo)
            // NONE still yields a task object, whereas an unlisted type gives null.
            PrebootType.NONE -> NoopMelveviaTask(melveviaInfo)
            else -> null
        }
    }
}

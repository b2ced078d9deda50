/*
 * Builds the preboot handler that matches a request's type: each of six preboot types maps to its
 * own handler class built around the same MelveviaInfo. This service is also the fallback that
 * MelveviaServiceRegistry uses when no registered service matches.
 */
package app.melvevia

import com.baidu.searchbox.player.preboot.env.PrebootType
import melvevia.MelveviaInfo
import handler.PredecodeHandler
import handler.PrebootHandler
import handler.PrecreateHandler
import handler.PrefetchHandler
import handler.PrepareHandler
import handler.PrerenderHandler
import handler.PreconnectHandler

/**
 * Description: 通用预请求服务
 **/
open class DefaultMelveviaService : MelveviaService {

    private val lazyServices : ArrayList<MelveviaService> by lazy { createList() }

    /**
     * Returns a new handler on every call; any type not listed here yields null, so callers must
     * handle a missing handler.
     */
    override fun create(
        melveviaInfo: MelveviaInfo
    ): PrebootHandler? = when (melveviaInfo.type) {
        PrebootType.PRE_CONNECT -> PreconnectHandler(melveviaInfo)
        PrebootType.PRE_CREATE -> PrecreateHandler(melveviaInfo)
        PrebootType.PREPARE -> PrepareHandler(melveviaInfo)
        PrebootType.PRE_DECODE -> PredecodeHandler(melveviaInfo)
        PrebootType.PRERENDER -> PrerenderHandler(melveviaInfo)
        PrebootType.PREFETCH -> PrefetchHandler(melveviaInfo)
        else -> null
    }

    open fun createList(): ArrayList<MelveviaService> = ArrayList<MelveviaService>()

}

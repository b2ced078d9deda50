/*
 * When run, logs that a kernel cache is being created, then passes the cache found in the logger's
 * cache directory and the task's kernel directory to writeKernelCache.
 */
package app.melvevia

import singleton.MelveviaInfo
import singleton.MelveviaLogger

/**
 * 预加载内核缓存
 */
open class KernelCacheTask(melveviaInfo: MelveviaInfo) : MelveviaTask(melveviaInfo) {
    override fun onExecute() {
        MelveviaLogger.log("can't find kernel cache, begin create")
        MelveviaLogger.writeKernelCache(
            MelveviaLogger.getCacheDir().findCache(),
            melveviaInfo.kernelDir
        )
    }

}

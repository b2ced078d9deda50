/*
 * Preheats a video by giving the kernel layer a video source built from the task's URL, with its
 * option state set to ENABLE and no other kernel option set.
 */
package app.melvevia

import com.baidu.searchbox.player.model.OptionState
import kernel.KernelLayer
import playerconfig.createVideoSource
import singleton.MelveviaInfo

/**
 * 预加载全功能
 */
open class EnableOptionTask(melveviaInfo: MelveviaInfo) : KernelMelveviaTask(melveviaInfo) {
    override fun configureKernel(kernelLayer: KernelLayer) {
        kernelLayer.setVideoSource(melveviaInfo.url.createVideoSource().apply {
            optionState = OptionState.ENABLE
        })
    }
}

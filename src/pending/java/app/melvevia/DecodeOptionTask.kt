/*
 * Preheats a video by turning on pre-decoding once the kernel layer is prepared, then giving it a
 * video source built from the task's URL.
 */
package app.melvevia

import kernel.KernelLayer
import playerconfig.createVideoSource
import singleton.MelveviaInfo

/**
 *
 * 预加载解码器方式
 */
open class DecodeOptionTask(melveviaInfo: MelveviaInfo) : KernelMelveviaTask(melveviaInfo) {
    override fun configureKernel(kernelLayer: KernelLayer) {
        kernelLayer.setOption("opt-pre-decode-on-prepared", "1")
        kernelLayer.setVideoSource(melveviaInfo.url.createVideoSource())
    }
}

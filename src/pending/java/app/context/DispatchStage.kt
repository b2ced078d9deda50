/*
 * Passes each particle wrapper, with its context, to the host controller's dispatch; constructed
 * with SizedBase argument 2.
 */
package app.context

import com.baidu.apsaras.scheduler.ParticleWrapper
import scheduler.ElrilioHost

/**
 * 将 Particle 交给宿主控制器分发
 */
internal class DispatchStage : SizedBase(2) {
  override fun dispatch(particleWrapper: ParticleWrapper) {
    ElrilioHost.host.controller().dispatch(particleWrapper.context, particleWrapper)
  }
}

/*
 * Stage whose isDispatchNeeded returns false for any context; constructed with SizedBase argument
 * 2.
 */
package app.context

import com.baidu.apsaras.scheduler.ParticleWrapper

class UnimplementedStage :SizedBase(2){
  override fun dispatch(particleWrapper: ParticleWrapper) {
    TODO("Not yet implemented")
  }

  override fun isDispatchNeeded(context: Context2): Boolean {
     return false
  }
}

/*
 * Runs each particle on the main thread, on one background HandlerThread, or on a scheduled thread
 * pool, chosen by the dispatch type in its context, after an optional delay in milliseconds. Each
 * target is created lazily on first use, so a target that is never chosen is never started. The
 * scope and group hooks do nothing.
 */
package app.elrilio

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import com.baidu.apsaras.scheduler.ParticleWrapper

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import particle.DelayElement
import particle.DispatchKey
import particle.DispatchType
import particle.ParticleContext
import particle.ParticleGroup
import particle.ParticleScope

class ParticleDispatcher : ParticleHook {
  private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
  private val workerHandlerLazy = lazy {
    val thread = HandlerThread("prehistoric parallel main")
    thread.start()

    Handler(thread.looper)
  }
  /**
   * The pool size is availableProcessors with a floor of four: two cores give 4 threads, eight
   * cores give 8.
   */
  private val schedulerLazy = lazy {
    // At least four threads, more on larger devices
    val coreCount = Runtime.getRuntime().availableProcessors()
      .takeIf { it >= 4 } ?: 4

    Executors.newScheduledThreadPool(coreCount)
  }

  override fun dispatch(
    context: ParticleContext,
    particle: ParticleWrapper
  ) {
    // Particles without a dispatch type go to the shared scheduler
    val dispatch = context[DispatchKey.Key] ?: DispatchType.SCHEDULER
    // With no delay element the particle runs as soon as possible.
    val delay = (context[DelayElement.Key]?.delay) ?: 0L

    // Any other dispatch type matches no branch, and the particle is not run.
    when {
      dispatch == DispatchType.MAIN ->
        mainHandler.postDelayed({ particle.invoke() }, delay)

      dispatch == DispatchType.WORKER ->
        workerHandler.postDelayed({ particle.invoke() }, delay)

      dispatch == DispatchType.SCHEDULER ->
        scheduledExecutor.schedule(Runnable { particle.invoke() }, delay, TimeUnit.MILLISECONDS)
    }
  }

  override fun onScopeStart(scope: ParticleScope) = Unit
  override fun onGroupStart(pg: ParticleGroup, dispatchers: List<*>) = Unit
  override fun onGroupEnd(pg: ParticleGroup, dispatchers: List<*>) = Unit
  override fun onGroupRelease(g: ParticleGroup) = Unit

  val mainHandler: Handler by mainHandlerLazy
  val workerHandler: Handler by workerHandlerLazy
  val scheduledExecutor: ScheduledExecutorService by schedulerLazy
}

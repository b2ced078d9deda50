/*
 * Holds process-wide runtime objects that are built lazily on first access and then cached:
 * settings-derived values, a background HandlerThread with its looper and handler, and a scheduler
 * chosen once. Each getter unwraps its Lazy, so reading a value also builds the values it depends
 * on. SettingsHolder must be ready before any settings-backed value is first read.
 */
package app.elrilio

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.baidu.apsaras.scheduler.internal.AdvanceApsarasScheduler
import com.baidu.apsaras.scheduler.internal.ApsarasInitializer
import app.singleton.SettingsHolder

object AppEnvironment {
    /**
     * Read once and cached, so later changes in SettingsHolder are not seen here.
     */
    val enabledLazy: Lazy<Boolean> = lazy { SettingsHolder.getInstance().isEnabled() }
    val firstFlagLazy: Lazy<Boolean> = lazy {SettingsHolder.getInstance().getFirstFlag()}
    val contextLazy: Lazy<Context> = lazy { SettingsHolder.getInstance().getContext() }
    val handlerThreadLazy: Lazy<HandlerThread> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The thread is started inside the initializer so its looper exists before
        // runtimeLooperLazy asks for it.
        HandlerThread("elrilio-handler").apply { start() }
    }

    val runtimeLooperLazy: Lazy<Looper> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        handlerThread.looper
    }

    // runtime handler
    val handlerLazy: Lazy<Handler> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(runtimeLooper)
    }
    val schedulerLazy: Lazy<ParticleHook> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // Picked once: when isEnabled is false, ApsarasInitializer.a is never called and
        // ParticleDispatcher is used.
        if (isEnabled && ApsarasInitializer.a(context)) AdvanceApsarasScheduler() else ParticleDispatcher()
    }

    // main thread handler
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val scheduler: ParticleHook
        get() {
            return schedulerLazy.value
        }
    val context: Context
        get() {
            return contextLazy.value
        }
    val handlerThread: HandlerThread
        get() {
            return handlerThreadLazy.value
        }
    val runtimeLooper: Looper
        get() {
            return runtimeLooperLazy.value
        }
    val isEnabled: Boolean
        get() = enabledLazy.value
}

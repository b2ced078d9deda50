/*
 * Module context element keyed by ModuleRegistry that runs a barrier on a HandleCache token:
 * postBarrier moves count 0 to 1, notifies the injector and may schedule a delayed what=1 message;
 * cancel drops queued what 0 and 1 messages, then finish releases the token and, unless count is
 * already 3, sets 3 and reports removal.
 */
package app.context

import android.os.Message
import app.uri.AppUri
import kotlin.jvm.JvmStatic
import scheduler.ElrilioHost
import scheduler.Tracker

class ModuleContext(uri: AppUri) : ContextElement(ModuleRegistry) {
    var module: AppUri = uri
    var lastSerial: Long = -1

    fun postBarrier(token: HandleCache) {
        synchronized(token) {
            // Posting does nothing unless the token is still at count 0.
            if (token.count == 0) {
                token.count = 1
                ElrilioHost.injector().onBarrierPosted(this, token.entries)
                // A handle of Long.MAX_VALUE means no timeout message is scheduled.
                if (token.handle < Long.MAX_VALUE) {
                    val message: Message =
                        ModuleRegistry.handler().obtainMessage(
                            1,
                            0,
                            0,
                            token
                        )
                    ModuleRegistry.handler().sendMessageDelayed(message, token.handle)
                }
            }
        }
    }

    fun cancel(token: HandleCache) {
        ModuleRegistry.handler().removeMessages(0, token)
        ModuleRegistry.handler().removeMessages(1, token)
        finish(token)
    }

    fun finish(token: HandleCache) {
        synchronized(token) {
            token.release()
            if (token.count != 3) {
                token.count = 3
                ElrilioHost.injector().onBarrierRemoved(this, token.entries)
            }
        }
    }

    var tracker: Tracker = Tracker()

    companion object {
        @JvmStatic
        fun forPath(absoluteUriPath: String): ModuleContext {
            return ModuleRegistry.forPath(absoluteUriPath)
        }
    }
}

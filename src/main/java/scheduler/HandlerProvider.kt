/*
 * Lambda that creates a new Handler on the looper ElrilioHost returns, on every call.
 */
package scheduler

import android.os.Handler

internal val HandlerProvider = { Handler(ElrilioHost.getHandlerLooper()) }

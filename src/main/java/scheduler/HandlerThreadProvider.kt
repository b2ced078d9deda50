/*
 * Lambda that creates and starts a new HandlerThread named "elrilio-handler" on every call.
 */
package scheduler

import android.os.HandlerThread

internal val HandlerThreadProvider = { HandlerThread("elrilio-handler").apply { start() } }

/*
 * Lambda that returns the looper of the thread from ElrilioHost.getHandlerThread().
 */
package scheduler

internal val LooperProvider = { ElrilioHost.getHandlerThread().looper }

/*
 * Handles MediaPlayer errors by wrapping the what and extra codes in a RuntimeException and
 * posting two tasks to the controller's handler. The first sends the error to the event reporter.
 * The second asks the error handler whether it dealt with the error. The calling thread waits up
 * to 500 ms for that answer and returns it to MediaPlayer.
 */
package app.player

import android.media.MediaPlayer
import app.log.Logger2
import video.PlayerError
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ErrorListener (
        controller: PlayerController
) : MediaPlayer.OnErrorListener {
    /**
     * Weak so a pending player callback does not keep the controller alive.
     */
    private val controllerRef = WeakReference(controller)

    private companion object {
        fun notifyError(playerController: PlayerController, exception: RuntimeException, endTime: String, glVersion: String, filePath: String, timeStamp: String) {
            playerController.eventReporter?.reportError(PlayerError(16, "MediaPlayer解码错误", exception, endTime, glVersion, filePath, timeStamp))
        }

        fun handleError(errorHandled: Ref.BooleanRef, playerController: PlayerController, exception: RuntimeException, endTime: String, glVersion: String, filePath: String, timeStamp: String, countDownLatch: CountDownLatch) {
            // With no error handler set, the result is false. The latch is counted down in both
            // cases, which releases the waiting onError.
            errorHandled.element = playerController.errorHandler?.handleError(PlayerError(16, "MediaPlayer解码错误", exception, endTime, glVersion, filePath, timeStamp)) ?: false
            countDownLatch.countDown()
        }
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger2.error("MediaPlayerController", "onError:${what}, ${extra};${Thread.currentThread()}")
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // completion listener.
        val playerController = controllerRef.get()?: return true

        val errorHandled = Ref.BooleanRef()
        // Starts as true, so if the 500 ms wait runs out, onError reports the error as handled.
        errorHandled.element = true
        val countDownLatch = CountDownLatch(1)
        // "-1" stands in when no player is passed to the callback.
        val endTime = mp?.currentPosition?.toString() ?: "-1"
        val glVersion = playerController.glVersion() ?: ""
        val filePath = playerController.filePath() ?: ""
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        val errorMsg = "MediaPlayer Error (${what},${extra})"
        val exception = RuntimeException(errorMsg)

        // Both tasks go to the same handler, so the error is reported before the handler's
        // decision runs.
        playerController.handler.post {
            notifyError(playerController, exception, endTime, glVersion, filePath, timeStamp)
        }
        playerController.handler.post {
            handleError(errorHandled, playerController, exception, endTime, glVersion, filePath, timeStamp, countDownLatch)
        }

        // Wait briefly for the handler thread to decide whether the error was handled
        countDownLatch.await(500, TimeUnit.MILLISECONDS)
        return errorHandled.element
    }
}

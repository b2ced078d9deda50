package app.update

import android.app.Activity
import android.content.Context

/**
 * Checks for, downloads and offers app updates.
 *
 * Implementations and callers name some steps differently; each pair below hands one name on to
 * the other, and an implementation overrides one of each pair.
 */
interface UpdateController {

    fun prepareDownload(info: UpdatePkgInfo): Unit = setPkgInfo(info)
    fun setPkgInfo(info: UpdatePkgInfo): Unit = prepareDownload(info)

    fun checkUpdate(type: Int): Unit = start(type)
    fun start(type: Int): Unit = checkUpdate(type)

    /** Starts downloading the update that the last check found. */
    fun startUpdate(): Unit = reset()
    fun reset(): Unit = startUpdate()

    fun attachListener(listener: UpdateListener?): Unit = setCallback(listener)
    fun setCallback(listener: UpdateListener?): Unit = attachListener(listener)

    fun currentListener(): UpdateListener? = getCallback()
    fun getCallback(): UpdateListener? = currentListener()

    fun showUpdateAlert(context: Context, availableInfo: UpdateState): Unit =
        showUpdateDialog(context as? Activity, availableInfo)

    fun showUpdateDialog(activity: Activity?, availableInfo: UpdateState?) {
        if (activity != null && availableInfo != null) {
            showUpdateAlert(activity, availableInfo)
        }
    }

    fun release()

    /** A listener whose callbacks do nothing, for callers that need only some of them. */
    abstract class AbstractUpdateListener : app.update.AbstractUpdateListener()
}

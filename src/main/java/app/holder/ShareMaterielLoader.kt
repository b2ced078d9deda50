/*
 * Implements Launcher by sending each of six entry points to a share task, which gets the caller's
 * callback as listener and is started at once. Four entry points build a WXShareProcessor from a
 * TypedEvent with a flag of 1 or 0 and a kind of "url" or "image", covering every pairing. The
 * other two run ShareLinkTask or ShareImageTask on a ConfigHolder wrapping only the content.
 */
package app.holder

import android.content.Context
import app.event.ConfigHolder
import app.event.TypedEvent
import app.share.Launcher
import app.share.ResultCallback
import app.share.ShareContent
import app.share2.ShareImageTask
import app.share2.ShareLinkTask
import app.share2.WXShareProcessor

class ShareMaterielLoader : Launcher {

    override fun openPrimary(
        context: Context,
        url: String?,
        content: ShareContent,
        callback: ResultCallback?
    ) {
        WXShareProcessor(
            TypedEvent(
                1,
                "url",
                url,
                content
            )
        ).apply {
            // The listener is set inside apply before start, so it is in place when the task
            // begins.
            listener = callback
        }.start()
    }

    override fun openSecondary(
        context: Context,
        url: String?,
        content: ShareContent,
        callback: ResultCallback?
    ) {
        WXShareProcessor(
            TypedEvent(
                0,
                "url",
                url,
                content
            )
        ).apply {
            listener = callback
        }.start()
    }

    override fun openTertiary(
        context: Context,
        url: String?,
        content: ShareContent,
        callback: ResultCallback?
    ) {
        // The url argument is not passed on along this route, nor in openQuinary; only content
        // reaches the task.
        ShareLinkTask(
            ConfigHolder(content)
        ).apply {
            listener = callback
        }.start()
    }

    override fun openQuaternary(
        context: Context,
        url: String?,
        content: ShareContent,
        callback: ResultCallback?
    ) {
        // Same flag as openSecondary, with kind "image" in place of "url".
        WXShareProcessor(
            TypedEvent(
                0,
                "image",
                url,
                content
            )
        ).apply {
            listener = callback
        }.start()
    }

    override fun openQuinary(
        context: Context,
        url: String?,
        content: ShareContent,
        callback: ResultCallback?
    ) {
        ShareImageTask(
            ConfigHolder(content)
        ).apply {
            listener = callback
        }.start()
    }

    override fun openSenary(
        context: Context,
        url: String?,
        content: ShareContent,
        callback: ResultCallback?
    ) {
        WXShareProcessor(
            TypedEvent(
                1,
                "image",
                url,
                content
            )
        ).apply {
            listener = callback
        }.start()
    }
}

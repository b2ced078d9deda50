/*
 * Sends each ShareRouter call to a share task. Image and URL calls build a RemoteRequest for
 * RemoteShareTask, with topic passed as the channel. File calls wrap the material in a
 * LocalRequest for LocalShareTask or LocalDirectShareTask and drop the topic. Every method sets
 * the optional callback on its task before execute. None of them reads the context argument.
 */
package app.share.media

import android.content.Context
import app.share.api.ShareMaterial
import app.share.api.ShareRouter
import app.share.api.ShareRouter.ShareCallback
import app.share.request.LocalRequest
import app.share.request.RemoteRequest
import app.share.task.LocalDirectShareTask
import app.share.task.LocalShareTask
import app.share.task.RemoteShareTask

/**
 * 分享请求分发器。
 */
internal class ShareRequestDispatcher : ShareRouter {

    override fun shareImage(
        context: Context,
        topic: String?,
        item: ShareMaterial,
        callback: ShareCallback?
    ) {
        // The four remote methods differ only in shareMode and dataType. Share calls use shareMode
        // 1 and download calls use 0, and dataType is "image" or "url".
        RemoteShareTask(
            RemoteRequest(
                shareMode = 1,
                dataType = "image",
                channel = topic,
                materiel = item
            )
        ).apply {
            // The callback is set inside apply, before execute, so it is already attached when the
            // task starts.
            this.callback = callback
        }.execute()
    }

    override fun shareFile(
        context: Context,
        topic: String?,
        item: ShareMaterial,
        callback: ShareCallback?
    ) {
        // shareFile and shareFileDirect build the same LocalRequest. Only the task class differs.
        LocalShareTask(LocalRequest(item)).apply {
            this.callback = callback
        }.execute()
    }

    override fun shareUrl(
        context: Context,
        topic: String?,
        item: ShareMaterial,
        callback: ShareCallback?
    ) {
        RemoteShareTask(
            RemoteRequest(
                shareMode = 1,
                dataType = "url",
                channel = topic,
                materiel = item
            )
        ).apply {
            this.callback = callback
        }.execute()
    }

    override fun shareFileDirect(
        context: Context,
        topic: String?,
        item: ShareMaterial,
        callback: ShareCallback?
    ) {
        LocalDirectShareTask(LocalRequest(item)).apply {
            this.callback = callback
        }.execute()
    }

    /**
     * This is the same request as shareImage, except shareMode is 0.
     */
    override fun downloadImage(
        context: Context,
        topic: String?,
        item: ShareMaterial,
        callback: ShareCallback?
    ) {
        RemoteShareTask(
            RemoteRequest(
                shareMode = 0,
                dataType = "image",
                channel = topic,
                materiel = item
            )
        ).apply {
            this.callback = callback
        }.execute()
    }

    override fun downloadUrl(
        context: Context,
        topic: String?,
        item: ShareMaterial,
        callback: ShareCallback?
    ) {
        // This is the same request as shareUrl, except shareMode is 0.
        RemoteShareTask(
            RemoteRequest(
                shareMode = 0,
                dataType = "url",
                channel = topic,
                materiel = item
            )
        ).apply {
            this.callback = callback
        }.execute()
    }
}

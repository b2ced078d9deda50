package image.download

/** One queued ImageDownloader download, run on a worker thread. */
class DownloadTask(
    private val url: String,
    private val filePath: String,
    private val callback: DownloadCallback
) : Runnable {
    override fun run() {
        ImageDownloader.download(url, filePath, callback)
    }
}

/*
 * Receives the asynchronous HTTP result for a text resource and sends it both to BrowserCache and
 * to the pipe that ResourceLoader returned to its reader. On success the write moves onto an
 * elastic executor task, and on failure the pipe is closed at once. Either way the pipe ends up
 * closed, so the reading side sees end of stream instead of blocking.
 */
package app.net.download

import com.baidu.searchbox.elasticthread.ExecutorUtilsExt
import com.baidu.searchbox.http.callback.DefaultResponseCallback
import okhttp3.Response
import java.io.PipedOutputStream
import app.imagecache.BrowserCache
import app.display.IoUtils

class ResponseWriter(private val resource: Resource, private val outputStream: PipedOutputStream, private val startTime: Long) : DefaultResponseCallback() {

    companion object {

        @JvmStatic
        fun writeResponse(response: Response?, statusCode: Int, resource: Resource, outputStream: PipedOutputStream, startTime: Long) {
            writeBody(response, statusCode, resource, outputStream, startTime)
        }

        @JvmStatic
        private fun writeBody(response: Response?, statusCode: Int, resource: Resource, outputStream: PipedOutputStream?, startTime: Long) {
            try {
                if (response != null) {
                    if (statusCode == 200) {
                        try {

                            val body = response.body()
                            if (body != null) {
                                val content = body.string()

                                BrowserCache.writeQuietly(resource.cacheName, content)

                                if (outputStream != null) {
                                    val byteArray = content.toByteArray(Charsets.UTF_8)
                                    outputStream.write(byteArray)
                                }
                            }
                        } catch (oom: OutOfMemoryError) {
                            oom.message
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } finally {
                IoUtils.closeQuietly(outputStream)
                resource.status.recordDuration(System.currentTimeMillis() - startTime)
            }
        }
    }

    private fun handleResponse(response: Response?, statusCode: Int) {
        // The body is read and written on the executor's thread instead of the callback's thread.
        ExecutorUtilsExt.postOnElastic({
            writeResponse(response, statusCode, resource, outputStream, startTime)
        }, "browser_detail_write_txt_stream", 0)
    }

    override fun onFail(exception: Exception) {
        IoUtils.closeQuietly(outputStream)
        resource.status.recordFailure(System.currentTimeMillis() - startTime, "fail")
    }

    override fun onSuccess(response: Response?, statusCode: Int) {
        handleResponse(response, statusCode)
    }
}

package webcache

import app.display.IoUtils
import app.net.download.Resource
import appcontext.AppContextHolder
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt
import com.baidu.searchbox.http.HttpManager
import com.baidu.searchbox.http.callback.DefaultResponseCallback
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.drawee.backends.pipeline.Fresco
import okhttp3.Response
import java.io.FileInputStream
import java.io.PipedOutputStream

/**
 * Feeds an image resource into a page's pipe: from the image pipeline's disk cache when the image
 * is there (its cache name is its URL), else fetched from the network.
 */
object Fetcher {

    @JvmStatic
    fun isImageCached(cacheName: String): Boolean =
        Fresco.hasBeenInitialized() &&
            Fresco.getImagePipelineFactory().mainFileCache.hasKeySync(SimpleCacheKey(cacheName))

    @JvmStatic
    fun fetch(resource: Resource, outputStream: PipedOutputStream) {
        val cached = if (isImageCached(resource.cacheName)) {
            Fresco.getImagePipelineFactory().mainFileCache.getResource(SimpleCacheKey(resource.cacheName))
        } else {
            null
        }
        if (cached is FileBinaryResource) {
            ExecutorUtilsExt.postOnElastic({
                try {
                    FileInputStream(cached.file).use { it.copyTo(outputStream) }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    IoUtils.closeQuietly(outputStream)
                }
            }, "browser_detail_copy_img_stream", 0)
            return
        }
        HttpManager.getDefault(AppContextHolder.getContext()).getRequest().url(resource.url).build()
            .executeAsync(object : DefaultResponseCallback() {
                override fun onSuccess(response: Response?, statusCode: Int) {
                    try {
                        if (statusCode == 200) response?.body()?.byteStream()?.copyTo(outputStream)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        IoUtils.closeQuietly(outputStream)
                    }
                }

                override fun onFail(exception: Exception) {
                    IoUtils.closeQuietly(outputStream)
                }
            })
    }
}

/*
 * Fetches images through the Fresco pipeline and streams their encoded bytes into a pipe, and
 * reports whether a URL is already cached. fetchImage hands results to ImageWriteSubscriber, which
 * is then in charge of closing the stream.
 */
package app.imagecache

import android.net.Uri
import android.text.TextUtils
import app.net.download.Resource
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.PipedOutputStream

object FrescoImageCache {
    fun fetchImage(resource: Resource?, stream: PipedOutputStream?) {
        resource ?: return
        val url = resource.url
        if (TextUtils.isEmpty(url)) {
            return
        }
        val uri = Uri.parse(url)
        val imagePipeline = Fresco.getImagePipeline()
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).run {
            build()
        }
        // The resource suffix, or "" when absent, is passed as the pipeline's caller context.
        val cacheChoice = resource.suffix ?: ""
        val fetchEncodedImage = imagePipeline.fetchEncodedImage(imageRequest, cacheChoice)
        val imageWriteSubscriber = ImageWriteSubscriber(stream)
        // Callbacks run on whichever thread delivers the result, and the subscriber moves the
        // write off that thread itself.
        val callerThreadExecutor = CallerThreadExecutor.getInstance()
        fetchEncodedImage.subscribe(imageWriteSubscriber, callerThreadExecutor)
    }
    
    
    fun isImageCached(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        
        val uri = Uri.parse(url)
        val imagePipeline = Fresco.getImagePipeline()
        
        // The memory check is synchronous. The disk check below counts only if its result is
        // already there, so a lookup still in progress gives false.
        if (imagePipeline.isInBitmapMemoryCache(uri)) {
            return true
        }
        
        var result = false
        val diskDataSource = imagePipeline.isInDiskCache(uri)
        diskDataSource?.let {
            if (it.hasResult() && it.result != null) {
                result = it.result!!
            }
            it.close()
        }
        return result
    }
}

/*
 * Prefetches one fixed image request into Fresco's bitmap cache whenever the subscribed data
 * source delivers a result.
 */
package app.image

import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest

class PrefetchSubscriber(private val request: ImageRequest) : BaseDataSubscriber<Unit>() {

    public override fun onNewResultImpl(dataSource: DataSource<Unit>) {
        Fresco.getImagePipeline().prefetchToBitmapCache(request, null)
    }

    /**
     * Failures are dropped, so they trigger no prefetch.
     */
    public override fun onFailureImpl(dataSource: DataSource<Unit>) {}
}

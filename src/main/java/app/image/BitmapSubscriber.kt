package app.image

import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

/**
 * A decoded-bitmap subscriber whose users report failure and cancellation through the
 * subscriber's own onFailure and onCancellation.
 */
abstract class BitmapSubscriber : BaseBitmapDataSubscriber() {
    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {}
}

package app.imagecache

import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.references.CloseableReference
import java.io.PipedOutputStream

/**
 * Posted by ImageWriteSubscriber: writes the fetched image's bytes into the page's pipe off the
 * thread that delivered them.
 */
class ImageWriteTask(
    private val ref: CloseableReference<PooledByteBuffer>,
    private val output: PipedOutputStream?
) : Runnable {
    override fun run() {
        ImageWriteSubscriber.writeImageTo(ref, output)
    }
}

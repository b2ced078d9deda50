/*
 * Receives the encoded bytes of a finished Fresco fetch and sends them into a PipedOutputStream,
 * so a reader on the connected input end gets the image. On success a cloned buffer reference goes
 * to a background task; on failure the stream is closed.
 */
package app.imagecache

import android.util.Log
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import app.display.IoUtils
import com.facebook.common.internal.ByteStreams as ImageEncoder
import com.facebook.common.memory.PooledByteBufferInputStream as PooledBufferStream
import com.facebook.common.memory.PooledByteBuffer as PooledBuffer
import java.io.IOException
import java.io.PipedOutputStream

class ImageWriteSubscriber(private val stream: PipedOutputStream?
) : BaseDataSubscriber<CloseableReference<PooledBuffer>>() {
    public override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledBuffer>>) {
        // Intermediate results are ignored; only the final result is written.
        if (!dataSource.isFinished) {
            return
        }
        val ref = dataSource.result ?: return
        // The clone keeps the buffer alive for the background task after ref is closed below, and
        // whoever writes it must close the clone.
        val clone = ref.clone()
        val output = this.stream
        val task = ImageWriteTask(clone, output)
        ExecutorUtilsExt.postOnElastic(task, "browser_page_write_stream", 0)
        ref.close()
    }
    
    public override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledBuffer>>) {
        if (dataSource.failureCause != null && AppConfig.isDebug()) {
            Log.d("BrowserFrescoCache", "图片下载失败")
        }
        // Closing the pipe lets a reader blocked on the input end see end of stream instead of
        // waiting.
        IoUtils.closeQuietly(this.stream)
    }
    
    companion object {
        @JvmStatic
        fun writeImageTo(ref: CloseableReference<PooledBuffer>, output: PipedOutputStream?) {
            writeEncodedImage(ref, output)
        }
        
        @JvmStatic
        fun writeEncodedImage(
            pooledByteBuffer: CloseableReference<PooledBuffer>, out: PipedOutputStream?
        ) {
            // Copies the whole buffer into one byte array and writes it in a single call; a null
            // out reads the buffer but writes nothing.
            var encoded: PooledBufferStream? = null
            try {
                encoded = PooledBufferStream(pooledByteBuffer.get())
                out?.write(ImageEncoder.toByteArray(encoded))
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (ignored: OutOfMemoryError) {
                // Give up on this image; everything is released below.
            } finally {
                // Success and failure both release the reference and close out, so each call
                // consumes its reference and ends the stream.
                pooledByteBuffer.close()
                IoUtils.closeQuietly(out)
                IoUtils.closeQuietly(encoded)
            }
        }
    }
}

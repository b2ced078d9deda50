/*
 * Returns a deferred writer copying bytes into both buffers and returning their count.
 */
package app.network.proto

// 把数据写入记录缓冲（记录中时）和响应体缓冲，返回写入的字节数
internal fun writeBufferLambda(body: NaResponseBody, bytes: ByteArray): () -> Long = {
    if (body.recording) {
        body.recordBuffer?.write(bytes)
    }
    body.bodyBuffer?.write(bytes)
    bytes.size.toLong()
}

package app.network.proto

// 从响应体的输入流读入整个buffer，没有输入流时返回-1
internal fun readIntoBufferLambda(body: NaResponseBody, buffer: ByteArray): () -> Int = {
    body.inputStream?.read(buffer) ?: -1
}

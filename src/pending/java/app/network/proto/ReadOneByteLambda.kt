package app.network.proto

// 从响应体的输入流读取一个字节，没有输入流时返回-1
internal fun readOneByteLambda(body: NaResponseBody): () -> Int = {
    body.inputStream?.read() ?: -1
}

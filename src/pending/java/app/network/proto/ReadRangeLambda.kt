package app.network.proto

import kotlin.jvm.internal.Ref

// 从响应体的输入流读入buffer的指定区间，长度在调用时读取；没有输入流时返回-1
internal fun readRangeLambda(body: NaResponseBody, buffer: ByteArray, offset: Int, length: Ref.IntRef): () -> Int = {
    body.inputStream?.read(buffer, offset, length.element) ?: -1
}

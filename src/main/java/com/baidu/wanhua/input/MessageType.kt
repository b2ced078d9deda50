package com.baidu.wanhua.input

/** What a chat input message carries: text, an image or a voice recording. */
enum class MessageType {
    TYPE_TEXT,
    TYPE_IMG,
    TYPE_AUDIO,
}

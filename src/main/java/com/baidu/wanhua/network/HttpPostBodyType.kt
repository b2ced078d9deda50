package com.baidu.wanhua.network

/**
 * How a POST request carries its parameters: as a url-encoded form, a multipart form (files),
 * a JSON object, or plain text.
 */
enum class HttpPostBodyType {
    URL_PARAMS,
    MULTI_PART,
    JSON,
    TEXT,
}

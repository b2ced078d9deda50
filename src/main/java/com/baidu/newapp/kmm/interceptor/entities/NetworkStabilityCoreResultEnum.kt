package com.baidu.newapp.kmm.interceptor.entities

/** The core result of a request as the stability report gives it. */
enum class NetworkStabilityCoreResultEnum {
    FAIL,
    SUCCESS,
    CANCEL,
    DOWN_GRADE
}

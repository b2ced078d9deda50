/*
 * Defines the error-report hook that executeTimed calls after every failed request attempt.
 */
package app.net2

fun reportError(url: String, time: Long, mId: String?, eno: Int, errMsg: String) {
    // 空实现，不做任何上报
}

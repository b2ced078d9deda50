/*
 * Single-method callback told whether every requested storage permission was granted; as a fun
 * interface it can be written as a lambda.
 */
package share.image

internal fun interface PermissionResultCallback {
    fun onResult(granted: Boolean)
}

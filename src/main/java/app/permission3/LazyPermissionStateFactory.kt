/*
 * Creates a fresh RecordAudioPermission each time it is invoked, for use as a lazy initializer.
 */
package app.permission3

/**
 * 延迟实例化[RecordAudioPermission]，仅使用的时候初始化.
 */
object LazyPermissionStateFactory : () -> RecordAudioPermission {
    override fun invoke(): RecordAudioPermission {
        return RecordAudioPermission()
    }
}

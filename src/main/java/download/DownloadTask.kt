package download

import com.baidu.clientupdate.download.DownloadState
import java.io.Serializable

/**
 * A download as the update broadcasts report it: which one (id, and the source key naming the app
 * that asked for it), its file, its state and its progress in percent.
 */
data class DownloadTask(
    val id: Long = 0L,
    val sourceKey: String? = null,
    val fileName: String? = null,
    val state: DownloadState = DownloadState.WAIT,
    val progress: Int = 0
) : Serializable

package voicerecord2

import app.gallery.AlbumGroup

/** Records one take per sentence of a session, checks each and uploads the set. */
interface RecordPresenter {
    val session: AlbumGroup?

    /** Shows session from sentence step; noiseLevel is the last noise check's level, -1 when none was made. */
    fun bindSession(session: AlbumGroup, step: Int, noiseLevel: Int)

    fun start(position: Int)

    fun onFinish(position: Int)

    /** Whether the sentence at position has a take that can be uploaded. */
    fun isUploadable(position: Int): Boolean

    fun isPassed(position: Int): Boolean

    fun selectItem(position: Int)

    fun upload()

    fun release()

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}

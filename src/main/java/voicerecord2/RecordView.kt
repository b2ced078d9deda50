package voicerecord2

import app.gallery.AlbumGroup
import dalrelia.ui.DialogConfig
import dalrelia.ui.LoadingDialog

/** What the record presenter asks of the record page. */
interface RecordView {
    fun onPositionChanged(position: Int)

    fun updateSentences(session: AlbumGroup?)

    fun onVisibilityChanged(visible: Boolean)

    fun showLoadingDialog(text: String?, config: DialogConfig?)

    fun dismissLoadingDialog()

    fun showToast(text: String?)

    fun onRecordStart()

    /** The take of position ended; completeNum sentences have a passed take now. */
    fun onRecordFinish(position: Int, completeNum: Int)

    fun showNoiseDialog(level: Int)

    fun scrollToPositionImmediately(position: Int)

    fun onAuditionBtnPlaying(play: Boolean, position: Int)
}

package com.baidu.searchbox.record.ui

import android.app.Activity
import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog

/** Leaves the record flow without a result. */
class ExitConfirmListener(private val fragment: DalreliaFragment) : BdAlertDialog.OnItemClickListener {
    override fun onItemClick(view: View?) {
        fragment.exitPage(null)
    }
}

/** Stays on the record page; the dialog closes itself. */
class ExitCancelListener(private val fragment: DalreliaFragment) : BdAlertDialog.OnItemClickListener {
    override fun onItemClick(view: View?) {
    }
}

/** Goes on to the next sentence although the current take did not pass. */
class NextConfirmListener(private val fragment: NewappRecordFragment) : BdAlertDialog.OnItemClickListener {
    override fun onItemClick(view: View?) {
        fragment.scrollToPositionImmediately(fragment.currentPosition + 1)
    }
}

/** Stays on the current sentence to record it again. */
class NextCancelListener(private val fragment: NewappRecordFragment) : BdAlertDialog.OnItemClickListener {
    override fun onItemClick(view: View?) {
    }
}

/** Asks whether to leave the record flow, where takes already made would be lost. */
fun ExitDialogCoroutine(activity: Activity, fragment: NewappRecordFragment) {
    if (activity.isFinishing) {
        return
    }
    BdAlertDialog.Builder(activity)
        .setTitle("退出录制")
        .setMessage("退出后本次录制的内容将不会保存，确定退出吗？")
        .addButton(BdAlertDialog.ButtonItem("退出", ExitConfirmListener(fragment)))
        .addButton(BdAlertDialog.ButtonItem("继续录制", ExitCancelListener(fragment)))
        .create()
        .show()
}

/*
 * Builds one IxvaTraTopbar per presenter on first use, pins it full-width to the top of a
 * ConstraintLayout below the status bar, and passes its back and content clicks on to a
 * NavigationCallback. The setters and refresh forward to that same topbar, creating it if it
 * doesn't exist yet.
 */
package app.chat.topbar

import com.wantalk.dralatec.R

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import com.baidu.dralatec.chat.landing.topbar.IxvaTraTopbar
import ui.attach

class IxvaTraTopbarPresenter(
    private val context: Context,
) {

    /**
     * Created by the first getTopbar call. The listener reads callback only when a click happens,
     * so setCallback may be called before or after creation.
     */
    private val topbarLazy =
        lazy { IxvaTraTopbar(context).apply {
            setId(R.id.chat_landing_topbar)
            setCallback(object : IxvaTraTopbar.Callback {

                override fun onBackClick() {// 返回按钮的回调
                    callback?.onBack()
                }

                override fun onContentClick() {
                    callback?.onContentClick()
                }

            })
        } }

    fun attachTo(parent: ConstraintLayout) {
        parent.attach(
            view = getTopbar(),
            lp1 = ConstraintLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT,
            ).apply {
                topToTop =PARENT_ID
                topMargin= ScreenInfo.getStatusBarHeight()
            },
        )
    }

    fun getTopbar(): IxvaTraTopbar {
        return topbarLazy.value
    }

    fun setData2(info:String){
        getTopbar().setData(info)
    }
    fun setStatus2(useVideoParams: Boolean){
        getTopbar().setStatus(useVideoParams)
    }
    fun setCallback(callback: NavigationCallback) {
        this.callback = callback
    }


    /**
     * Null until setCallback is called, and the safe calls ignore any clicks that arrive before
     * then.
     */
    private var callback: NavigationCallback? = null


    fun refresh() {
        getTopbar().showTextViews()
    }

    fun release() {

    }

}

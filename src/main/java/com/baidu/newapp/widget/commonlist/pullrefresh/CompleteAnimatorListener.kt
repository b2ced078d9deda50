package com.baidu.newapp.widget.commonlist.pullrefresh

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** When the header's refresh-complete animation ends, the header goes idle and tells its callback. */
class CompleteAnimatorListener(private val header: RefreshHeaderView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        header.onIdle()
        header.refreshCompleteCallback?.invoke()
    }
}

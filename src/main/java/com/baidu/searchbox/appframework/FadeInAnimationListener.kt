/*
 * Completes the toolbar fade-in started by EditableActivity.setEditMode by making the toolbar
 * visible. It takes the toolbar from the immersive helper or from the common helper.
 */
package com.baidu.searchbox.appframework

import android.view.View
import android.view.animation.Animation
import toolbar.CommonToolBarHelper
import toolbar.ImmersiveModeChecker

class FadeInAnimationListener(private val activity: EditableActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        val toolbar = if (ImmersiveModeChecker.isImmersive(activity)) {
            ImmersiveModeChecker.getToolBarView(
                activity
            )
        } else {
            CommonToolBarHelper.getToolBarView(activity)
        } ?: return
        toolbar.visibility = View.VISIBLE
    }
}

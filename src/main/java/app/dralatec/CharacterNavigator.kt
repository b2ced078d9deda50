/*
 * Acts as the ActivityRouter for the character manager. init opens CharacterManagerActivity,
 * attach gives an activity slide animations for entering and leaving, and handleIntent passes each
 * intent to AppLauncher.startTarget unchanged.
 */
package app.dralatec

import android.content.Context
import android.content.Intent
import app.launcher.AppLauncher
import app.profile.homepage.ActivityRouter
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.dralatec.personal.character.CharacterManagerActivity
import com.wantalk.dralatec.R

class CharacterNavigator : ActivityRouter {
    override fun init(ctx: Context) {
        CharacterManagerActivity.start(ctx)
    }

    override fun attach(activity: BaseActivity) {
        // The four animations are passed as two pairs. By their names, the first pair slides a
        // screen in from the right while the old one leaves to the left, and the second pair is
        // the mirror of it.
        activity.setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }

    override fun handleIntent(context: Context, target: Intent) {
        AppLauncher.startTarget(context, target)
    }
}

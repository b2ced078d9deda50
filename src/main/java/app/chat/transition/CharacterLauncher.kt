/*
 * Opens the character landing screen for a BotInfo, preferring a shared-element transition of the
 * avatar and otherwise using a plain launch through AppLauncher. The shared path is taken only
 * when the avatar bitmap is already in Fresco's memory cache, so the animated view has pixels to
 * show. On that path the author view is hidden and SharedTransitionCallback is installed to bring
 * it back. Both paths build the same intent, which carries the transition name, the character and
 * the auto flag.
 */
package app.chat.transition

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.chat.landing5.BotInfo
import app.launcher.AppLauncher
import com.baidu.dralatec.chat.landing.IxvaTraActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

object CharacterLauncher {
    /**
     *
     * @param auto 自动打开短剧承接页
     */
    fun launchCharacter(
        context: Context,
        character: BotInfo,
        avatar: SimpleDraweeView? = null,
        authorInfo: View? = null,
        auto: Boolean? = false
    ) {
        val goCharacterDetailSuccess =
            tryLaunchWithSharedElement(context, character, avatar, authorInfo, auto)
        // The fallback passes null as the transition name, so the landing screen gets no shared
        // element to match.
        if (!goCharacterDetailSuccess) {
            AppLauncher.startTargetForResult(context, createLandingIntent(context, null, character, auto), 0)
        }
    }

    fun startLanding(context: Context, character: BotInfo) {
        val selfIntent = createLandingIntent(context, null, character)
        AppLauncher.startTargetForResult(context, selfIntent, 0)
    }

    fun createLandingIntent(
        context: Context,
        uniqueId: String?,
        character: BotInfo,
        isFromCharacterDetail: Boolean? = false
    ): Intent {
        val selfIntent = Intent(context, IxvaTraActivity::class.java)
        selfIntent.putExtra("transitionName", uniqueId)
        selfIntent.putExtra("character", character)
        selfIntent.putExtra("auto_show_theaters", isFromCharacterDetail)
        return selfIntent
    }

    private fun tryLaunchWithSharedElement(
        context: Context,
        character: BotInfo,
        avatar: SimpleDraweeView? = null,
        authorInfo: View? = null,
        isFromCharacterDetail: Boolean? = false
    ): Boolean {
        if (avatar != null && character.avatarUrl.isNotEmpty()) {
            val cached = Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(character.avatarUrl))
            if (cached) {
                avatar.let {
                    // A timestamp gives each launch a fresh name, and the intent carries it so the
                    // landing screen can tag its matching view with the same name.
                    it.transitionName = System.currentTimeMillis().toString()
                    authorInfo?.alpha = 0f
                    // The context must be an Activity here, since the scene transition and
                    // startActivityForResult need one.
                    val activity = context as Activity

                    activity.setExitSharedElementCallback(
                        SharedTransitionCallback(authorInfo)
                    )
                    val options =
                        ActivityOptions.makeSceneTransitionAnimation(activity, it, it.transitionName)

                    val selfIntent =
                        createLandingIntent(context, it.transitionName, character, isFromCharacterDetail)
                    activity.startActivityForResult(selfIntent, 0, options.toBundle())
                    return true
                }
            }
        }
        return false
    }
}

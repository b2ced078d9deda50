/*
 * Routes player component events to the owner's parts and parses two payload kinds into configs
 * that the owner applies. Several handlers act only when the player is a TheaterBgController or
 * the character is online.
 */
package app.chat.landing

import android.view.MotionEvent
import app.chat.landing4.PlayerListener
import app.chat.landing5.IxvaTraBotInfo
import app.chat.landing5.IxvaTraFullScreenConfig
import chat.landing.video.TheaterBgController
import com.baidu.wanhua.chat.landing.more.restart.ChatLandingMoreRestartController

/**
 * Listens to events from the IxvaTra player component.
 */
class EventListener(
    private val owner: IxvaTraController
) : PlayerListener {

    override fun setTitle(msg: String) {
        // With a VideoCoverView player the cast gives null, so the message is dropped.
        val bg = owner.player as? TheaterBgController
        bg?.playBgMessage(msg)
    }

    override fun setSubtitle(msg: String) {
        owner.bottomPanel.handleRecallMessage(msg, owner.character?.id)
    }

    override fun showError(input: String) {
        owner.inputController.setInputText(input)
    }

    override fun hideLoading() {
        owner.recommendPanel.startRestart(ChatLandingMoreRestartController.Source.STORY_END)
    }

    override fun setVideoUrl(msg: String) {
        // The parsed bot info becomes the owner's style config, which
        // NavigationCallback.getSession returns.
        val config = IxvaTraBotInfo.Companion.parse(msg)
        owner.setStyleConfig(config)
    }

    override fun play() {
        owner.inputController.setEnabled(true)
    }

    override fun showTip(msg: String) {
        if (owner.isCharacterOnline()) {
            owner.composer.hide()
        }
        // While this flag is set, ViewStateController.isRunning reports false; ResultHandler
        // clears it when a check passes.
        owner.pendingCollapse = true
        owner.inputController.onTipMessage(msg)
    }

    override fun setReferrer(msg: String) {
        val bg = owner.player as? TheaterBgController
        bg?.prefetchImages(msg)
    }

    override fun setStatus(msg: String) {
        owner.chatList.onMessage(msg)
    }

    override fun setCoverUrl(msg: String) {
        val fullscreenCfg = IxvaTraFullScreenConfig.parser.parse(msg)
        // A payload the parser rejects yields null and leaves the owner's state unchanged.
        if (fullscreenCfg != null) {
            owner.applyStateChange(fullscreenCfg)
        }
    }

    override fun setFullscreen(fullscreen: Boolean) {
        owner.inputController.setFullscreen(fullscreen)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are consumed only while the character is online and the input controller accepts
        // them.
        return owner.isCharacterOnline() && owner.inputController.consumesTouch()
    }
}

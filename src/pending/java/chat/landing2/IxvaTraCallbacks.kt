/*
 * Small adapter classes wire the chat screen's parts to a shared IxvaTraController, and each one
 * keeps only that controller plus any values passed to it. The factory classes are no-argument
 * function objects that build a new view, helper or presenter on every invoke, so they read the
 * controller's fields only at call time. The callback classes implement ModeCallback,
 * NavigationCallback, ChatCallback or function types. They turn input, navigation, auth and send
 * results into calls on the controller's recordView, inputBar and messageList.
 */
package chat.landing2

import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.topbar.IxvaTraTopbarPresenter
import app.chat.landing.NavigationCallback
import app.chatpage.ChatCallback
import app.chatpage.ChatPage
import auth.AuthResult
import chat.callback.CallbackResult
import chat.helper.ChatHelper
import chat.input.ChatMessage
import chat.input.ChatRecordView
import chat.input.ModeCallback
import chat.message.ChatMessageList
import chat.titlebar.ChatTitleBar
import com.baidu.wanhua.input.InputMode
import click.ClickGuard
import navigation.Navigator
import settings.AppSettings

class ConstraintLayoutFactory(
    val controller: IxvaTraController
) : () -> ConstraintLayout {
    /**
     * Each call returns a new layout, so a factory that is invoked twice yields two separate
     * instances.
     */
    override fun invoke(): ConstraintLayout {
        return ConstraintLayout(controller.context)
    }
}

class HelperFactory(
    val controller: IxvaTraController
) : () -> ChatHelper {
    override fun invoke(): ChatHelper {
        return ChatHelper(controller.context)
    }
}

/**
 * Input mode callback: forwards messages, scroll and mode changes
 * to the controller's views.
 */
class ModeListener(
    val controller: IxvaTraController
) : ModeCallback {

    /**
     * Availability comes from the task queue in AppSettings, not from any state held by the
     * controller.
     */
    override fun isAvailable(): Boolean {
        return AppSettings.taskQueue().isAvailable()
    }

    override fun onMessage(message: ChatMessage) {
        controller.sendMessage(message)
    }

    override fun onScroll(action: Int, y: Float) {
        // shouldRefresh is checked before track records this event, so the decision uses the
        // record view's state from before this y is applied; tracking then happens on every
        // scroll.
        if (!controller.recordView.isTriggered() && controller.recordView.shouldRefresh(y)) {
            controller.inputBar.refreshMessages()
        }
        controller.recordView.track(action, y)
    }

    override fun isReady(): Boolean {
        return controller.inputBar.getIsActive()
    }

    override fun openSettings() {
        // The status arrives through a callback; any non-zero status marks the list not ready and
        // skips start, so the input bar is not started.
        AppSettings.taskQueue().requestStatus { status ->
            // Status 0 marks the list ready and starts the input bar
            controller.messageList.setReady(status == 0)
            if (status == 0) {
                controller.inputBar.start()
            }
        }
    }

    /** Routes input UI to the view matching [mode]. */
    override fun onModeChanged(mode: InputMode) {
        // For every mode, the record view gets the new mode and the input bar's view stops first.
        // Only then does MODE_ENTRY scroll to that mode's ordinal, while all other modes refresh
        // the messages.
        controller.recordView.setMode(mode)
        controller.inputBar.stopView()
        if (mode == InputMode.MODE_ENTRY) {
            controller.inputBar.scrollTo(mode.ordinal)
            return
        } else {
            controller.inputBar.refreshMessages()
        }
    }
}

class FormViewFactory(
    val controller: IxvaTraController
) : () -> ChatPage {
    override fun invoke(): ChatPage {
        return ChatPage(controller.context)
    }
}

/**
 * NavigationCallback that routes the primary action to the input bar
 * and back to [IxvaTraController.onDismiss].
 */
class PrimaryActionHandler(
    val controller: IxvaTraController
) : NavigationCallback {

    override fun onPrimaryAction() {
        // Character locked: show a toast (string resource) instead
        if (controller.character?.isLocked() == true) {
            Navigator.showToast(controller.context, 2131559128)
            return
        }
        if (ClickGuard.isBlocked()) return
        controller.inputBar.notifyMenuClick()
    }

    override fun onBack() {
        // When onDismiss is null, back does nothing.
        controller.onDismiss?.invoke()
    }
}

class StateViewFactory(
    val controller: IxvaTraController
) : () -> ChatMessageList {
    override fun invoke(): ChatMessageList {
        // Receives the controller's character as it is at invoke time, which may be null.
        return ChatMessageList(controller.character)
    }
}

class ToolbarViewFactory(
    val controller: IxvaTraController
) : () -> ChatRecordView {
    override fun invoke(): ChatRecordView {
        // Builds the view on the controller's contentLayout rather than its context.
        return ChatRecordView(controller.contentLayout)
    }
}

/** Glue listener for text input — forwards input to [IxvaTraController.messageList]. */
class TextInputListener(
    val controller: IxvaTraController
) : ChatCallback {
    override fun onInput(input: String) {
        controller.messageList.updateInput(input)
    }

    override fun onCancel() {
        controller.messageList.setCancelled(true)
    }

    override fun onConfirm() {
        controller.messageList.confirmInput()
    }
}

class PanelFactory(
    val controller: IxvaTraController
) : () -> ChatTitleBar {
    override fun invoke(): ChatTitleBar {
        return ChatTitleBar(controller.context)
    }
}

class NavigationFactory(
    val controller: IxvaTraController
) : () -> IxvaTraTopbarPresenter {
    override fun invoke(): IxvaTraTopbarPresenter {
        return IxvaTraTopbarPresenter(controller.context)
    }
}

class ErrorCallback(
    val controller: IxvaTraController
) : (AuthResult) -> Unit {
    /**
     * Any auth result passed here marks the list cancelled and unsuccessful, then opens the screen
     * named by the result's title.
     */
    override fun invoke(result: AuthResult) {
        controller.messageList.setCancelled(true)
        controller.messageList.setSuccess(false)
        Navigator.openScreen(controller.context, result.title)
    }
}

class ResultCallback(
    val controller: IxvaTraController,
    val session: ChatMessage,
    val startTime: Long
) : (CallbackResult) -> Unit {
    override fun invoke(result: CallbackResult) {
        // The end time is taken when the result arrives, so handleMessage gets the span from the
        // start time captured at construction.
        val endTime = System.currentTimeMillis()
        // Code 1 means success
        val success = result.code == 1
        controller.messageList.setSuccess(success)
        if (success) {
            controller.inputBar.handleMessage(session, startTime, endTime)
        } else {
            controller.messageList.setCancelled(true)
            // On failure the "screen" entry of the title map is passed on; it is null when the
            // title or that entry is absent.
            Navigator.openScreen(controller.context, result.title?.get("screen") as String?)
        }
    }
}

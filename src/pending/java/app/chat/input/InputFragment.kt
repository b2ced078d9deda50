/*
 * Hosts the chat input bar and routes its actions through a ChatInputController, an
 * InputStateTracker and an InputModeController, all built lazily on this fragment. The tracker and
 * the mode controller get lambdas, so they read the controller, the activity and maxHeight when
 * they use them, not when they are built. Text from the edit field or from a popup prompt passes
 * the guards in sendMessage, then goes to inputBridge.send and finally to ChatTracker. A global
 * layout listener, added in onViewCreated and removed in onDestroyView, pushes toolbar size
 * changes to inputBridge. onCreateView must call bindViews before any view accessor returns a
 * view.
 */
package app.chat.input

import com.wantalk.dralatec.R

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import bridge.InputBridge
import bridge.InputModeController
import bridge.OutgoingMessage
import com.baidu.android.util.devices.NetWorkUtils
import display.DensityUtils
import keyboard.KeyboardUtils
import logging.AppLogger
import prompt.PopupPanel
import prompt.PopupPanelView
import session.ChatSession
import state.InputStateTracker
import toast.ToastUtils
import tracking.ChatTracker

class InputFragment : Fragment(), ChatActionBridge {

    /**
     * The controller is built on first access and gets chatSession's value at that moment, so
     * assigning chatSession later does not reach it.
     */
    val viewHolder: ChatInputController by lazy { ChatInputController(this, activity, chatSession) }

    val stateTracker: InputStateTracker by lazy {
        InputStateTracker(
            this,
            { viewHolder }
        )
    }

    lateinit var rootView: ViewGroup

    /**
     * Because maxHeight is passed as a lambda, the controller sees any later change to the var.
     */
    val inputMode: InputModeController by lazy {
        InputModeController(
            this,
            { viewHolder },
            { activity },
            { maxHeight }
        )
    }

    /**
     * This is 196 dp in pixels; prepareInputPanel uses it as the bottom container height while the
     * popup is open.
     */
    var maxHeight: Int = DensityUtils.dpToPx(196).toInt()

    val handler = Handler(Looper.getMainLooper())

    /**
     * sending blocks repeat sends and stays true until reset() or onDestroy clears it; canSend is
     * set by setCanSend and read by isSendEnabled.
     */
    var sending = false
    var canSend = true

    // Reports input bar size or position changes to the bridge
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val toolbar = viewHolder.toolbarLayout ?: return@OnGlobalLayoutListener
        val height = toolbar.height
        val rect = Rect()
        toolbar.getGlobalVisibleRect(rect)
        // A relayout that keeps, say, height 120 and top 1800 reports nothing; lastHeight and
        // lastTop start at 0, so the first layout where either value is nonzero is reported.
        if (height == lastHeight && rect.top == lastTop) {
            return@OnGlobalLayoutListener
        }
        lastHeight = height
        lastTop = rect.top
        AppLogger.instance.d(
            "input_trace",
            "\u8f93\u5165\u6846\u9ad8\u5ea6\u6539\u53d8\uff0cheight: $height, top: ${rect.top}, input mode: ${inputMode.mode}"
        )
        inputBridge?.onInputLayoutChanged(toolbar.height, rect.top)
    }

    fun setInputEnabled(enabled: Boolean) {
        viewHolder.setInputEnabled(enabled)
    }

    /**
     * Within this class, only this method and onDestroy clear sending, which lets sendMessage run
     * again.
     */
    fun reset(clearContent: Boolean) {
        sending = false
        if (clearContent) {
            viewHolder.inputEditText?.setText("")
            viewHolder.updateBackground()
        }
    }

    /**
     * Non-empty custom text wins. Otherwise the hint is chat_input_pr while the session is
     * answering, or else the template filled with the first 10 characters of the name, so a
     * 14-character name is cut to 10. With no session the hint is left unchanged.
     */
    fun setHint(custom: String? = "") {
        if (!custom.isNullOrEmpty()) {
            viewHolder.inputEditText?.hint = custom
        } else {
            chatSession?.let { session ->
                viewHolder.inputEditText?.hint = if (session.isAnswering()) {
                    getString(R.string.chat_input_pr)
                } else {
                    String.format(getString(R.string.input_hint_template), session.name.take(10))
                }
            }
        }
    }

    fun setContent(text: CharSequence) {
        viewHolder.inputEditText?.setText(text)
        // If the panel is already showing, only the cursor moves to the end of the new text; if
        // not, the panel is opened.
        if (!inputMode.isPanelShowing()) {
            inputMode.showPanel()
        } else {
            viewHolder.moveCursorToEnd()
        }
    }

    fun setCanSend(enable: Boolean) {
        canSend = enable
        viewHolder.updateSendState()
        viewHolder.setVoiceAlpha(enable)
    }

    /**
     * The popup is created on first use and is not shown while bottomContainer is null.
     */
    fun showPopup() {
        ensurePopup()
        val container = viewHolder.bottomContainer
        if (container != null) {
            popupPanel?.show(container)
        }
    }

    /**
     * The guards run in order and each one returns early: a send in flight, canSend false,
     * NetWorkUtils.i() false, empty text, more than 1000 characters, and finally a missing or
     * unready bridge. All of them except the first and the empty-text check show a toast.
     */
    override fun sendMessage(message: String?) {
        if (sending) {
            AppLogger.instance.d(TAG, "sendMsg msg valid checking")
            return
        }
        if (!canSend) {
            AppLogger.instance.d(TAG, "sendMsg answering")
            context?.let { ToastUtils.show(it, R.string.toast_send_fail_t) }
            return
        }
        if (!NetWorkUtils.i()) {
            AppLogger.instance.d("input_trace", "sendMsg network disconnected")
            context?.let { ToastUtils.show(it, R.string.hint_net_none) }
            return
        }
        // A non-null argument, as passed by the popup callback, takes precedence; a null argument
        // falls back to the edit field, then to "".
        val text = message ?: viewHolder.inputEditText?.text?.toString() ?: ""
        if (text.isEmpty()) {
            AppLogger.instance.d(TAG, "sendMsg empty")
            return
        }
        // A text of 1000 characters passes; one of 1001 is rejected.
        if (text.length > 1000) {
            AppLogger.instance.d(TAG, "sendMsg length ${text.length}")
            context?.let { ToastUtils.showText(it, "\u8d85\u8fc7\u6700\u5927\u5b57\u6570\u9650\u5236") }
            return
        }

        val bridge = inputBridge
        if (bridge == null || !bridge.isReady()) {
            AppLogger.instance.d(TAG, "sendMsg H5 \u672aready\uff0c\u6682\u4e0d\u53d1\u9001")
            context?.let { ToastUtils.show(it, R.string.hint_net_none) }
            return
        }

        // This is set before bridge.send, so every later call is dropped until reset().
        sending = true
        bridge.send(OutgoingMessage(content = text))

        // Tracking uses an empty id when there is no session and records the sent text under the
        // key muse.
        val sessionId = chatSession?.id ?: ""
        val jsonObject = ChatTracker.buildParams(sessionId)
        jsonObject.put("muse", text)
        ChatTracker.track(columnName = "chat_detail", event = "sending", param = jsonObject)
    }

    /**
     * Collapses the bottom container and hides the popup, so no space is left for either the
     * keyboard or the panel.
     */
    override fun hideInput() {
        KeyboardUtils.hide(activity, viewHolder.inputEditText)
        viewHolder.setBottomContainerHeight(false)
        viewHolder.inputEditText?.clearFocus()
        viewHolder.updateBottomPadding()
        viewHolder.updateBackground()
        viewHolder.updateInputType()
        popupPanel?.hide()
    }

    override fun getInputController(): InputModeController {
        return inputMode
    }

    override fun showInput() {
        // The keyboard request is posted to the main looper, so it runs after this method has
        // applied the layout changes below.
        handler.post { KeyboardUtils.show(activity, viewHolder.inputEditText) }
        viewHolder.setBottomContainerHeight(true, stateTracker.getBottomHeight())
        viewHolder.updateBottomPadding()
        viewHolder.updateBackground()
        viewHolder.updateInputType()
        if (viewHolder.inputEditText?.length() ?: 0 > 0) {
            viewHolder.inputEditText?.setSelection(viewHolder.inputEditText?.length() ?: 0)
        }
        viewHolder.updateEditPadding()
        popupPanel?.hide()
        viewHolder.moveCursorToEnd()
    }

    /**
     * Swaps the keyboard for the popup: the container grows to maxHeight and the popup is shown
     * inside it.
     */
    override fun prepareInputPanel() {
        KeyboardUtils.hide(activity, viewHolder.inputEditText)
        viewHolder.inputEditText?.clearFocus()
        viewHolder.updateBottomPadding()
        viewHolder.updateBackground()
        viewHolder.setBottomContainerHeight(true, maxHeight)
        showPopup()
    }

    override fun isSendEnabled(): Boolean {
        return canSend
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views are bound first because setHint and stateTracker.setup reach them through
        // viewHolder.
        rootView = inflater.inflate(R.layout.fragment_chat_input, container, false) as ViewGroup
        viewHolder.bindViews(rootView)
        setHint()
        stateTracker.setup()
        initListeners()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        sending = false
        stateTracker.release()
        popupPanel?.release()
    }

    override fun onPause() {
        super.onPause()
        stateTracker.pause()
    }

    override fun onResume() {
        super.onResume()
        stateTracker.resume()
    }

    override fun onStop() {
        super.onStop()
        // Closes an open panel whenever the fragment stops being visible.
        if (inputMode.isPanelShowing()) {
            inputMode.hidePanel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached after onCreateView has bound toolbarLayout, and the panel
        // starts hidden.
        viewHolder.toolbarLayout?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        stateTracker.attach()
        inputMode.hidePanel()
    }

    fun resetFocus() {
        viewHolder.inputEditText?.clearFocus()
        // The panel is hidden only when isPanelReady reports false.
        if (!inputMode.isPanelReady()) {
            inputMode.hidePanel()
        }
    }

    fun updateBottomSpace(height: Int, show: Boolean) {
        // Hide requests and non-positive heights are ignored; only a positive height with show
        // true resizes the container.
        if (height > 0 && show) {
            viewHolder.setBottomContainerHeight(true, height)
        }
    }

    fun handleKeyboardHide() {
        AppLogger.instance.d("input_trace", "handleKeyboardHide(), current mode: ${inputMode.mode}, last mode : ${inputMode.lastMode}")
        // Posting delays the check until after the current layout pass, once the keyboard's
        // removal has been applied.
        viewHolder.toolbarLayout?.post {
            // Close the panel if it is still shown once the keyboard is gone
            if (inputMode.isPanelShowing() && viewHolder.bottomContainer?.visibility == View.VISIBLE) {
                inputMode.hidePanel()
            }
        }
    }

    fun ensurePopup() {
        // Only one popup is built per fragment; the room id is 0 when there is no session. Prompts
        // picked in it pass through every guard in sendMessage.
        if (popupPanel == null) {
            val context = requireContext()
            val roomId = chatSession?.id?.toInt() ?: 0
            popupPanel = PopupPanelView(context, roomId).apply {
                setCallback { prompt -> sendMessage(prompt) }
            }
        }
    }

    fun initListeners() {
    }

    fun clearCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        // The listener is removed before super while toolbarLayout is still reachable.
        viewHolder.toolbarLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
        clearCache()
    }

    /**
     * Nothing in this class assigns chatSession or inputBridge; while they are null the hint is
     * not set from the session and sends are refused.
     */
    var chatSession: ChatSession? = null

    var lastHeight = 0
    var lastTop = 0
    var inputBridge: InputBridge? = null

    private var cache: MutableMap<Any, Any> = mutableMapOf()

    private var popupPanel: PopupPanel? = null

    companion object {
        private const val TAG = "InputFragment"
    }
}

/*
 * Drives a chat input bar: it binds the bar's views, reacts to typing, and moves between keyboard,
 * entry, show-more and audio modes through the bridge's voice state. bindViews must run first,
 * because it finds the views, attaches the presenter as the EditText's TextWatcher and sets the
 * initial enabled and lock state. After that, each edit recomputes the remaining count, send
 * state, padding and background. Audio mode makes the text field unfocusable, starts a dots timer
 * and shows timer text, which showLeftTime and showRecognizedText refresh; exitAudioMode undoes
 * these steps. playContainerAnimation shrinks or restores the function view, and isExpanded
 * records which direction the next run takes.
 */
package app.input2

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.util.setDebouncedClickListener
import app.ui.view.dpToPx
import app.polish.PolishEventLogger
import app.stats.UbcEventLogger
import app.theme.config.CharacterInfo
import app.loading.LoadingDotsTimer
import app.input.InputController as InputPanelListener
import app.link.bridge.LoggerLocator
import chat.toast.showToast
import com.baidu.wanhua.input.InputMode
import com.baidu.dralatec.input.view.InputFunctionView

/**
 * Presenter for the input bar. The activity and chatInfo may be null, so every toast, resource
 * lookup and id read is guarded and falls back to an empty id.
 */
class InputPresenter(
    private val bridge: InputController,
    private val activity: Activity?,
    val chatInfo: CharacterInfo?
) : TextWatcher {

    /**
     * This alias names app.input's InputController, which is a different type from the bridge's
     * InputController in this package.
     */
    var listener: InputPanelListener? = null

    private var bottomContainer: FrameLayout? = null
    private var dictationButton: View? = null
    var editText: EditText? = null
    private var inputBackground: RelativeLayout? = null
    private var leftButton: View? = null
    var functionView: InputFunctionView? = null
    /**
     * Holds the last non-zero line count seen in afterTextChanged. updateEditPadding uses it, and
     * updateBackground falls back to it when the EditText reports zero lines while text is
     * present.
     */
    private var lineCount = 0
    /**
     * Set by updateSendState when the trimmed text is longer than 1000 characters. onSendClick
     * checks it before its other messages.
     */
    private var overLimit = false
    private var voiceToggle: ImageView? = null
    private var wordCounter: TextView? = null
    private var timerView: TextView? = null
    private var audioMode = false
    private var countDownTimer: app.loading.LoadingDotsTimer? = null
    private var contentLayout: RelativeLayout? = null
    private var lockView: View? = null

    private var voiceLayout: RelativeLayout? = null
    private var sendView: InputFunctionView? = null

    /**
     * The function type last opened in show-more mode. Selecting the same type again closes the
     * panel and resets this to null.
     */
    var lastFunction: String? = null
    /**
     * Width and alpha captured just before the function view collapses, so that restoring returns
     * to these values rather than to zero.
     */
    private var functionWidth = 0
    private var functionAlpha = 0f

    /**
     * False means the function view is at its normal size. It becomes true once a collapse
     * animation starts and false again once a restore starts.
     */
    private var isExpanded = false

    /**
     * timerText holds the formatted status text shown before the dots. leftTime is the last
     * remaining time from showLeftTime and is cleared on each entry to audio mode.
     */
    private var timerText: String? = ""
    private var leftTime: String = ""

    /**
     * Returns true when it handled the tap. A hidden character gets a toast, and a panel that is
     * not showing is started. It is wired to the lock view's click.
     */
    fun tryCancel(): Boolean {
        if (chatInfo?.isHidden() == true) {
            activity?.showToast(2131559129)
            return true
        }
        if (listener?.isShowing() == false) {
            listener?.start()
            return true
        }
        return false
    }

    /**
     * Mode changes happen only while the panel is showing: index 2 opens more functions, index 3
     * goes to entry mode, and other indices do nothing. Otherwise the panel is started instead.
     */
    fun onFunctionClick(index: Int) {
        if (listener?.isShowing() == true) {
            when (index) {
                2 -> bridge.getVoiceState().switchInputMode(InputMode.MODE_FUNC_MORE)
                3 -> bridge.getVoiceState().switchInputMode(InputMode.MODE_ENTRY)
            }
        } else listener?.start()
    }

    /**
     * Called from bindViews once editText has been found.
     */
    fun registerListeners() {
        editText?.addTextChangedListener(this)
        editText?.clearFocus()
        editText?.setOnTouchListener { _, event ->
            // A finished tap on the input field switches back to keyboard input and is reported
            if (event?.action == MotionEvent.ACTION_UP && !audioMode) {
                bridge.getVoiceState().switchInputMode(InputMode.MODE_NORMAL)
                UbcEventLogger.sendClickEvent(
                    page = "chat_detail",
                    value = "input",
                    ext = UbcEventLogger.buildBaseParams(chatInfo?.id ?: "")
                )
                if (listener?.isAvailable() == true) {
                    val params = UbcEventLogger.buildBaseParams(chatInfo?.id ?: "").apply {
                        put("theater_id", chatInfo?.mode)
                    }
                    UbcEventLogger.sendClickEvent(
                        page = "multiple_chat_detail",
                        value = "input",
                        ext = params
                    )
                }
            }
            // Returning false leaves the touch to the EditText, so cursor placement and the
            // keyboard still work.
            false
        }
    }

    /**
     * Only non-empty text with a known line count updates the cached count and calls reset.
     * Clearing the field keeps the previous cached count.
     */
    override fun afterTextChanged(editable: Editable?) {
        if (!TextUtils.isEmpty(editable)) {
            // The watcher is attached only to editText, so the field is set when this runs.
            if (editText?.lineCount!! > 0) {
                lineCount = editText?.lineCount!!
                listener?.reset()
            }
        }
        updateEditPadding()
        updateBackground()
    }

    fun updateEditPadding() {
        editText?.let {
            // Example: a count of 2 gives 9dp of top and bottom padding, and a count of 1 gives
            // none.
            val dimen = if (lineCount > 1) dpToPx(9f).toInt() else 0
            it.setPadding(0, dimen, 0, dimen)
        }
    }

    /**
     * Picks the multi-line background for more than one line and the single-line one otherwise.
     * Example: the live count is 0, text is present and the cached count is 3, so the multi-line
     * drawable is used. Needs editText to be bound.
     */
    fun updateBackground() {
        activity?.let { context ->
            var lineCount = editText!!.lineCount
            if (lineCount == 0 && !TextUtils.isEmpty(editText?.text)) {
                lineCount = this.lineCount
            }

            if (lineCount > 1) {
                inputBackground?.background = ContextCompat.getDrawable(context, 2131363276)
                return
            }

            inputBackground?.background = ContextCompat.getDrawable(context, 2131363277)
        }
    }

    /**
     * The listener should be set before this is called, because the dot flag and setInputEnabled
     * read it here. Click listeners and the watcher are attached only after all views have been
     * found.
     */
    fun bindViews(view: View) {
        editText = view.findViewById(2131428563)
        leftButton = view.findViewById(2131428566)
        voiceToggle = view.findViewById(2131428561)
        timerView = view.findViewById(2131430209)
        voiceLayout = view.findViewById(2131429715)
        sendView = view.findViewById(2131429714)
        dictationButton = view.findViewById(2131430055)
        functionView = view.findViewById(2131428564)

        wordCounter = view.findViewById(2131428565)
        bottomContainer = view.findViewById(2131427811)
        contentLayout = view.findViewById(2131427950)
        inputBackground = view.findViewById(2131427954)

        lockView = view.findViewById(2131428828)
        // The lock view starts hidden. It is shown only for a hidden character or while input is
        // disabled, and then taps on it go to tryCancel.
        lockView?.visibility = View.GONE

        voiceToggle?.setDebouncedClickListener {
            if (!audioMode) {
                switchToAudioMode()
            } else {
                exitAudioMode(InputMode.MODE_NORMAL)
            }
        }
        leftButton?.setDebouncedClickListener { toggleDictation() }

        sendView?.setState(1)

        dictationButton?.setDebouncedClickListener { onSendClick(false) }
        // The non-null assertion requires the layout to contain the function view.
        functionView?.functionClickListener = InputFunctionListener(this, functionView!!)

        functionView?.let { f ->
            listener?.let {
                f.updateDotEnabled = !it.isEnabled()
            }
        }

        sendView?.functionClickListener = SendToggleListener(this)

        registerListeners()
        setContentPadding(true)
        updateEditPadding()
        updateSendState()

        lockView?.setOnClickListener { tryCancel() }

        // For a hidden character, the text field, voice toggle and left button are disabled and
        // dimmed to 0.4, and the lock view covers them.
        if (chatInfo?.isHidden() == true) {
            editText?.isEnabled = false
            voiceToggle?.isEnabled = false
            leftButton?.isEnabled = false
            editText?.alpha = 0.4f
            leftButton?.alpha = 0.4f
            voiceToggle?.alpha = 0.4f
            lockView?.visibility = View.VISIBLE
        } else {
            setInputEnabled(listener?.isShowing() == true)
        }
    }

    fun setInputEnabled(enabled: Boolean) {
        if (enabled) {
            editText?.isEnabled = true
            lockView?.visibility = View.GONE
        } else {
            editText?.isEnabled = false
            lockView?.visibility = View.VISIBLE
        }
    }

    /**
     * In audio mode this hands the bridge NORMAL or ENTRY, chosen by whether text exists.
     * Otherwise recording starts only when bridge.isRecording() is true; if not, a toast is shown
     * and nothing else happens.
     */
    fun toggleDictation() {
        if (audioMode) {
            bridge.setInputMode(getInputMode())
            UbcEventLogger.sendClickEvent(
                page = "chat_detail",
                value = "dictation_pause",
                ext = UbcEventLogger.buildBaseParams(chatInfo?.id ?: "")
            )
        } else {
            if (!bridge.isRecording()) {
                activity?.showToast(2131560733)
                return
            }

            bridge.startRecord()
            UbcEventLogger.sendClickEvent(
                page = "chat_detail",
                value = "dictation",
                ext = UbcEventLogger.buildBaseParams(chatInfo?.id ?: "")
            )
        }
    }

    /**
     * Switches only when the current mode differs. NORMAL is entered without raising the keyboard.
     * With text present, the voice layout replaces the toggle. Without text, the toggle returns
     * and a collapsed function view is restored.
     */
    fun exitAudioMode(mode: InputMode) {
        LoggerLocator.getLogger().d("input_trace", "exitAudioMode")
        if (bridge.getVoiceState().getCurrentMode() != mode) {
            if (mode == InputMode.MODE_NORMAL) {
                bridge.getVoiceState().switchInputMode(InputMode.MODE_NORMAL, showKeyboard = false)
            } else {
                bridge.getVoiceState().switchInputMode(mode)
            }
        }

        voiceToggle?.setImageResource(2131363146)

        if (hasInputText()) {
            voiceLayout?.visibility = View.VISIBLE
            voiceToggle?.visibility = View.GONE
        } else {
            voiceLayout?.visibility = View.GONE
            voiceToggle?.visibility = View.VISIBLE
            if (isExpanded) {
                playContainerAnimation()
            }
        }

        editText?.visibility = View.VISIBLE
        timerView?.visibility = View.GONE
        audioMode = false

        editText?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }

        // Stops the dots timer and drops it, so updateTimerText no longer appends dots from it.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Each of these animates only if the function view is not already in the wanted state, so
     * repeated calls only change visibility.
     */
    fun switchToVoiceMode() {
        if (!isExpanded) {
            playContainerAnimation()
        }
        voiceLayout?.visibility = View.VISIBLE
        voiceToggle?.visibility = View.GONE
    }

    fun switchToTextMode() {
        if (isExpanded) {
            playContainerAnimation()
        }
        voiceLayout?.visibility = View.GONE
        voiceToggle?.visibility = View.VISIBLE
    }

    /**
     * Example: width 120 and alpha 1 animate to 0 and 0 over 200ms, and the next call animates
     * from 0 and 0 back to 120 and 1. The flag flips as soon as the animation starts.
     */
    fun playContainerAnimation() {
        LoggerLocator.getLogger().d("input_trace", "doInputContainerAnimation")
        val view = functionView ?: return

        if (!isExpanded) {
            functionWidth = view.width
            functionAlpha = view.alpha
        }

        val widthAnimator = ValueAnimator.ofInt(
            *intArrayOf(
                if (isExpanded) 0 else functionWidth,
                if (isExpanded) functionWidth else 0
            )
        ).apply {
            addUpdateListener { updateFunctionWidth(view, it) }
        }

        val alphaAnimator = ValueAnimator.ofFloat(
            *floatArrayOf(
                if (isExpanded) 0f else functionAlpha,
                if (isExpanded) functionAlpha else 0f
            )
        ).apply {
            addUpdateListener { updateFunctionAlpha(view, it) }
        }

        AnimatorSet().apply {
            playTogether(widthAnimator, alphaAnimator)
            duration = 200
        }.start()

        isExpanded = !isExpanded
    }

    /**
     * Calls playContainerAnimation without checking isExpanded, so the function view flips from
     * whatever state the flag records.
     */
    fun switchToAudioMode() {
        LoggerLocator.getLogger().d("input_trace", "switchAudioMode")
        bridge.getVoiceState().switchInputMode(InputMode.MODE_AUDIO)

        audioMode = true
        voiceToggle?.setImageResource(2131363167)

        playContainerAnimation()

        editText?.apply {
            isFocusable = false
            isFocusableInTouchMode = false
        }

        // Text that is already typed stays visible during recording. An empty field is hidden so
        // that the timer view takes its place.
        if (!hasInputText()) {
            editText?.visibility = View.GONE
        }

        timerView?.visibility = View.VISIBLE
        leftTime = ""
        countDownTimer?.cancel()
        // Any earlier timer is cancelled before a new one is started for this presenter.
        countDownTimer = LoadingDotsTimer(this).apply { start() }

        timerText = activity?.resources?.getString(2131560730)
        updateTimerText()
    }

    /**
     * Uses the trimmed length. Example: 1001 characters set overLimit and disable sending, and
     * whitespace alone gives length 0, which also disables sending. Sending also needs the bridge
     * to be recording and enabled. Empty text moves the function view to state 2 unless it is
     * already active.
     */
    fun updateSendState() {
        if (editText?.text?.isNotEmpty() == true) {
            val text = editText?.text?.trim()
            val length = text?.length ?: 0
            val isInRange = length in 1..1000

            overLimit = length > 1000

            sendView?.sendEnable = isInRange && bridge.isRecording() && bridge.isEnabled()
        } else if (functionView?.isStateActive != true) {
            functionView?.setState(2)
        }
    }

    /**
     * Whitespace-only text counts as no input.
     */
    fun hasInputText(): Boolean {
        val text = editText?.text
        return (text?.length ?: 0) > 0 && !text.isNullOrBlank()
    }

    fun moveCursorToEnd() {
        editText?.apply {
            val length = length()
            if (length > 0) {
                setSelection(length)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * The counter uses the untrimmed length. Example: 985 characters show 15 in the first colour,
     * 1003 show -3 in the second colour, and 900 show nothing.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val leftCount = 1000 - (charSequence?.length ?: 0)

        if (leftCount >= 0 && leftCount <= 20) {
            activity?.let { wordCounter?.setTextColor(ContextCompat.getColor(it, 2131101502)) }
            wordCounter?.text = leftCount.toString()
        } else if (leftCount < 0) {
            activity?.let { wordCounter?.setTextColor(ContextCompat.getColor(it, 2131101500)) }
            wordCounter?.text = leftCount.toString()
        } else {
            wordCounter?.text = ""
        }

        if (hasInputText()) {
            sendView?.alpha = 1f
            editText?.visibility = View.VISIBLE
        } else {
            sendView?.alpha = 0.4f
            // The timer stays visible in audio mode even when the field is empty.
            if (!bridge.getVoiceState().isAudioMode()) {
                timerView?.visibility = View.GONE
            }
        }

        updateSendState()
        // Any character, including whitespace, enables the button.
        setSendEnabled(!TextUtils.isEmpty(charSequence) && charSequence!!.isNotEmpty())
    }

    /**
     * Ignored outside audio mode. setText runs the watcher callbacks again. The timer text is
     * rebuilt only after showLeftTime has stored a time, by formatting that time into the resource
     * string.
     */
    fun showRecognizedText(text: String) {
        if (!audioMode) return
        editText?.setText(text)
        if (leftTime.isNotEmpty()) {
            timerText = activity?.getString(
                2131560731
            ) ?: ""
            timerText = String.format(
                timerText!!,
                leftTime
            )
            updateTimerText()
        }
    }

    /**
     * Picks the format string by whether the field is empty, inserts the remaining time, then
     * redraws the timer view.
     */
    fun showLeftTime(leftTime: String) {
        if (!audioMode) return
        this.leftTime = leftTime
        timerText = activity?.getString(
            if (editText?.text.isNullOrEmpty()) 2131560732 else 2131560731
        ) ?: ""
        timerText = String.format(timerText!!, leftTime)
        updateTimerText()
    }

    /**
     * The alpha animator was built with ofFloat, so its animated value is a Float.
     */
    private fun updateFunctionAlpha(targetView: InputFunctionView, animator: ValueAnimator) {
        targetView.alpha = animator.animatedValue as Float
    }

    /**
     * Appends the dots currently reported by the timer to the status text.
     */
    fun updateTimerText() {
        timerView?.text = "$timerText${countDownTimer?.getDots()}"
    }

    /**
     * The counter is hidden in entry mode and for a single-line field; multi-line input in any
     * other mode shows it.
     */
    fun updateWordCounterVisibility(mode: InputMode) {
        wordCounter?.visibility =
            if (mode != InputMode.MODE_ENTRY && editText?.maxLines != 1) View.VISIBLE
            else View.GONE
    }

    fun hideFunctions() {
        functionView?.updateDotVisibility(false)
    }

    /**
     * Only a forced send passes text to the bridge, untrimmed. Otherwise the overLimit message
     * comes first, then a message chosen by whether the input state is a story; empty trimmed text
     * shows nothing.
     */
    fun onSendClick(forceSend: Boolean) {
        if (!forceSend) {
            val length = editText?.text?.trim()?.length ?: 0
            if (overLimit) {
                activity?.showToast(2131559727)
            } else if (length > 0) {
                if (bridge.getInputState() != null && bridge.getInputState()?.isStory() == true) {
                    activity?.showToast(2131559200)
                } else {
                    activity?.showToast(2131560733)
                }
            }
        } else {
            bridge.sendMessage(editText?.text?.toString())
        }
    }

    /**
     * magic_slash in a story needs the bridge to be enabled. If the bridge is not recording, only
     * a toast is shown. Choosing the open function again in show-more mode closes it: the mode
     * goes to NORMAL without the keyboard if text exists, or to ENTRY if not, and lastFunction is
     * cleared.
     */
    fun onFunctionSelected(type: String?) {
        var type = type
        if (type == "magic_slash") {
            chatInfo?.apply {
                if (isStory()) {
                    if (!bridge.isEnabled()) {
                        activity?.showToast(2131559200)
                        return
                    }
                }
            }
        }
        if (!bridge.isRecording()) {
            if (chatInfo?.isStory() == true) {
                activity?.showToast(2131559200)
            } else {
                activity?.showToast(2131560733)
            }
        } else {
            if (bridge.getVoiceState().isShowMoreMode() && type == lastFunction) {
                if (hasInputText()) {
                    bridge.getVoiceState().switchInputMode(InputMode.MODE_NORMAL, showKeyboard = false)
                } else {
                    bridge.getVoiceState().switchInputMode(InputMode.MODE_ENTRY)
                }
                type = null
            } else {
                bridge.getVoiceState().switchInputMode(InputMode.MODE_SHOW_MORE, type)
            }
            lastFunction = type
        }
    }

    /**
     * Changes only the alpha; the button stays clickable.
     */
    fun setVoiceButtonEnabled(enabled: Boolean) {
        leftButton?.alpha = if (enabled) 1f else 0.4f
    }

    fun getInputMode(): InputMode {
        return if (hasInputText()) InputMode.MODE_NORMAL else InputMode.MODE_ENTRY
    }

    /**
     * Entry mode is checked first, so forceText has no effect there. Normal, audio or forced modes
     * get multi-line text limited to 3 lines, and any other mode leaves the field unchanged.
     */
    fun updateInputType(forceText: Boolean = false) {
        val voiceState = bridge.getVoiceState()

        if (voiceState.isEntryMode()) {
            editText?.inputType = InputType.TYPE_CLASS_TEXT
            editText?.setMaxLines(1)
        } else if (voiceState.isNormalMode() || forceText || voiceState.isAudioMode()) {
            editText?.setInputType(
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                        InputType.TYPE_CLASS_TEXT
            )
            editText?.setMaxLines(3)
        }
    }

    private fun updateFunctionWidth(targetView: InputFunctionView, animator: ValueAnimator) {
        val width = animator.animatedValue as Int

        val layoutParams =
            targetView.layoutParams
        layoutParams?.width = width
        // The layout must be requested again each frame for the new width to apply.
        targetView.requestLayout()
    }

    /**
     * When disabled, the button is shown at 0.5 alpha and stops taking clicks. Each enabled call
     * logs a show event, which means every text change that leaves content in the field.
     */
    fun setSendEnabled(show: Boolean) {
        dictationButton?.let {
            it.alpha = if (show) 1f else 0.5f
            it.isClickable = show
        }

        if (show) {
            PolishEventLogger.logPolishShow(chatInfo?.id ?: "")
        }
    }

    /**
     * Only the bottom padding changes, to 11dp or to 0; the other sides keep their current values.
     */
    fun setContentPadding(expanded: Boolean) {
        if (expanded) {
            contentLayout?.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    dpToPx(11f).toInt()
                )
            }
        } else {
            contentLayout?.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    0
                )
            }
        }
    }

    /**
     * Null and 1 both map to state 2, and any other value is passed through unchanged.
     */
    fun setFunctionMode(mode: Int? = null) {
        if (mode == null || mode == 1) {
            functionView?.setState(2)
        } else {
            functionView?.setState(mode)
        }
    }

    /**
     * When shown, the container takes the given height, which defaults to 0.
     */
    fun setBottomContainerVisible(visible: Boolean, height: Int = 0) {
        LoggerLocator.getLogger().d("input_trace", "是否展示bottom container: $visible, height：$height")

        var layoutParams: ViewGroup.LayoutParams? = null
        if (visible) {
            layoutParams = bottomContainer?.layoutParams
            layoutParams?.height = height
            bottomContainer?.layoutParams = layoutParams
            bottomContainer?.visibility = View.VISIBLE

        } else {
            layoutParams = bottomContainer?.layoutParams
            // The container goes back to wrapping its content when hidden.
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomContainer?.layoutParams = layoutParams

            bottomContainer?.visibility = View.GONE
        }
    }
}

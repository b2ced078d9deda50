package app.input2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.asr.VoiceRecorder
import app.input.ChatMessage
import app.input.InputModeSwitchable
import app.permission3.VoicePermissionFragment
import app.theme.config.CharacterInfo
import audio.AudioSource
import com.baidu.wanhua.input.InputMode
import com.wantalk.dralatec.R
import input.fragment.InputModeController
import input.fragment.KeyboardHeightTracker
import keyboard.KeyboardUtils

/**
 * The chat page's input bar. InputPresenter binds and runs its views; the fragment is the bar's
 * InputController: it switches modes through InputModeController and hands a sent text to the
 * page's listener (inputBridge), after which input stays off until the page has checked it.
 */
class InputFragment : Fragment(), InputController {

    var chatInfo: CharacterInfo? = null
    var inputBridge: app.input.InputController? = null

    internal val viewHolder: InputPresenter by lazy(PromptFactory(this))
    val modeController: InputModeController by lazy(ModeViewFactory(this))
    private val keyboardTracker: KeyboardHeightTracker by lazy(PanelFactory(this))
    val recorder: VoiceRecorder by lazy(ConfigFactory)

    /** Asks for the microphone; once it is refused for good, offers the app's system settings. */
    private val voicePermission: VoicePermissionFragment by lazy {
        VoicePermissionFragment().also {
            it.requestPermission(REQUEST_RECORD_AUDIO, PermissionCallback(), NoOpCallback())
            childFragmentManager.beginTransaction().add(it, "voice_permission").commitNow()
        }
    }

    /** False while a sent message waits for the page's check. */
    private var enabled = true
    var autoFocus = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_input_bar, container, false)
        viewHolder.bindViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardTracker.attach()
        keyboardTracker.register()
        modeController.switchInputMode(InputMode.MODE_ENTRY)
        if (autoFocus) {
            modeController.switchInputMode(InputMode.MODE_NORMAL)
        }
    }

    override fun onResume() {
        super.onResume()
        keyboardTracker.resume()
    }

    override fun onPause() {
        super.onPause()
        keyboardTracker.pauseWatch()
    }

    override fun onDestroyView() {
        keyboardTracker.detach()
        super.onDestroyView()
    }

    /** The keyboard's height changed while the edit text has focus: the page is told its level. */
    fun updatePanelHeight(height: Int, changed: Boolean) {
        val total = view?.rootView?.height ?: 0
        inputBridge?.setLevel(height, if (total > 0) height.toFloat() / total else 0f)
        if (changed) {
            viewHolder.moveCursorToEnd()
        }
    }

    /** The keyboard went down: an empty bar returns to entry mode. */
    fun handleKeyboardHide2() {
        inputBridge?.setLevel(0, 0f)
        if (modeController.isNormalMode()) {
            modeController.switchInputMode(viewHolder.getInputMode())
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        viewHolder.updateSendState()
    }

    override fun isEnabled(): Boolean = enabled

    /** Whether the page lets the user act: someone is logged in to chat. */
    override fun isRecording(): Boolean = inputBridge?.isShowing() ?: false

    override fun setRecording(recording: Boolean) {
        if (recording) {
            viewHolder.switchToVoiceMode()
        } else {
            viewHolder.switchToTextMode()
        }
    }

    /** Dictation: with the microphone allowed, the bar shows its timer and the recognizer's text; else it is asked for. */
    override fun startRecord() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            voicePermission.checkAndRequest()
            return
        }
        viewHolder.switchToAudioMode()
        recorder.startRecord(AudioSource(), RecordCallback(this))
    }

    override fun setHint(hint: String) {
        viewHolder.editText?.hint = hint
    }

    override fun sendMessage(message: String?) {
        val text = message?.trim().orEmpty()
        if (text.isEmpty() || !enabled) {
            return
        }
        enabled = false
        viewHolder.editText?.setText("")
        modeController.switchInputMode(InputMode.MODE_ENTRY)
        inputBridge?.sendMessage(ChatMessage(text))
    }

    override fun reset() {
        viewHolder.editText?.setText("")
        viewHolder.updateSendState()
    }

    override fun getVoiceState(): InputModeSwitchable = modeController

    override fun getInputState(): CharacterInfo? = chatInfo

    /** Leaving audio mode ends the recording; the recognizer's result or error then closes it. */
    override fun setInputMode(mode: InputMode) {
        if (modeController.isAudioMode() && mode != InputMode.MODE_AUDIO) {
            recorder.stopRecord()
        }
        modeController.switchInputMode(mode)
    }

    override fun showPanel() {
        viewHolder.editText?.let { KeyboardUtils.show(activity, it) }
    }

    override fun hidePanel() {
        viewHolder.editText?.let { KeyboardUtils.hide(activity, it) }
    }

    private companion object {
        const val REQUEST_RECORD_AUDIO = 1002
    }
}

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
import app.ui.prompt.PromptController
import app.ui.prompt.PromptPanel
import api.polish.InspireApi
import app.inspiration.InspirationPromptReqModel
import velnedor.InputVelnedorReqModel
import audio.AudioSource
import com.baidu.searchbox.bdeventbus.BdEventBus
import video.util.VideoDefaults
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

    /** The writing-help suggestions (inspire or polish) shown under the bar, made for the chosen function. */
    var suggestionPopup: PromptPanel? = null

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
        view.findViewById<View>(R.id.input_magic_slash).setOnClickListener { MagicSlashAction(viewHolder).invoke() }
        view.findViewById<View>(R.id.input_velnedor).setOnClickListener { VelnedorAction(viewHolder).invoke() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardTracker.attach()
        BdEventBus.getDefault().register(this, VideoDefaults::class.java, MessageAction(this))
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
        if (modeController.isAudioMode()) {
            recorder.stopRecord()
        }
        suggestionPopup?.release()
        BdEventBus.getDefault().unregister(this)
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
    fun handleKeyboardHide() {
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

    /**
     * The bar entered show-more mode for a writing-help function: once the presenter has recorded
     * which one (lastFunction, set after the switch), its suggestions open under the bar.
     */
    override fun showPanel() {
        view?.post {
            val function = viewHolder.lastFunction ?: return@post
            val container = view?.findViewById<ViewGroup>(R.id.id_7f0b01e3) ?: return@post
            suggestionPopup?.release()
            suggestionPopup = PromptController(requireContext(), ActionClickListener(function, this), EnableAction(this)).apply {
                setListener(PromptCallback(this@InputFragment))
            }
            KeyboardUtils.hide(activity, viewHolder.editText)
            viewHolder.setBottomContainerVisible(true, resources.getDimensionPixelSize(R.dimen.input_prompt_height))
            suggestionPopup?.show(container, function)
        }
    }

    /** Back to typing: the suggestions close. */
    override fun hidePanel() {
        suggestionPopup?.hide()
        viewHolder.setBottomContainerVisible(false)
    }

    fun setKeyboardVisible(visible: Boolean) {
        viewHolder.editText?.let { if (visible) KeyboardUtils.show(activity, it) else KeyboardUtils.hide(activity, it) }
    }

    /** Inspire: openings for the chat from the character (and story); [replaceLast] asks for more after those shown. */
    fun submitChatRequest(replaceLast: Boolean) {
        val info = chatInfo ?: return
        val request = InspirationPromptReqModel(info.id.toIntOrNull() ?: 0, info.toString(), if (info.isStory()) info.storyName else null)
        InspireApi.fetchInspire(request, ListAppendHandler(this, replaceLast), RetryHandler(this, replaceLast))
    }

    /** Polish: the typed draft rewritten. */
    fun submitInputText() {
        val info = chatInfo ?: return
        val draft = viewHolder.editText?.text?.toString().orEmpty()
        api.polish.request(InputVelnedorReqModel(draft, info.id.toIntOrNull() ?: 0, info.seq), ListUpdateHandler(this), ErrorHandler(this))
    }

    companion object {
        private const val REQUEST_RECORD_AUDIO = 1002

        /** The theater list opened from the function panel: the bar folds back to its entry mode, which closes the panel. */
        @JvmStatic
        fun onMessageAction(fragment: InputFragment, event: VideoDefaults) {
            fragment.modeController.switchInputMode(InputMode.MODE_ENTRY)
        }
    }
}

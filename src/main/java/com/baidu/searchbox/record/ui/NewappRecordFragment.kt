/*
 * Runs a sentence-by-sentence voice recording screen: a horizontal, page-snapping RecyclerView
 * shows one sentence at a time, and a RecordPresenter does the recording, checking and upload. The
 * fragment is the presenter's RecordView and turns its callbacks into tip text, button state and
 * scrolling. bindViews builds the presenter, adapter, layout manager and snap helper from the
 * views createContentView found, so it must run after it, then binds the session read from the
 * arguments. A click starts or stops recording. A passed result unlocks scrolling and moves to the
 * next page, the scroll listener reports the page that settled, and onPositionChanged locks
 * scrolling again. currentPosition, the record button's selected state and layoutManager.canScroll
 * are the state these steps share.
 */
package com.baidu.searchbox.record.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.gallery.AlbumGroup
import app.sentences.SentenceAdapter
import app.ui.util.setDebouncedClickListener
import app.util.DebugLog
import app.util.DalreliaReport
import chat.status.BusEvent
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.dralatec.widget.StrokePaddingTextView
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.record.widget.LinearLayoutManager2
import com.baidu.searchbox.record.widget.LyrebirdRecordButton
import com.baidu.searchbox.record.widget.LyrebirdTitleBar
import kotlinx.coroutines.launch
import dalrelia.stats.UbcReporter
import dalrelia.ui.DialogConfig
import dalrelia.ui.LoadingDialog
import dalrelia.ui.ToastUtils
import app.link.bridge.LoggerLocator
import voicerecord2.RecordPresenter
import voicerecord2.RecordPresenterImpl
import voicerecord2.RecordView

class NewappRecordFragment : DalreliaFragment(), RecordView, View.OnClickListener {

    /**
     * The view references stay null until createContentView runs, so every use goes through a safe
     * call.
     */
    private var titleBar: LyrebirdTitleBar? = null
    private var tipView: StrokePaddingTextView? = null
    private var subTipView: StrokePaddingTextView? = null
    private var recordButton: LyrebirdRecordButton? = null
    private var actionView: StrokePaddingTextView? = null

    private var args: Bundle? = null
    private var presenter: RecordPresenter? = null

    private var isRerecord = false
    internal var currentPosition = 0

    private var recyclerView: RecyclerView? = null

    private var adapter: SentenceAdapter? = null
    private var layoutManager: LinearLayoutManager2? = null
    private var snapHelper: PagerSnapHelper? = null

    private var noiseDialog: BdAlertDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private var nextDialog: BdAlertDialog? = null

    private val logTag = "NewappRecordFragment"

    /**
     * Whenever the scroll state changes, this asks the snap helper which page is settled and
     * forwards it only if it differs from currentPosition. Example: with currentPosition 2, a snap
     * to 3 calls onPositionChanged(3), while a snap back to 2 does nothing.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val manager = layoutManager ?: return
            val view = snapHelper?.findSnapView(manager) ?: return
            val position = manager.getPosition(view)
            if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                onPositionChanged(position)
            }
        }
    }

    /**
     * When nonzero, starting a recording first jumps back to currentPosition through
     * scrollToPositionImmediately.
     */
    private var scrollOnStart = 0
    private var hasPendingScroll = false

    /**
     * Counts forward moves away from a sentence that was uploadable but had not passed.
     */
    private var skipCount = 0

    /**
     * Runs when a new page settles. The skip check must come before currentPosition changes
     * because it judges the page being left, and it only counts forward moves. Example: leaving 1
     * for 2 while sentence 1 is uploadable and not passed adds one to skipCount.
     */
    override fun onPositionChanged(position: Int) {
        if (position > currentPosition) {
            val presenter = presenter
            if (presenter != null) {
                if (presenter.isUploadable(currentPosition)) {
                    if (!presenter.isPassed(currentPosition)) {
                        skipCount++
                    }
                }
            }
        }

        currentPosition = position

        val presenter = presenter
        val session = presenter?.session
        val entry = session?.entries?.get(position)
        // Only an entry whose index is -1 counts as the end and gets the other action label. A
        // missing presenter, session or entry falls to the default label.
        val end = presenter != null && session != null && entry != null && entry.index == -1
        if (end) {
            actionView?.text = resources.getString(2131560212)
        } else {
            actionView?.text = resources.getString(2131560214)
        }

        setNavigationEnabled(false)
        // Locks swiping on the new page. Only onRecordFinish, after a passed take, or
        // scrollToPositionImmediately sets canScroll back to true.
        layoutManager?.canScroll = false

        // The step is reported one-based, so position 0 is sent as "1".
        UbcReporter.reportEvent(
            "display",
            "page",
            mapOf("step" to (position + 1).toString())
        )

        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment onPositionChanged: $currentPosition")
    }

    /**
     * Replaces the adapter's whole list, so a null session leaves the adapter with a null list.
     */
    override fun updateSentences(session: AlbumGroup?) {
        adapter?.sentences = session?.entries
        adapter?.notifyDataSetChanged()
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * One dialog is created lazily and reused, and its message and config are reapplied on every
     * call.
     */
    override fun showLoadingDialog(text: String?, config: DialogConfig?) {
        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment showLoadingDialog: $text")
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext())
        }
        loadingDialog?.setMessage(text)
        loadingDialog?.setConfig(config)
        loadingDialog?.show()
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun showToast(text: String?) {
        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment showToast: $text")
        ToastUtils.showMessageToast(context, text)
    }

    override fun onRecordStart() {
        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment onRecordStart: ")
        // The selected state marks an active recording. onClick uses it to choose stop or start,
        // and onPause uses it to finish a take.
        recordButton?.isSelected = true
        actionView?.text = resources.getString(2131560215)

        tipView?.text = resources.getString(2131560291)
        subTipView?.text = resources.getString(2131560286)
    }

    /**
     * A take that is uploadable and passed gets the success tips. Otherwise the tip shows that
     * sentence's summary. On the last item, a passed take triggers upload and nothing scrolls. On
     * any other item, a pass unlocks scrolling and moves to the next page. Example: with 5 items,
     * position 4 goes to the upload path, while a passed position 2 scrolls to 3.
     */
    override fun onRecordFinish(position: Int, completeNum: Int) {
        LoggerLocator.getLogger().d(
            "voice_record",
            "NewappRecordFragment onRecordFinish: position = $position, completeNum =$completeNum"
        )

        val presenter = presenter
        if (presenter != null && presenter.isUploadable(position) && presenter.isPassed(position)) {
            tipView?.text = resources.getString(2131560290)
            subTipView?.text = resources.getString(2131560287)
        } else {
            tipView?.text = presenter?.session?.entries?.get(position)?.summary
            subTipView?.text = resources.getString(2131560285)
        }

        recordButton?.isSelected = false
        actionView?.text = resources.getString(2131560214)

        // The return keeps the code from scrolling past the last sentence.
        if (adapter != null && position == adapter!!.itemCount - 1) {
            if (presenter != null && presenter.isPassed(position)) {
                presenter.upload()
            }
            return
        }

        if (presenter != null && presenter.isPassed(position)) {
            // Must be set before the smooth scroll, because onPositionChanged left scrolling
            // locked.
            layoutManager?.canScroll = true

            recyclerView?.smoothScrollToPosition(position + 1)

            if (DebugLog.enabled) {
                DebugLog.logInfo(logTag, "to position: ${position + 1}")
            }
        }
    }

    /**
     * Inflates the layout and routes both the record button and the action text through debounced
     * clicks into onClick, so both toggle recording the same way.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(2132214278, container, false)

        titleBar = rootView?.findViewById(2131429948)
        tipView = rootView?.findViewById(2131428645)
        subTipView = rootView?.findViewById(2131428644)

        // apply returns its receiver, so recordButton holds the found view and let only attaches
        // the listener.
        recordButton = rootView?.findViewById<LyrebirdRecordButton>(2131429260).apply {
            this?.let { b ->
                b.setDebouncedClickListener { onClick(b) }
            }
        }
        actionView = rootView?.findViewById<StrokePaddingTextView>(2131429261).apply {
            this?.let { b ->
                b.setDebouncedClickListener { onClick(b) }
            }
        }

        return rootView
    }

    override fun bindViews(view: View?) {
        args = arguments
        // The presenter is created first so that the adapter built below can receive it.
        presenter = RecordPresenterImpl(this, this, config)

        // Missing arguments are replaced by an empty Bundle, so the later reads fall back to their
        // defaults.
        if (args != null) {
            isRerecord = args!!.getBoolean("rerecord")
        } else {
            args = Bundle()
        }

        // The top padding clears the status bar, and the bottom comes from config, or 0 when
        // config is null.
        rootView?.setPadding(0, DeviceUtils.ScreenInfo.getStatusBarHeight(), 0, config?.bottomPadding ?: 0)

        initTitleBar()

        adapter = SentenceAdapter().apply {
            presenter = this@NewappRecordFragment.presenter
        }

        layoutManager = LinearLayoutManager2(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        recyclerView = rootView?.findViewById(2131429271)
        recyclerView?.also {
            it.adapter = adapter
            it.layoutManager = layoutManager
            it.addOnScrollListener(scrollListener)
        }

        // The snap helper makes every fling settle on exactly one page, and scrollListener depends
        // on its findSnapView.
        snapHelper = PagerSnapHelper().also {
            it.attachToRecyclerView(recyclerView)
        }

        this.applyTheme()

        val session = args?.getSerializable("model") as AlbumGroup?
        val entries = session?.entries
        // With no session or no entries, debug builds throw and other builds leave the page before
        // anything is bound.
        if (session == null || entries == null || entries.size == 0) {
            if (DebugLog.enabled) {
                throw RuntimeException("enter record page, but model == null")
            }
            exitPage(null)
            return
        }
        // A hidden session that is not being rerecorded resumes at session.count. Otherwise the
        // "position" argument is used, defaulting to 0. Example: hidden, count 3, not a rerecord
        // gives step 3.
        val step = if (session.hidden && !isRerecord) {
            session.count
        } else {
            args?.getInt("position", 0) ?: 0
        }
        // takeIf yields null when rerecording, so a rerecord always passes -1, as does a missing
        // "noise_level" argument.
        val level = (args?.getInt("noise_level", -1) ?: -1).takeIf { !isRerecord } ?: -1
        presenter?.bindSession(session, step, level)
    }

    /**
     * Built once on first use and shown again on later calls. Its two buttons get exit confirm and
     * cancel listeners holding this fragment.
     */
    override fun showNoiseDialog(level: Int) {
        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment showNoiseDialog: $level")
        if (noiseDialog == null) {
            noiseDialog = BdAlertDialog.Builder(requireContext())
                .setTitle(getString(2131560220))
                .setMessage(getString(2131560218))
                .addButton(
                    getString(2131560217)?.let {
                        BdAlertDialog.ButtonItem(it, ExitConfirmListener(this))
                    }
                )
                .addButton(
                    getString(2131560219)?.let {
                        BdAlertDialog.ButtonItem(it, ExitCancelListener(this))
                    }
                )
                .create()
        }
        noiseDialog?.show()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Ignores every view except the record button and the action text.
        if (id != 2131429260 && id != 2131429261) {
            return
        }

        // The record button's selected state picks stop or start. Stop reports status "0" and start
        // reports "1".
        if (recordButton?.isSelected == true) {
            UbcReporter.reportEvent(
                "click",
                "record",
                mapOf(
                    "step" to (currentPosition + 1).toString(),
                    "status" to "0"
                )
            )

            LoggerLocator.getLogger().d(
                "voice_record",
                "NewappRecordFragment onClick stop: step=$currentPosition"
            )
            // The success tips are shown right away on stop. onRecordFinish sets the tips again
            // from the actual result.
            tipView?.text = resources.getString(2131560290)
            subTipView?.text = resources.getString(2131560287)
            presenter?.onFinish(currentPosition)
        } else {
            UbcReporter.reportEvent(
                "click",
                "record",
                mapOf(
                    "step" to (currentPosition + 1).toString(),
                    "status" to "1"
                )
            )

            LoggerLocator.getLogger().d(
                "voice_record",
                "NewappRecordFragment onClick start: step=$currentPosition"
            )

            if (scrollOnStart != 0) {
                scrollToPositionImmediately(currentPosition)
            }
            presenter?.start(currentPosition)
        }
    }

    /**
     * Does nothing unless the context is an Activity. The dialog runs in lifecycleScope, so it is
     * cancelled along with the fragment's lifecycle.
     */
    fun showConfirmExitDialog() {
        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment showConfirmExitDialog: ")

        (context as? Activity)?.also { activity ->
            lifecycleScope.launch {
                ExitDialogCoroutine(activity, this@NewappRecordFragment)
            }
        }
    }

    /**
     * Always consumes the back press. If the first sentence is not selected, the page exits
     * directly. Otherwise, including when the chain is null and end falls to false, the confirm
     * dialog is shown instead.
     */
    override fun onBackPressed(): Boolean {
        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment onBackPressed: ")

        val end = presenter?.session?.entries?.get(0)?.selected?.not() ?: false
        if (end) {
            LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment onBackPressed: finish")
            exitPage(null)
        } else {
            showConfirmExitDialog()
        }
        return true
    }

    /**
     * The title bar shows only when config exists and asks for it. Its left button runs the same
     * path as a back press.
     */
    fun initTitleBar() {
        val config = config

        if (config != null && config.showTitleBar) {
            titleBar?.apply {
                visibility = View.VISIBLE
                setLeftOnClickedListener {
                    onBackPressed()
                }
                setLeftShow(config.showBackView)
            }
        } else {
            titleBar?.visibility = View.GONE
        }
    }

    /**
     * Sets fixed background, image and text colours on the views. tipView and actionView get the
     * stroke effect, and subTipView does not.
     */
    fun applyTheme() {
        rootView?.setBackgroundResource(2131100229)
        titleBar?.setBackgroundResource(2131100229)

        rootView?.findViewById<ImageView>(2131430210)?.apply {
            setImageDrawable(ResourcesCompat.getDrawable(this@NewappRecordFragment.resources, 2131362226, null))
        }

        tipView?.apply {
            setTextColor(resources.getColor(2131100288))
            setStrokeEffect(true)
        }

        subTipView?.apply {
            setTextColor(resources.getColor(2131100292))
            setStrokeEffect(false)
        }

        recordButton?.refreshTheme()

        actionView?.apply {
            setTextColor(resources.getColor(2131100292))
            setStrokeEffect(true)
        }
    }

    /**
     * Unlocks scrolling because onPositionChanged left it false. It then jumps without animation
     * and tells the presenter which item is now selected.
     */
    override fun scrollToPositionImmediately(position: Int) {
        LoggerLocator.getLogger().d(
            "voice_record",
            "NewappRecordFragment scrollToPositionImmediately: $position"
        )
        layoutManager?.canScroll = true
        recyclerView?.layoutManager?.scrollToPosition(position)

        presenter?.selectItem(position)
    }

    /**
     * Uses the same test as onBackPressed: sliding is allowed only when every link exists and the
     * first entry is not selected.
     */
    override fun isSlidable(event: MotionEvent?): Boolean {
        val presenter = presenter
        val session = presenter?.session
        val entries = session?.entries
        val entry = entries?.get(0)
        return presenter != null &&
                session != null &&
                entries != null &&
                entry != null &&
                !entry.selected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here and unregistered in onDestroy, so the bus subscription lasts for the
        // fragment's lifetime.
        registerBusEvents()
    }

    override fun onResume() {
        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment onResume: ")
        super.onResume()
        DalreliaReport.info("recordfragment", "lifecircle", "onResume")
    }

    fun onUserVisibleChanged(visible: Boolean) {
    }

    override fun onPause() {
        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment onPause: ")
        super.onPause()

        // A recording still in progress is finished when the fragment pauses.
        if (recordButton?.isSelected == true) {
            presenter?.onFinish(currentPosition)
        }
    }

    override fun onDestroy() {
        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment onDestroy: ")
        super.onDestroy()

        DalreliaReport.info("recordfragment", "lifecircle", "onDestroy")

        dismissLoadingDialog()

        // After the presenter is cleared, later callbacks that reach it through safe calls do
        // nothing.
        presenter?.release()
        presenter = null

        unregisterBusEvents()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment onRequestPermissionsResult: ")
        presenter?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * A private object serves as the subscriber key, so unregister removes exactly this
     * registration.
     */
    private val busSubscriber = Any()

    fun registerBusEvents() {
        BdEventBus.default.register(
            busSubscriber,
            BusEvent::class.java,
            1
        ) {
            // Any BusEvent redraws the whole sentence list.
            adapter?.notifyDataSetChanged()
        }
    }

    fun unregisterBusEvents() {
        BdEventBus.default.unregister(busSubscriber)
    }

    fun setNavigationEnabled(enabled: Boolean) {
    }

    /**
     * Built once on first use, like the noise dialog, with confirm and cancel listeners that hold
     * this fragment.
     */
    fun showConfirmNextDialog() {
        LoggerLocator.getLogger().d("voice_record", "NewappRecordFragment showConfirmNextDialog: ")
        if (nextDialog == null) {
            nextDialog = BdAlertDialog.Builder(requireContext())
                .setTitle(getString(2131560228))
                .setMessage(getString(2131560226))
                .addButton(
                    getString(2131560225)?.let {
                        BdAlertDialog.ButtonItem(it, NextConfirmListener(this))
                    }
                )
                .addButton(
                    getString(2131560227)?.let {
                        BdAlertDialog.ButtonItem(it, NextCancelListener(this))
                    }
                )
                .create()
        }
        nextDialog?.show()
    }

    override fun onAuditionBtnPlaying(play: Boolean, position: Int) {
        LoggerLocator.getLogger().d(
            "voice_record",
            "NewappRecordFragment auditionBtnPlaying: position = $position, play = $play"
        )

        val presenter = presenter
        val session = presenter?.session
        // Out-of-range positions are ignored. Example: with 4 entries, position 4 or -1 returns
        // before anything changes.
        if (session?.entries == null || position < 0 || position >= session.entries!!.size) {
            return
        }

        val entry = session.entries?.get(position)
        // Sets the entry's visible flag to match playback, then pushes the same session back to
        // the adapter so the list redraws.
        entry?.visible = play

        updateSentences(presenter!!.session)
    }
}

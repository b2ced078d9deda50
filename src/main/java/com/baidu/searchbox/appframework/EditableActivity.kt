/*
 * Wraps a subclass's content view in a frame that has a bottom delete/move bar, and runs an edit
 * mode for it. setContentView inflates that frame and inserts the given view. It then wires the
 * normal action bar's right button, the bottom-bar views and the edit toolbar, so the lateinit
 * view fields exist only after it has run. getToolbarView builds the editing action bar, with a
 * left selection toggle and a done button. Edit state lives in isEditMode and changes only through
 * setEditMode, which setToolbarVisible drives. Subclasses react through the empty open hooks at
 * the end, and the two fade listeners finish toolbar animations by setting the toolbar's
 * visibility.
 */
package com.baidu.searchbox.appframework

import com.wantalk.dralatec.R

import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.searchbox.config.FontSizeHelper
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.ui.BdActionBar
import com.baidu.searchbox.ui.BdActionBar.ActionbarTemplate
import com.baidu.searchbox.ui.TouchFeedbackListener
import text.TextDrawableHelper
import toolbar.CommonToolBarHelper
import toolbar.ImmersiveModeChecker
import toolbar.beginEdit
import toolbar.endEdit
import toolbar.getBdActionBar
import toolbar.initEditToolBar

open class EditableActivity : ActionToolBarActivity() {
    /**
     * Assigned only in getToolbarView and null before that, so every use goes through a safe call.
     */
    @JvmField
    protected var mActionBar: BdActionBar? = null
    /**
     * The inflated frame from setContentView; bindViews looks up all bottom-bar views inside it.
     */
    protected lateinit var mRootView: View
    /**
     * setEditMode compares requests against this flag to ignore repeats, and onBackPressed checks
     * it to choose between leaving edit and a normal back.
     */
    private var isEditMode = false
    protected lateinit var mDivider: View
    private lateinit var mDeleteLayout: View
    /**
     * Public and lateinit, so reading it before setContentView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDeleteTextView: TextView
    lateinit var mMoveTextView: TextView
    /**
     * setCompoundDrawables draws a drawable only within bounds set beforehand, so the scaled
     * icon's bounds are set to its intrinsic size first.
     */
    private fun setupIcons() {
        TextDrawableHelper.setTextSize(mMoveTextView, 0, 2131232064)
        TextDrawableHelper.setTextSize(mDeleteTextView, 0, 2131232064)
        val drawable = FontSizeHelper.getScaledDrawable(
            0,
            2131361961
        )
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        mDeleteTextView.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Reapplies the bottom-bar text size and delete icon after every toolbar refresh.
     */
    override fun refreshToolBar() {
        super.refreshToolBar()
        setupIcons()
    }

    /**
     * Bound to the normal action bar's right button in initRightZone; it resets the delete button
     * to disabled, then passes false to beginEdit.
     */
    protected open fun exitEditMode() {
        updateEditState(false)
    }

    /**
     * The delete button is disabled before beginEdit runs, so each new session starts with delete
     * unavailable until a subclass calls updateDeleteButton(true).
     */
    private fun updateEditState(b: Boolean) {
        updateDeleteButton(false)
        beginEdit(this, b)
    }

    /**
     * Reached from back while editing and from the done button; passes false to endEdit.
     */
    protected open fun cancelEdit() {
        this.setTopBarEditing(false)
    }

    protected fun setTopBarEditing(isEditing: Boolean) {
        endEdit(this, isEditing)
    }

    /**
     * Never animates; returns true only when the mode really changed.
     */
    protected fun setEditMode(isEditMode: Boolean): Boolean {
        return this.setEditMode(isEditMode, false)
    }

    // Shows or hides the bottom delete bar; when animated, the toolbar fades out or in alongside it.
    private fun setEditMode(isEditMode: Boolean, animate: Boolean): Boolean {
        // A repeated request changes nothing and skips the hook: setEditMode(true) twice returns
        // true, then false.
        if (this.isEditMode == isEditMode) {
            return false
        }
        this.isEditMode = isEditMode
        mDeleteLayout.visibility = if (isEditMode) View.VISIBLE else View.GONE
        if (animate) {
            // Both directions use this one duration, read from the platform's short animation
            // time.
            val longAnimTime =
                this.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            if (isEditMode) {
                val toolbarHideAnimation =
                    AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
                toolbarHideAnimation.interpolator = AccelerateInterpolator()
                toolbarHideAnimation.duration = longAnimTime
                // A view animation does not change the view's own visibility, so the listener sets
                // the toolbar to GONE when the fade ends; otherwise the toolbar would show again.
                toolbarHideAnimation.setAnimationListener(FadeOutAnimationListener(this))
                // The toolbar comes from the immersive helper in immersive mode and from the
                // common helper otherwise; when it is null, only the bottom bar animates.
                val toolbar = if (ImmersiveModeChecker.isImmersive(this)) {
                    ImmersiveModeChecker.getToolBarView(
                        this
                    )
                } else {
                    CommonToolBarHelper.getToolBarView(this)
                }
                toolbar?.startAnimation(toolbarHideAnimation)
                val deleteLayoutInAnimation =
                    AnimationUtils.loadAnimation(this, R.anim.bottom_menu_in)
                deleteLayoutInAnimation.duration = longAnimTime
                mDeleteLayout.startAnimation(deleteLayoutInAnimation)
            } else {
                val toolbarHideAnimation =
                    AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
                toolbarHideAnimation.interpolator = AccelerateInterpolator()
                toolbarHideAnimation.duration = longAnimTime
                // Mirror of the fade-out case: the listener makes the toolbar VISIBLE once the
                // fade-in ends.
                toolbarHideAnimation.setAnimationListener(FadeInAnimationListener(this))
                val toolbar = if (ImmersiveModeChecker.isImmersive(this)) {
                    ImmersiveModeChecker.getToolBarView(
                        this
                    )
                } else {
                    CommonToolBarHelper.getToolBarView(this)
                }
                toolbar?.startAnimation(toolbarHideAnimation)
                val deleteLayoutOutAnimation =
                    AnimationUtils.loadAnimation(this, R.anim.bottom_menu_out)
                deleteLayoutOutAnimation.duration = longAnimTime
                mDeleteLayout.startAnimation(deleteLayoutOutAnimation)
            }
        }
        // Runs for animated and plain changes alike, after the bottom bar's visibility has already
        // been set.
        onEditModeToggled(isEditMode)
        return true
    }

    /**
     * Uses the action bar found by getBdActionBar; if none is found, every call is skipped by the
     * safe calls.
     */
    private fun initRightZone() {
        val actionBar = getBdActionBar(this)
        actionBar?.setRightTxtZone1Visibility(View.VISIBLE)
        actionBar?.setRightTxtZone1Text(R.string.bd_edit_actionbar_edit)
        actionBar?.setRightTxtZone1OnClickListener { exitEditMode() }
    }

    /**
     * Must run after mRootView is inflated. The move button starts hidden, so only a subclass that
     * sets it visible shows it.
     */
    private fun bindViews() {
        mDeleteLayout =
            mRootView.findViewById(R.id.editable_delete_layout)
        mDivider = mRootView.findViewById(R.id.divider)
        mDeleteTextView = mRootView.findViewById(
            R.id.editable_delete_view
        )
        mDeleteTextView.setOnClickListener { v -> onDeleteClicked(v) }
        mDeleteTextView.setOnTouchListener(TouchFeedbackListener())
        mMoveTextView = mRootView.findViewById(
            R.id.editable_move_view
        )
        mMoveTextView.setOnClickListener { v -> onMoveClicked(v) }
        mMoveTextView.visibility = View.GONE
        mDivider.setBackgroundResource(R.color.setting_common_divider_color)
        mDeleteLayout.setBackgroundColor(this.resources.getColor(2131100485))
        mDeleteTextView.setTextColor(this.resources.getColor(R.color.addressbar_account_quit_normal))
        mMoveTextView.setTextColor(this.resources.getColor(R.color.setting_normal))
        mMoveTextView.background = this.resources.getDrawable(
            R.drawable.settings_button_center_selector_02
        )
        TextDrawableHelper.setTextSize(mMoveTextView, 0, 2131232064)
        TextDrawableHelper.setTextSize(mDeleteTextView, 0, 2131232064)
    }

    /**
     * While editing, back ends editing through cancelEdit instead of closing the activity.
     */
    override fun onBackPressed() {
        if (isEditMode) {
            this.cancelEdit()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters: the caller's view goes into edit_content_layout before super.setContentView,
     * and bindViews and initEditToolBar run only once the frame is attached.
     */
    override fun setContentView(view: View) {
        val inflater = LayoutInflater.from(this)
        mRootView = inflater.inflate(R.layout.editable_base_layout, null)
        val contentLayout = mRootView.findViewById<FrameLayout>(R.id.edit_content_layout)
        contentLayout.addView(view)
        super.setContentView(mRootView)
        initRightZone()
        bindViews()
        initEditToolBar(this)
    }

    /**
     * Builds a new BdActionBar on each call and replaces any earlier one held in mActionBar.
     */
    override fun getToolbarView(): View {
        val actionBar = BdActionBar(this)
        actionBar.setLeftFirstViewVisibility(true)
        actionBar.setTemplate(ActionbarTemplate.BALCK_TITLE_TEMPLATE)
        actionBar.setLeftTitle(actionBar.resources.getString(R.string.bd_edit_actionbar_title))
        actionBar.setRightTxtZone1Visibility(View.VISIBLE)
        actionBar.setRightTxtZone1Text(R.string.bd_edit_actionbar_done)
        // Flips the left image's selected state and passes the new value to setLeftZoneSelected,
        // where subclasses can react.
        actionBar.setLeftZoneOnClickListener {
            if (actionBar.isLeftZoneImageSelected()) {
                actionBar.setLeftZoneImageSelected(false)
                setLeftZoneSelected(false)
            } else {
                actionBar.setLeftZoneImageSelected(true)
                setLeftZoneSelected(true)
            }
        }
        // The onEditFinished hook runs before cancelEdit ends the edit.
        actionBar.setRightTxtZone1OnClickListener {
            onEditFinished()
            cancelEdit()
        }
        actionBar.setBackgroundColor(
            actionBar.resources
                .getColor(2131100485)
        )
        actionBar.setLeftZoneImageSrc(R.drawable.new_actionbar_back)
        mActionBar = actionBar
        return actionBar
    }

    /**
     * Resets the icon, padding and text color on every call; only the enabled state and the alpha
     * depend on the argument.
     */
    protected fun updateDeleteButton(activated: Boolean) {
        mDeleteTextView.isEnabled = activated
        val cancelDeleteMenuLeftIcon = FontSizeHelper.getScaledDrawable(
            0,
            2131361961
        )
        cancelDeleteMenuLeftIcon?.setBounds(
            0,
            0,
            cancelDeleteMenuLeftIcon.intrinsicWidth,
            cancelDeleteMenuLeftIcon.intrinsicHeight
        )
        mDeleteTextView.setCompoundDrawables(cancelDeleteMenuLeftIcon, null, null, null)
        mDeleteTextView.compoundDrawablePadding = this.resources.getDimensionPixelSize(
            R.dimen.addressbar_delete_layout_list_text_padding
        )
        mDeleteTextView.setTextColor(
            this.resources.getColor(R.color.com_op_info_clean_color_dark)
        )
        if (activated) {
            mDeleteTextView.alpha = 1f
        } else {
            // A disabled button is drawn at 0.2 alpha in day mode and 0.5 in night mode; an
            // enabled one is fully opaque.
            mDeleteTextView.alpha = if (NightModeHelper.isNightMode()) DISABLED_ALPHA_NIGHT else DISABLED_ALPHA
        }
    }

    /**
     * Clears the left selection on every call, even when the mode does not change.
     */
    override fun setToolbarVisible(show: Boolean) {
        mActionBar?.setLeftZoneImageSelected(false)
        if (show) {
            setEditMode(true)
        } else {
            setEditMode(false)
        }
    }

    companion object {
        private const val DISABLED_ALPHA = 0.2f
        private const val DISABLED_ALPHA_NIGHT = 0.5f
    }

    /**
     * Does nothing while mActionBar is still null.
     */
    private fun applyLeftZoneSelected(isTheaterMode: Boolean) {
        mActionBar?.setLeftZoneImageSelected(isTheaterMode)
    }

    /**
     * The default only repeats the selection on mActionBar, which the left-zone click has already
     * updated.
     */
    open fun setLeftZoneSelected(isSelected: Boolean) {
        applyLeftZoneSelected(isSelected)
    }

    /**
     * Empty defaults, so subclasses override only the hooks they need.
     */
    protected open fun onEditFinished() {}
    protected open fun onEditModeToggled(isTheaterMode: Boolean) {}
    protected open fun onDeleteClicked(v: View) {}
    protected open fun onMoveClicked(v: View) {}
}

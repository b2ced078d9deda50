/*
 * A bottom sheet that shows an optional message with an icon, up to three text rows and a positive
 * and a negative button, and reports button taps to actionListener. Construction first pins the
 * window to the bottom edge at full width with a dimmed backdrop, then inflates the layout and
 * caches its views. Callers set the text and icon fields before calling show, which copies them
 * into the views only at that moment. Later field changes appear only on the next show. A button
 * tap, the back key or a touch outside closes the sheet.
 */
package app.dialog2

import com.wantalk.dralatec.R

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionSheetDialog : BottomSheetDialog, View.OnClickListener {
    var contentLayout: FrameLayout? = null
    var iconView: SimpleDraweeView? = null
    var titleView: TextView? = null
    var descriptionContainer: LinearLayout? = null
    var negativeButton: LinearLayout? = null
    var positiveButton: LinearLayout? = null
    var topView: TextView? = null
    var middleView: TextView? = null
    var bottomView: TextView? = null

    var iconUrl: String? = null
    var iconRes: Int? = null
    var message: String? = null
    var topText: String? = null
    var middleText: String? = null
    var bottomText: String? = null
    var actionListener: ActionListener? = null

    constructor(context: Context) : this(context, 2131624168) {
        setup(context)
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        setup(context)
    }

    /**
     * The window is configured before setContentView inflates the layout, and initViews can only
     * look up views once that inflation has happened.
     */
    fun setup(context: Context) {
        configureWindow()
        initViews()
    }

    fun configureWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)

        window?.attributes?.let {
            it.gravity = Gravity.BOTTOM
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.dimAmount = 0.5f
            // The edited attributes are assigned back because the window applies a change only
            // when its attributes are set again.
            window?.attributes = it
        }
    }

    fun initViews() {
        setCanceledOnTouchOutside(true)
        setContentView(2132214400)

        contentLayout = findViewById(R.id.content_container)
        // The container must be focusable in touch mode to receive the key events that
        // handleBackKey listens for.
        contentLayout?.isFocusableInTouchMode = true
        contentLayout?.setOnKeyListener(this::handleBackKey)

        iconView = contentLayout?.findViewById(R.id.icon)
        titleView = contentLayout?.findViewById(R.id.message)
        topView = contentLayout?.findViewById(R.id.top)
        descriptionContainer = contentLayout?.findViewById(R.id.description_container)

        positiveButton = contentLayout?.findViewById(R.id.button_positive)
        positiveButton?.setOnClickListener(this)

        negativeButton = contentLayout?.findViewById(R.id.button_negative)
        negativeButton?.setOnClickListener(this)

        middleView = contentLayout?.findViewById(R.id.middle)
        bottomView = contentLayout?.findViewById(R.id.bottom)
    }

    /**
     * Only the back key's ACTION_DOWN is consumed and closes the sheet; the matching ACTION_UP and
     * every other key return false and pass on.
     */
    private fun handleBackKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            closeSheet()
            true
        } else {
            false
        }
    }

    override fun show() {
        // The description block with its icon is shown only when there is a message
        if (TextUtils.isEmpty(message)) {
            descriptionContainer?.visibility = View.GONE
        } else {
            descriptionContainer?.visibility = View.VISIBLE
            // A non-empty iconUrl wins over iconRes, the resource is used only when the URL is
            // null or empty, and the icon is hidden when neither is set.
            if (!TextUtils.isEmpty(iconUrl)) {
                iconView?.setImageURI(iconUrl)
            } else if (iconRes != null) {
                iconView?.setActualImageResource(iconRes!!)
            } else {
                iconView?.visibility = View.GONE
            }
            titleView?.text = message
        }

        // Only the top row is made visible here. The middle and bottom rows keep their layout
        // visibility and just receive text, and a null field leaves the view's current text
        // untouched.
        if (topText != null) {
            topView?.text = topText
            topView?.visibility = View.VISIBLE
        }

        if (middleText != null) {
            middleView?.text = middleText
        }

        if (bottomText != null) {
            bottomView?.text = bottomText
        }

        // super.show runs last so every view is filled before the sheet appears.
        super.show()
    }

    /**
     * The clicked view is compared by equality with the two cached buttons. Any click that reaches
     * here closes the sheet after the listener, if set, has run.
     */
    override fun onClick(v: View) {
        when (v) {
            positiveButton -> actionListener?.onPositiveClick()
            negativeButton -> actionListener?.onNegativeClick()
        }
        closeSheet()
    }

    /**
     * This is the single close path used by both the back key and the button clicks.
     */
    fun closeSheet() {
        dismiss()
    }

}

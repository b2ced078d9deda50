package com.baidu.newapp.pay.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.baidu.searchbox.skin.callback.NightModeChangeListener

class UnlockRootBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), NightModeChangeListener {

    private val paint = Paint().apply { color = Color.WHITE }
    private val destRect = Rect()
    private val srcRect = Rect()
    private var background: Bitmap? = null

    init {
        updateBounds()
    }

    /**
     * A drawable that is not a BitmapDrawable leaves background null, so nothing is drawn.
     */
    fun loadBackground() {
        val drawable = ResourcesCompat.getDrawable(resources, 2131362175, null)
        background = (drawable as? BitmapDrawable)?.bitmap
    }

    fun updateBounds() {
        loadBackground()
        srcRect.left = 0
        srcRect.top = 0
        srcRect.right = background?.width ?: 0
        srcRect.bottom = background?.height ?: 0
        // destRect is not touched here, so a changed bitmap size only takes effect after the next
        // layout pass.
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        val bitmap = background
        if (bitmap != null && canvas != null) {
            // Drawn before super.dispatchDraw, so children paint over the bitmap.
            canvas.drawBitmap(bitmap, srcRect, destRect, paint)
        }
        super.dispatchDraw(canvas)
    }

    // Anchors the background bitmap to the top-right corner of the view
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        destRect.right = r - l
        destRect.top = 0
        // The destination has the same size as the source, so the bitmap is not scaled. For
        // example, a 300x200 bitmap in a view 1080 wide gives left 780 and bottom 200.
        destRect.left = (r - l) - srcRect.width()
        destRect.bottom = srcRect.height()
    }

    override fun onNightModeChanged(nightMode: Boolean) {
        updateBounds()
    }

}

/*
 * Draws a row of colored bars that either sit still as dots or pulse with the reported volume.
 * Setting state 2 starts a Timer that requests a redraw every 50 ms and a ValueAnimator that
 * swings amplitude up and down. Each onDraw scales that amplitude by a factor picked from the
 * latest volume and gives the result to the first and last bars. Inner bars copy the extents other
 * bars held before this frame, so those heights reach the inner bars a frame or more later. Bars
 * are built in onSizeChanged, and colors come from the skin resolver and are reloaded on skin
 * changes.
 */
package com.baidu.newapp.widget.volume

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

import wave.WaveBar

import skin.SkinCallbackRegistry
import skin.SkinChangeListener
import skin.SkinColorResolver

import com.baidu.newapp.base.skin.SkinChangeType

import util.vdp2px

import java.util.Timer
import java.util.TimerTask

class SoundWaveView : View, SkinChangeListener {

    private var viewWidth = 0
    private var viewHeight = 0

    private var amplitude = 0f

    /**
     * Written by setVolume from any thread and read on the UI thread through percent in drawBars,
     * hence volatile.
     */
    @Volatile
    private var volume = 0

    private var updateTask: TimerTask? = null
    private var timer: Timer? = null
    private var amplitudeAnimator: ValueAnimator? = null

    // -1：未设置，1：圆点，2：竖条
    var state = -1
        set(value) {
            // Cancelling first means leaving state 2 stops the timer and animator; any value other
            // than 1 or 2 draws nothing, because drawDots and drawBars each return early.
            if (value == field) return
            field = value
            cancelUpdates()
            when (value) {
                1 -> invalidate()
                2 -> {
                    startTimer()
                    startAmplitudeAnimation()
                }

                else -> {}
            }
        }
    private var bars = mutableListOf<WaveBar>()
    private var barCount = 5
    private var barWidth = 5.53f.vdp2px
    private var cornerRadius = 3.vdp2px
    private var barGap = 6.vdp2px
    private var barHeights = listOf(38.vdp2px, 30.vdp2px, 34.vdp2px, 30.vdp2px, 38.vdp2px)
    private var paint = Paint()

    private var forceChangeSkin = false

    /**
     * Initialized after forceChangeSkin, so this first load always resolves with forceChangeSkin
     * false.
     */
    private var colors: MutableList<Int> = loadColors()

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    fun init(attrs: AttributeSet?, defStyle: Int) {
        paint.isAntiAlias = true
    }

    fun setForceChangeSkin(forceChangeSkin: Boolean) {
        this.forceChangeSkin = forceChangeSkin
        refreshColors()
    }

    fun setColors(colors: List<Int>) {
        // A list whose size differs from barCount is ignored, which keeps one color per bar; bars
        // built later by createBars also read this list.
        if (colors.size != barCount) return
        this.colors.clear()
        this.colors.addAll(colors)
        for ((index, bean) in bars.withIndex()) {
            bean.color = this.colors[index % this.colors.size]
        }
        invalidate()
    }

    /**
     * Returns one resolved color per bar, in bar order, using the current forceChangeSkin value.
     */
    fun loadColors(): MutableList<Int> {
        val skinModelType = SkinChangeType.MODEL_4
        return mutableListOf(
            SkinColorResolver.resolveColor(
                2131101223,
                skinModelType,
                forceChangeSkin
            ),
            SkinColorResolver.resolveColor(
                2131101224,
                skinModelType,
                forceChangeSkin
            ),
            SkinColorResolver.resolveColor(
                2131101225,
                skinModelType,
                forceChangeSkin
            ),
            SkinColorResolver.resolveColor(
                2131101226,
                skinModelType,
                forceChangeSkin
            ),
            SkinColorResolver.resolveColor(
                2131101227,
                skinModelType,
                forceChangeSkin
            ),
        )
    }

    fun layoutBar(bean: WaveBar, index: Int) {
        // In the odd case the middle bar sits on the center; with 5 bars, index 0 lies
        // 2*(barWidth+barGap) left of it. In the even case the two middle bars sit half a gap plus
        // half a width on either side of the center.
        val viewCenterX = viewWidth / 2
        val viewCenterY = viewHeight / 2.0f
        if (barCount % 2 == 1) {
            bean.center = PointF(
                viewCenterX + (index - barCount / 2) * (barWidth + barGap),
                viewCenterY
            )
        } else {
            val centerX = when {
                index < barCount / 2 ->
                    viewCenterX - (barCount / 2 - index - 1) * (barGap + barWidth) - (barGap / 2.0f + barWidth / 2.0f)

                else ->
                    viewCenterX + (index - barCount / 2) * (barGap + barWidth) + (barGap / 2.0f + barWidth / 2.0f)
            }
            bean.center = PointF(centerX, viewCenterY)
        }
        // Starts each bar as a barWidth square around its center, so it looks like a dot until
        // drawBars sets real extents.
        bean.left = bean.center?.x!! - barWidth / 2.0f
        bean.right = bean.center?.x!! + barWidth / 2.0f
        bean.top = bean.center?.y!! - barWidth / 2.0f
        bean.bottom = bean.center?.y!! + barWidth / 2.0f

        // minTop and maxBottom bound this bar vertically to its own height from barHeights, and
        // drawing clamps to them.
        bean.minTop = viewHeight / 2.0f - bean.height / 2.0f
        bean.maxBottom = viewHeight / 2.0f + bean.height / 2.0f
    }

    fun createBars() {
        // Rebuilds every bar from scratch for the current size; colors and heights are picked by
        // index modulo their list sizes.
        bars.clear()
        for (i in 0 until barCount) {
            val bean = WaveBar(
                dotSize = barWidth,
                color = colors[i % colors.size],
                height = barHeights[i % barHeights.size]
            )
            layoutBar(bean, i)
            bars.add(bean)
        }
    }

    fun startTimer() {
        updateTask = UpdateTask(this)
        // A new Timer is created each time because a cancelled java.util.Timer cannot schedule
        // again.
        timer = Timer()
        timer?.schedule(updateTask, 0, 50)
    }

    fun startAmplitudeAnimation() {
        amplitudeAnimator?.cancel()
        // With REVERSE, INFINITE and 300 ms, amplitude rises from barWidth to 1.5*barWidth and
        // falls back every 600 ms.
        val animator = ValueAnimator.ofFloat(barWidth, 1.5f * barWidth)
        amplitudeAnimator = animator
        animator.addUpdateListener {
            amplitude = it.animatedValue as Float
        }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 300L
        animator.start()
    }

    fun setVolume(volume: Int) {
        this.volume = volume
    }

    fun drawDots(canvas: Canvas?) {
        if (state != 1) return
        for (i in 0 until barCount) {
            val bean = bars[i]
            paint.color = bean.color
            canvas?.drawCircle(
                bean.center?.x!!,
                bean.center?.y!!,
                bean.dotSize / 2.0f,
                paint
            )
        }
    }

    fun drawBars(canvas: Canvas?) {
        if (state != 2) return
        //根据音量计算振幅
        val volumeAmplitude = amplitude * percent
        // Keeps a bar from ever being shorter than a dot. Example: amplitude 8 at volume 45 gives
        // 8*2.8 = 22.4, which is then clamped to the bar's height range.
        val finalAmplitude = if (volumeAmplitude < barWidth) {
            barWidth
        } else {
            volumeAmplitude
        }
        //绘制两边竖条
        for (i in barCount - 1 downTo 1) {
            val bean = bars[i]
            paint.color = bean.color
            var index = i - 1
            if (i > barCount / 2) {
                index = barCount - i
            }
            bean.top = bars[index].top
            bean.bottom = bars[index].bottom
            val top = if (bean.top < bean.minTop) bean.minTop else bean.top
            val bottom = if (bean.bottom > bean.maxBottom) bean.maxBottom else bean.bottom
            canvas?.drawRoundRect(
                bean.left,
                top,
                bean.right,
                bottom,
                cornerRadius,
                cornerRadius,
                paint
            )
        }

        //绘制首尾两根竖条
        val firstBean = bars.first()
        paint.color = firstBean.color
        // Only the first and last bars follow the live amplitude directly.
        firstBean.top = viewHeight / 2 - finalAmplitude / 2
        firstBean.bottom = viewHeight / 2 + finalAmplitude / 2
        val top = if (firstBean.top < firstBean.minTop) firstBean.minTop else firstBean.top
        val bottom =
            if (firstBean.bottom > firstBean.maxBottom) firstBean.maxBottom else firstBean.bottom
        canvas?.drawRoundRect(
            firstBean.left,
            top,
            firstBean.right,
            bottom,
            cornerRadius,
            cornerRadius,
            paint
        )

        val lastBean = bars.last()
        paint.color = lastBean.color
        val leftTop = viewHeight / 2 - finalAmplitude / 2
        val rightBottom = viewHeight / 2 + finalAmplitude / 2
        lastBean.top = leftTop
        lastBean.bottom = rightBottom
        val lastTop = if (leftTop < firstBean.minTop) firstBean.minTop else leftTop
        val lastBottom =
            if (rightBottom > firstBean.maxBottom) firstBean.maxBottom else rightBottom
        canvas?.drawRoundRect(
            lastBean.left,
            lastTop,
            lastBean.right,
            lastBottom,
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SkinCallbackRegistry.register(this, this)
        // Detaching cancelled the timer and animator, so state 2 restarts them here; cancelling
        // first avoids leaving an older timer running.
        if (state == 2) {
            cancelUpdates()
            startTimer()
            startAmplitudeAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the register call in onAttachedToWindow, so skin callbacks arrive only while
        // the view is attached.
        SkinCallbackRegistry.unregister(this)
        cancelUpdates()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are skipped; bar positions depend on the view size, so the bars are rebuilt
        // whenever the size is accepted.
        if (w > 0 && h > 0 && viewWidth != w && viewHeight != h) {
            viewWidth = w
            viewHeight = h
            createBars()
        }
    }

    /**
     * 设置换肤
     */
    override fun onSkinModelChanged(oldModelId: String, newModelId: String) {
        // Reloads the colors for the new skin and repaints.
        refreshColors()
    }

    fun cancelUpdates() {
        timer?.cancel()
        updateTask?.cancel()
        // cancel stops the timer thread, and purge drops the cancelled task from its queue.
        timer?.purge()
        amplitudeAnimator?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Only one of these draws anything, according to state.
        drawDots(canvas)
        drawBars(canvas)
    }

    fun refreshColors() {
        // Uses the current forceChangeSkin, so a call through setForceChangeSkin resolves with the
        // new flag.
        colors = loadColors()
        for ((index, bean) in bars.withIndex()) {
            bean.color = colors[index % colors.size]
        }
        invalidate()
    }

    /**
     * 音量区间对应的振幅系数
     */
    private val percent: Float
        get() = when (volume) {
            in 0..5 -> 1f
            in 5..10 -> 2f
            in 11..20 -> 2.2f
            in 21..30 -> 2.4f
            in 31..40 -> 2.6f
            in 41..50 -> 2.8f
            in 51..60 -> 3f
            in 61..70 -> 3.2f
            in 71..80 -> 3.4f
            in 81..90 -> 3.6f
            else -> 4f
        }

    // 定时刷新竖条绘制
    private class UpdateTask(private val view: SoundWaveView) : TimerTask() {
        /**
         * Runs on the Timer thread, so it uses postInvalidate rather than invalidate.
         */
        override fun run() {
            view.postInvalidate()
        }
    }

    companion object
}

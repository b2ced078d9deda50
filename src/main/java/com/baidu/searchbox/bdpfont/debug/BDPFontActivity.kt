/*
 * Debug screen that previews a named numeric font. onCreate inflates the layout, gives two keyword
 * views the typeface returned for a null font name and two custom views the named font, then
 * attaches a click listener to the show button. The companion's handleClick passes through to
 * updatePreviewText, which copies the input field's text into the preview view and applies the
 * same named font. Every view lookup goes through findCachedView.
 */
package com.baidu.searchbox.bdpfont.debug

import com.wantalk.dralatec.R

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import rm.ActivityClickListener
import app.font.FontLoader as FontProvider

class BDPFontActivity : Activity() {

    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_font)

        val keywordLabel = findCachedView(R.id.keywordLabel) as TextView?
        keywordLabel?.let {
            it.typeface = FontProvider.getTypeface(null)
        }

        val keywordHint = findCachedView(R.id.keywordHint) as TextView?
        keywordHint?.let {
            it.typeface = FontProvider.getTypeface(null)
        }

        val customLabel = findCachedView(R.id.customLabel) as TextView?
        customLabel?.let{
            it.typeface = FontProvider.getTypeface("baidunumber-Medium")
        }

        val customValue = findCachedView(R.id.customValue) as TextView?
        customValue?.let {
            it.typeface = FontProvider.getTypeface("baidunumber-Medium")
        }

        // 点击按钮，用数字字体展示输入内容
        val show = findCachedView(R.id.show) as Button?
        show?.let {
            it.setOnClickListener(ActivityClickListener(this))
        }
    }

    // 按 id 缓存已查找到的视图
    fun findCachedView(resourceId: Int): View? {
        // A view found once is stored by id. A lookup that returns null is not stored, so a
        // missing id is searched again on every call.
        val resultView = viewCache[resourceId] ?: findViewById(resourceId)
        resultView?.let {
            viewCache[resourceId] = it
        }
        return resultView
    }

    companion object {
        @JvmStatic
        fun handleClick(activity: BDPFontActivity, view: View) {
            updatePreviewText(activity, view)
        }

        @JvmStatic
        fun updatePreviewText(activity: BDPFontActivity, view: View) {
            (activity.findCachedView(R.id.inputField) as EditText?)?.text?.let {
                // 赋值
                (activity.findCachedView(R.id.previewText) as TextView?)?.text = it
                // 更改字体
                (activity.findCachedView(R.id.previewText) as TextView?)?.typeface =
                    FontProvider.getTypeface("baidunumber-Medium")
            }
        }
    }
}

package com.baidu.searchbox.discovery.picture.utils

import android.widget.TextView
import selectpopup.SelectHelper
import tips.TipBuilder

object ExposureReporter {
    /**
     * @param textView 目标文本视图
     * @param tag 标签
     * @param page 页面
     */
    fun reportExposure(textView: TextView, tag: String, page: String) {
        (SelectHelper(textView)).apply {
            // Selection is enabled first, so TipBuilder receives an already-enabled helper.
            enabled = true
        }.let {
            TipBuilder(tag, page).show(it)
        }
    }

}

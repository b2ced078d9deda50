/*
 * Supplies the LayoutInflater for the given context as a lazy initializer.
 */
package com.baidu.dralatec.list.template

import android.content.Context
import android.view.LayoutInflater

class InflaterProvider(
    private val context: Context
) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater {
        return LayoutInflater.from(context)
    }
}

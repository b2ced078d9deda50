/*
 * Vertical menu entry that inflates its child layout into itself when constructed, binds the icon
 * and label views, then shows values given to setData.
 */
package com.baidu.newapp.browser.landing.ability.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class MenuItemView : LinearLayout{

    /**
     * Delegates with null attributes, so both constructors run the same setup.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.orientation = VERTICAL
        setBackgroundResource(2131363336)
        LayoutInflater.from(context).inflate(2132213928, this, true)
        iconView = findViewById(2131428620)
        nameView = findViewById(2131430073)
    }

    lateinit var iconView: ImageView


    lateinit var nameView: TextView


    /**
     * iconRes is a drawable resource id; name replaces the label text.
     */
    fun setData(iconRes: Int, name: String) {
        iconView.setImageResource(iconRes)
        nameView.text = name
    }

}

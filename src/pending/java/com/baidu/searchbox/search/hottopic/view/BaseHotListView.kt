/*
 * Base for hot-list widgets: inflates a layout chosen by the subclass that holds a title, a
 * RecyclerView and a "more" row, and fills the list through an adapter and a decoration built from
 * type. Subclasses supply the layout, sizes and type, and may hook onInitialized, which runs last
 * in initViews. setData shows or hides the whole view and rebinds the more-row click, while
 * updateFontSizeUI reapplies the text appearance, the decoration font size and the more-icon size.
 */
package com.baidu.searchbox.search.hottopic.view

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.ActionClickListener
import app.ui.ViewSizeUtils
import ui.applyTouchEffect
import listadapter.ContainerClickListener
import listdecoration.DispatchController
import textstyle.setTxtActionTextAppearance
import com.baidu.searchbox.search.hottopic.model.HotListBean
import appcontext.AppContextHolder

abstract class BaseHotListView : FrameLayout {
    abstract val type: Int
    abstract val backgroundRes : Drawable?
    abstract val inflateResId: Int
    private var titleView: TextView? = null
    private var recyclerView : RecyclerView? = null
    private var moreContainer: LinearLayout? = null
    private var moreText: TextView? = null
    private var moreIcon: ImageView? = null
    abstract val lookMorePaddingTop : Int
    abstract val lookMorePaddingBottom : Int
    abstract val titleSizeResId : Int
    var clickMoreCallBack: ((HotListBean?) -> Unit)? = null
    // The getter returns this view's own field; the setter only forwards the value to the adapter
    var openWithNewWindow: Int = 0
        set(value) {
            adapter.openWithNewWindow = value
        }
    // The getter returns this view's own field; the setter only forwards the value to the adapter
    var clickItemCallBack: ((position: Int, itemData: HotListBean.ItemInfo?) -> Unit)? = null
        set(value) {
            adapter.clickItemCallBack = value
        }
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int ) : super(context, attrs, defStyleAttr) {
        initViews()
    }
    protected open fun onInitialized() {}
    /**
     * Property initializers, including moreIconSize further down, run before any constructor body,
     * so adapter, itemDecoration and moreIconSize already exist when initViews uses them.
     */
    private val adapter = ContainerClickListener(type)
    private val itemDecoration = DispatchController(type)
    open fun initViews() {
        LayoutInflater.from(context).inflate(inflateResId, this, true)
        titleView = findViewById(R.id.search_hot_list_title)
        titleView?.let { textView ->
            textView.setTxtActionTextAppearance(
                0,
                titleSizeResId
            )
        }
        // This is the same adapter instance that setData and the openWithNewWindow and
        // clickItemCallBack setters write to.
        recyclerView = findViewById<RecyclerView?>(R.id.search_hot_list_rv)?.apply {
            adapter = this@BaseHotListView.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(itemDecoration)
        }
        moreContainer = findViewById<LinearLayout?>(R.id.search_hot_list_more)?.apply {
            setPadding(0, lookMorePaddingTop, 0, lookMorePaddingBottom)
        }
        moreContainer?.let { linearLayout ->
            linearLayout.applyTouchEffect()
        }
        moreText = findViewById(R.id.search_hot_list_more_tv)
        moreIcon = findViewById<ImageView?>(R.id.search_hot_list_more_iv)?.apply {
            setImageDrawable(this@BaseHotListView.context.resources.getDrawable(R.drawable.search_hot_list_more_arrow))
        }
        // Sizes the more row once at construction; updateFontSizeUI calls it again later.
        updateMoreStyle()
        onInitialized()
    }

    /**
     * Read in pixels from the app context; updateMoreStyle uses it for both width and height, so
     * the icon stays square.
     */
    private val moreIconSize = AppContextHolder.getAppContext().resources.getDimension(R.dimen.search_hot_list_corner_radius)
    open fun updateFontSizeUI(isUpdateItemView: Boolean = true) {
        titleView?.let { textView ->
            textView.setTxtActionTextAppearance(
                0,
                titleSizeResId
            )
        }
        itemDecoration.updateFontSize()
        // When false, only the title, the decoration and the more row are restyled; rows already
        // bound keep their old look until they are rebound.
        if(isUpdateItemView){
            recyclerView?.adapter?.notifyDataSetChanged()
        }
        updateMoreStyle()
    }
    private fun updateMoreStyle() {
        moreText?.setTxtActionTextAppearance(0, R.dimen.search_hot_list_title_size)
        ViewSizeUtils.setViewSize(
            moreIcon,
            ViewSizeUtils.toScaledPixels(moreIconSize),
            ViewSizeUtils.toScaledPixels(moreIconSize)
        )
    }

    /**
     * Null or invalid data hides the whole view and leaves the adapter's previous data in place;
     * only valid data replaces it and refreshes the list.
     */
    fun setData(data: HotListBean?) {
        if (data?.isValid() == true) {
            visibility = View.VISIBLE
            adapter.data = data
            recyclerView?.adapter?.notifyDataSetChanged()
        } else {
            visibility = View.GONE
        }
        // The listener is replaced on each call and captures this call's data, so the more row
        // acts on the latest bean, even a null one.
        moreContainer?.setOnClickListener {
            // The flag is read at click time, so changing it after setData still takes effect; the
            // callback runs whether or not the jump happens.
            if(canJumpTalosWithScheme){
                ActionClickListener.jumpWithScheme(context, data?.moreUrl)
            }
            clickMoreCallBack?.invoke(data)
        }
    }

    var canJumpTalosWithScheme = true
}

/*
 * Collects the styling values for a follow button, each held as a pair whose meaning comes from
 * its setter's parameters: follow then unfollow for stateIcons and flagState, and width then
 * height for minSize and iconSize. Each chained setter replaces a whole pair and returns the same
 * builder. build passes the builder to FollowButtonStyle, which reads every field once.
 * cornerRadii, stroke, offset and placeholderDrawable have no setter, so they are assigned
 * directly before build.
 */
package app.follow.state

import android.graphics.drawable.Drawable

class FollowButtonBuilder {

    @JvmField var padding: Pair<Int, Int> = Pair(0, 0)
    @JvmField var margin: Pair<Int, Int> = Pair(0, 0)
    @JvmField var stateIcons: Pair<Drawable?, Drawable?> =
        Pair(null, null)
    @JvmField var cornerRadius: Pair<Float, Float> = Pair(0f, 0f)
    /**
     * Each array starts as eight zeros, and the same two arrays go into every style built from
     * this builder.
     */
    @JvmField var cornerRadii: Pair<FloatArray, FloatArray> =
        Pair(FloatArray(8), FloatArray(8))
    @JvmField var flagState: Pair<Boolean, Boolean> =
        Pair(true, true)
    @JvmField var minSize: Pair<Int, Int> = Pair(0, 0) // width, height
    @JvmField var iconSize: Pair<Int, Int> = Pair(0, 0)
    @JvmField var stroke: Pair<Int, Int> = Pair(0, 0)
    @JvmField var offset: Pair<Int, Int> = Pair(0, 0)
    /**
     * Starts as an empty mutable map, but setExtraParams stores the caller's map as given, not a
     * copy.
     */
    @JvmField var extraParams: Map<String, String> =
        mutableMapOf()
    @JvmField var shadowOffset: Pair<Float, Float> =
        Pair(0f, 0f)
    @JvmField var placeholderDrawable: Drawable?=null
    /**
     * 设置图标尺寸
     */
    fun setIconSize( w: Int, h: Int): FollowButtonBuilder {
        // A copy that replaces both components equals Pair(w, h), so setIconSize(24, 24) makes
        // iconSize (24, 24).
        iconSize=iconSize.copy(first = w, second = h)
        return this
    }

    /**
     * Can be called more than once. Setters swap in new pairs, so later calls affect only styles
     * built afterwards, apart from the shared arrays and map.
     */
    fun build():FollowButtonStyle
    {
        return FollowButtonStyle(this)
    }

    fun setStateIcons(follow: Drawable, unFollow: Drawable): FollowButtonBuilder {
        stateIcons=stateIcons.copy(first = follow, second = unFollow)
        return this
    }

    /**
     * 设置内边距
     */
    fun setPadding(padding: Int, margin: Int): FollowButtonBuilder {
        // The argument named margin goes into padding's second component, and the margin field is
        // left unchanged.
        this.padding=this.padding.copy(first = padding, second = margin)
        return this
    }

    /**
     * 设置外边距
     */
    fun setMargin(padding: Int, margin: Int): FollowButtonBuilder {
        // Both arguments go into margin, and padding is left unchanged.
        this.margin=this.margin.copy(first = padding, second = margin)
        return this
    }



    /**
     * 设置圆角半径
     */
    fun setCornerRadius( p:Float, m:Float): FollowButtonBuilder {
        cornerRadius=cornerRadius.copy(first = p, second = m)
        return this
    }

    /**
     * 设置标志状态
     */
    fun setFlagState( followIsDark: Boolean, unFollowIsDark: Boolean): FollowButtonBuilder {
        flagState=flagState.copy(first = followIsDark, second =unFollowIsDark )
        return this
    }



    /**
     * 设置最小尺寸
     */
    fun setMinSize( w: Int, h: Int): FollowButtonBuilder {
        minSize=minSize.copy(first = w, second = h)
        return this
    }

    /**
     * 设置扩展参数
     */
    fun setExtraParams(map: Map<String, String>): FollowButtonBuilder {
        this.extraParams = map
        return this
    }

    /**
     * 设置阴影偏移
     */
    fun setShadowOffset( w: Float, h: Float): FollowButtonBuilder {
        this.shadowOffset= this.shadowOffset.copy(first = w, second = h)
        return this
    }

}

/*
 * Holds the mutable settings for one bottom bar element. By default the element is hidden,
 * unclickable, unfocusable and unanimated, with weight zero, left alignment and fixed-space width,
 * and it shows both icon and text.
 */
package toolbar.config

import com.baidu.searchbox.unifiedtoolbar.base.AlignmentType
import com.baidu.searchbox.unifiedtoolbar.base.BottomBarElementID
import com.baidu.searchbox.unifiedtoolbar.base.FillWidthStyle

class BottomBarElementConfig(private val elementId: BottomBarElementID) {
    var shown = false
    var weight = 0
    var clickable = false
    var fillWidth: FillWidthStyle = FillWidthStyle.FixedSpace
    var alignment: AlignmentType =AlignmentType.LEFT
    var showIcon = true
    var showText = true
    var animated = false
    var focusable = false
}

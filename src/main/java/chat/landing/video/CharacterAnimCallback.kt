/*
 * Adapts the character view's animation-end callback, which takes an animated flag and a style,
 * into a call to the owning controller's notifyAnimStyle.
 */
package chat.landing.video

import com.baidu.dralatec.chat.landing.bg.widget.IxvaTraBgCharacterView

/**
 * 角色动画结束回调
 * 通知动画结束事件
 */
class CharacterAnimCallback(private val owner: TheaterBgController) : (Boolean, IxvaTraBgCharacterView.AnimStyle) -> Unit {

    fun dispatchAnimEnd(animated: Boolean, animStyle: IxvaTraBgCharacterView.AnimStyle) {
        owner.notifyAnimStyle(animated, animStyle)
    }

    override fun invoke(animated: Boolean, style: IxvaTraBgCharacterView.AnimStyle) {
        dispatchAnimEnd(animated, style)
    }
}

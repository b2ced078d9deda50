/*
 * Supplies the lazy initializer for the controller's theater view, building it with the owner's
 * context and registering the animation-end adapter.
 */
package chat.landing.video

import com.baidu.dralatec.chat.landing.bg.IxvaTraTheaterBgView

class TheaterBgViewFactory(private val owner: TheaterBgController) : () -> IxvaTraTheaterBgView {

    override fun invoke(): IxvaTraTheaterBgView {
        return IxvaTraTheaterBgView(owner.context).apply {
            setCharacterAnimEndCallback(CharacterAnimCallback(owner))
        }
    }
}

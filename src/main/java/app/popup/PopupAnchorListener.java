/*
 * Positions an AnchorPopup beside its anchor view the first time the popup's root view is about to
 * draw. The listener unregisters itself and copies the root view's measured width and height into
 * the popup. It then starts the menu container animation and moves the popup with update, using
 * offsets derived from the anchor's location, the screen width and fixed dp margins.
 */
package app.popup;

import com.wantalk.dralatec.R;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.android.util.devices.DeviceUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class PopupAnchorListener implements ViewTreeObserver.OnPreDrawListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AnchorPopup popup;
    public View anchor;

    public PopupAnchorListener(AnchorPopup popup, View anchor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = popup;
            args[1] = anchor;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.popup = popup;
        this.anchor = anchor;
    }

    @Override
    public boolean onPreDraw() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Removing the listener first makes this run only once; otherwise the layout change from
        // update below would fire it again on every pre-draw.
        popup.getPopupRootView().getViewTreeObserver().removeOnPreDrawListener(this);

        popup.setWidth(popup.getPopupRootView().getWidth());
        popup.setHeight(popup.getPopupRootView().getHeight());

        Animation anim = AnimationUtils.loadAnimation(anchor.getContext(),
                R.anim.fastgame_menu_container_anim);
        popup.getPopupRootView().startAnimation(anim);

        // Align the popup's right edge with the anchor once its size is known.
        int viewLocation[] = popup.getViewLocation(anchor);
        int offsetX = viewLocation[0];
        // Example: with an anchor x of 900, a screen width of 1080 and a popup width of 300, this
        // gives 900 - 780 = 120; adding 11.6 dp (about 35 px at density 3) gives 155, which is
        // passed to update as -155.
        offsetX -= (popup.getScreenWidth() - popup.getWidth());

        offsetX = offsetX + DeviceUtils.ScreenInfo.dp2px(anchor.getContext(), 11.6f);
        int offsetY = DeviceUtils.ScreenInfo.dp2px(anchor.getContext(), 6.0f);
        popup.update(anchor, -offsetX, -offsetY, popup.getWidth(), popup.getHeight());
        // Returning true lets the current frame draw.
        return true;
    }
}

/*
 * Animator update listener that, on every update, passes its CoinRechargePopup and the
 * ValueAnimator to CoinRechargePopup.updateMaskAlpha; a non-null interceptor result skips that
 * call. The popup is fixed at construction.
 */
package app.recharge;

import android.animation.ValueAnimator;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final CoinRechargePopup owner;

    public ProgressAnimationListener(CoinRechargePopup popup) {
        owner = popup;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, animation) == null) {
            CoinRechargePopup.updateMaskAlpha(owner, animation);
        }
    }
}

/*
 * Click listener tied to one position of a PayModeAdapter; each click passes the stored index and
 * the clicked view to owner.onItemClick, unless the interceptor returns non-null.
 */
package app.recharge;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class RechargeButtonClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final PayModeAdapter owner;
    /**
     * Set once at construction; it does not follow later changes to the item's position.
     */
    public final int index;

    public RechargeButtonClickListener(int index, PayModeAdapter owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            owner.onItemClick(index, v);
        }
    }

}

/*
 * Adapts a CompoundButton check-state callback to CheckedHandler.handleCheckedChanged, passing
 * along the handler given at construction.
 */
package listeners;

import android.widget.CompoundButton;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final CheckedHandler handler;

    public CheckedChangeListener(CheckedHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result means the handler is not called; otherwise the handler
        // gets the button and its new checked state.
        if (interceptable == null || interceptable.invokeLZ(1048576, this, compoundButton, isChecked) == null) {
            CheckedHandler.handleCheckedChanged(this.handler, compoundButton, isChecked);
            return;
        }
    }
}

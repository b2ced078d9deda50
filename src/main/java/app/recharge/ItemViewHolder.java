/*
 * Holds the container layout and the title and value text views of one item; callers set and read
 * these fields, and the constructor assigns none of them.
 */
package app.recharge;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class ItemViewHolder {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LinearLayout container;
    public TextView titleView;
    public TextView valueView;

    public ItemViewHolder() {
        // If the interceptor is set, it is asked first; when the flag it leaves has its lowest bit
        // set, it runs the constructor body with this instance as target, and the constructor
        // returns at once.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}

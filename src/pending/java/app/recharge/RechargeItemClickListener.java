/*
 * Item click listener bound to one RechargePanelView; each row click passes the parent, the row
 * view, the position and the id to RechargePanelView.handleItemClick.
 */
package app.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.newapp.pay.RechargePanelView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class RechargeItemClickListener implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final RechargePanelView panel;

    public RechargeItemClickListener(RechargePanelView panelView) {
        panel = panelView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Interceptable interceptable = $ic;
        // Only when an interceptor is installed are the four arguments packed into an Object array
        // for it, with position and id boxed; a non-null return skips the panel call.
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{parent, view, position, id}) == null) {
            RechargePanelView.handleItemClick(panel, parent, view, position, id);
        }
    }
}

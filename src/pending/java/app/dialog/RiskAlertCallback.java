/*
 * Implements ResultCallback for the alert case. A result stores the returned id under "passVerify"
 * in the channel list's user parameters, and a cancel ends the flow through reportAndFinish with a
 * fixed reason. Unlike RiskPassCallback, onResult neither notifies the controller nor finishes
 * anything.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.poly.widget.ChannelListView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class RiskAlertCallback implements ResultCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public RiskController cashier;
    public ChannelListView channelList;

    /**
     * 构造函数
     *
     * @param cashier     RiskController
     * @param channelList ChannelListView
     */
    public RiskAlertCallback(RiskController cashier, ChannelListView channelList) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{cashier, channelList};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // A hook that raises bit 1 of the flag takes over construction, and cashier and
            // channelList stay unassigned by this body.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.cashier = cashier;
        this.channelList = channelList;
    }

    @Override
    public void onResult(Activity activity, String unionId) {
        Interceptable interceptable = $ic;
        // invokeLL passes both arguments to the hook; a non-null result skips the default body.
        if (interceptable == null || interceptable.invokeLL(1048576, this, activity, unionId) == null) {
            // With a null channelList, the id is simply dropped and the method does nothing.
            if (this.channelList != null) {
                this.channelList.getUserParam().putString("passVerify", unionId);
            }
        }
    }

    @Override
    public void onCancel(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, activity) == null) {
            // The reason is a fixed string rather than getErrorMessage(), so this path reports the
            // same text whatever the controller's state is.
            this.cashier.reportAndFinish(activity, "risk error logic type factor alert");
        }
    }
}

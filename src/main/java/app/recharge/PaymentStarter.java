package app.recharge;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * 支付启动器抽象接口
 */
public interface PaymentStarter {

    /**
     * Takes three separate callbacks for close, remote close and error. Only the close callback
     * receives an argument.
     */
    void startPayment(Context context,
                      List items,
                      List displayItems,
                      JSONObject callbackPayNode,
                      Function1 onCloseCallback,
                      Function0 onRemoteCloseCallback,
                      Function0 onErrorCallback);
}

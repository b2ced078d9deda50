/*
 * Contract for starting a payment from a context, the products, the pay-mode entries shown and a
 * JSON callback node; three Kotlin callbacks report a close carrying an integer, a remote close,
 * and an error.
 */
package app.recharge;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import recharge.RechargeProduct;

/**
 * 支付启动器抽象接口
 */
public interface PaymentStarter {

    void startPayment(Context context,
                      List<RechargeProduct> items,
                      List<PayModeInfo> displayItems,
                      JSONObject callbackPayNode,
                      Function1<Integer, Unit> onCloseCallback,
                      Function0<Unit> onRemoteCloseCallback,
                      Function0<Unit> onErrorCallback);
}

/*
 * Exercises the pay bridge by calling named actions on a PayPage harness against a stub API
 * server, then checking three things: the panel's views, the orders the server recorded and what
 * the page answered or toasted. Each test gets a fresh server seeded with the same two coin packs,
 * so order lists start empty. Pay flows open the cashier first, which PayPage.payAtCashier drives.
 * Screens the app starts for a channel are built by hand from the recorded intents, and their
 * lifecycle is stepped to act out a return from another app. In the JSON answer, data.code is -1
 * when unpaid and 0 when paid.
 */
package com.wantalk.dralatec.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestViews;
import com.wantalk.dralatec.TestServer;

import com.baidu.newapp.wxapi.WXPayEntryActivity;
import com.baidu.poly.wallet.paychannel.ChinaPayAgentActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import paysdk.CashierActivity;
import stubserver.ApiServer;
import stubserver.PayRoutes;

/**
 * A web page's newpay bridge actions: the recharge panel lists the server's coin packs, and a pay
 * request creates the order on the server and goes through the cashier to the chosen channel, whose
 * SDK stand-in (Alipay) leaves it unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargePanelTest {
    /**
     * Started in setUp and stopped in tearDown for every test, so the orders and products one test
     * sees never come from another.
     */
    private ApiServer api;
    /**
     * Harness for the web page whose bridge actions are called. Its activity is where the toasts
     * are looked up.
     */
    private PayPage page;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
        // Pack 1001 costs 600 cents for 60 coins and 1002 costs 3000 cents for 300 coins. The grid
        // test relies on this order (positions 0 and 1), and sixtyCoins relies on 1001's price.
        api.pay.add(product("1001", 600, 60));
        api.pay.add(product("1002", 3000, 300));
        // Built after the server starts because its URL is taken from api.baseUrl().
        page = new PayPage(api.baseUrl() + "/coins");
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * Prices are in cents, and the display name follows the coin count, so coins 60 gives "60
     * coins".
     */
    private static PayRoutes.Product product(String id, long cents, long coins) {
        PayRoutes.Product p = new PayRoutes.Product();
        p.productId = id;
        p.name = coins + " coins";
        p.sellingAmount = cents;
        p.virtualValue = coins;
        return p;
    }

    @Test
    public void panelListsServerPacksAndPaysTheChosenOne() throws Exception {
        // The action takes no payload, so null is passed. The action name must match the bridge's
        // spelling exactly.
        page.call("showPaymentPannel", null);
        // The panel is shown asynchronously once the packs are loaded, so the test waits for the
        // application to register a popup window.
        PayPage.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(panel);
        View root = panel.getContentView();
        GridView packs = root.findViewById(R.id.charge_menu_grid_view);
        // One grid cell per server product, so two here.
        assertEquals(2, packs.getAdapter().getCount());
        TextView confirm = root.findViewById(R.id.recharge_pay_confirm_btn);
        // The first pack starts selected: 600 cents is shown as ¥6.
        assertEquals("确认支付 ¥6", confirm.getText().toString());
        // the panel's titles, pay modes and coin packs are readable on their grounds
        TestViews.assertReadable(root);

        // Selecting position 1 picks the 3000-cent pack, and the button text follows to ¥30.
        packs.performItemClick(packs.getAdapter().getView(1, null, packs), 1, 0);
        assertEquals("确认支付 ¥30", confirm.getText().toString());
        confirm.performClick();
        PayPage.payAtCashier();
        // Both the server's order and the page's toast arrive only after the channel returns, so
        // the wait covers both.
        PayPage.await(() -> !api.pay.orders().isEmpty() && TestViews.toastIn(page.activity) != null);

        PayRoutes.Order order = api.pay.orders().get(0);
        assertEquals("1002", order.productId);
        assertEquals(3000, order.totalAmount);
        // The channel leaves the order unpaid, and the page reports that with the
        // create_order_failed string rather than a network error.
        assertEquals(PayRoutes.UNPAID, order.status);
        assertEquals(page.activity.getString(R.string.create_order_failed), TestViews.toastIn(page.activity));
    }

    @Test
    public void offlineConfirmAsksFirstThenPaysNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        page.call("showPaymentPannel", null);
        PayPage.await(() -> shadowOf(app).getLatestPopupWindow() != null);
        ViewGroup root = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        // the page behind the panel is dimmed by its mask, color_333333
        assertEquals(0xFF333333, ((ColorDrawable) root.getChildAt(0).getBackground()).getColor());

        // A null active network makes the confirm button's connectivity check see the device as
        // offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        root.findViewById(R.id.recharge_pay_confirm_btn).performClick();
        // Offline, confirming opens a reminder dialog instead of starting the payment.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(TestViews.find(dialog, TextView.class, app.getString(R.string.coin_recharge_network_error_desp)));
        TextView cancel = TestViews.find(dialog, TextView.class, app.getString(R.string.coin_recharge_remind_dialog_cancel_text));
        assertEquals(0xFF0F1624, cancel.getCurrentTextColor());

        // Choosing to continue tries anyway. The page then shows the network-failed toast, and the
        // server never receives an order.
        TestViews.find(dialog, TextView.class, app.getString(R.string.coin_recharge_remind_dialog_continue_text)).performClick();
        PayPage.await(() -> TestViews.toastIn(page.activity) != null);
        assertEquals(app.getString(R.string.item_list_network_failed_toast), TestViews.toastIn(page.activity));
        assertTrue("no order is made offline", api.pay.orders().isEmpty());
    }

    @Test
    public void payRequestCreatesTheOrderAndAnswersUnpaid() throws Exception {
        // sixtyCoins orders pack 1001, and only the chosenChannel string differs between the
        // channel tests.
        JSONObject pay = sixtyCoins("BAIDU-ALIPAY-WISE");
        page.call("startPay", pay);
        CashierActivity cashier = PayPage.payAtCashier();
        // Blocks until the page has posted its answer to the bridge call.
        page.awaitAnswer();

        assertEquals(1, api.pay.orders().size());
        assertEquals(600, api.pay.orders().get(0).totalAmount);
        assertTrue("the channel router closed the cashier", cashier.isFinishing());
        // -1 in data.code means the payment did not go through.
        assertEquals(-1, page.answer().getJSONObject("data").getInt("code"));
    }

    @Test
    public void walletPaymentIsAnsweredUnpaid() throws Exception {
        // Same flow as the previous test, through the wallet channel instead.
        JSONObject pay = sixtyCoins("BAIDU-BAIFUBAO-WISE");
        page.call("startPay", pay);
        CashierActivity cashier = PayPage.payAtCashier();
        page.awaitAnswer();

        // the wallet answers that nothing was paid, and the order on the server stays unpaid
        assertTrue("the channel router closed the cashier", cashier.isFinishing());
        assertEquals(PayRoutes.UNPAID, api.pay.orders().get(0).status);
        assertEquals(-1, page.answer().getJSONObject("data").getInt("code"));
    }

    @Test
    public void unionPayScreenLeftWithoutResultAnswersUnpaid() throws Exception {
        JSONObject pay = sixtyCoins("BAIDU-CHINAPAY-B2C");
        page.call("startPay", pay);
        PayPage.payAtCashier();
        // A one-element array lets the polling lambda hand the intent out, since lambdas only
        // capture effectively final locals.
        Intent[] toAgent = new Intent[1];
        PayPage.await(() -> (toAgent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChinaPayAgentActivity.class.getName(), toAgent[0].getComponent().getClassName());
        PayRoutes.Order order = api.pay.orders().get(0);
        // The channel receives the server's order id with a "t" prefix: order 5 would give "t5".
        assertEquals("t" + order.orderId, toAgent[0].getStringExtra("orderInfo"));
        // Robolectric only records started activities, so the channel screen is created and set up
        // from the recorded intent.
        ActivityController<ChinaPayAgentActivity> agent = Robolectric.buildActivity(ChinaPayAgentActivity.class, toAgent[0]).setup();
        assertNull("no answer while UnionPay pays", page.answer());

        // the user comes back from UnionPay, which gave the screen no result
        agent.pause().resume();
        page.awaitAnswer();
        assertTrue(agent.get().isFinishing());
        assertEquals(PayRoutes.UNPAID, order.status);
        assertEquals(-1, page.answer().getJSONObject("data").getInt("code"));
    }

    @Test
    public void digitalRmbWalletLeftAnswersUnpaid() throws Exception {
        JSONObject pay = sixtyCoins("BAIDU-BOC-DRMB-WISE");
        page.call("startPay", pay);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] toCashier = new Intent[1];
        // For this channel the cashier intent is taken directly, because the cashier then starts a
        // second activity the test inspects.
        PayPage.await(() -> (toCashier[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<CashierActivity> cashier = Robolectric.buildActivity(CashierActivity.class, toCashier[0]).setup();
        // The cashier hands off by starting a URI with the dcep scheme and stays open behind it.
        assertEquals("dcep", shadowOf(app).getNextStartedActivity().getData().getScheme());
        assertNull("no answer while the wallet pays", page.answer());

        // the user comes back from the wallet app to the cashier that stayed for it
        cashier.pause().stop().restart().start().resume();
        page.awaitAnswer();
        assertTrue(cashier.get().isFinishing());
        assertEquals(PayRoutes.UNPAID, api.pay.orders().get(0).status);
        assertEquals(-1, page.answer().getJSONObject("data").getInt("code"));
    }

    @Test
    public void protocolIsAgreedBeforeTheOrderIsMade() throws Exception {
        // With isCheckProtocol "0" the page first shows a protocol dialog. Its title, message and
        // accept label come from protocolDialog, which is passed as a JSON string rather than a
        // nested object.
        JSONObject pay = sixtyCoins("BAIDU-ALIPAY-WISE").put("isCheckProtocol", "0")
                .put("protocolDialog", new JSONObject().put("title", "自动续费协议").put("msg", "同意后开通").put("okButton", "同意并支付").toString());
        page.call("startPay", pay);
        PayPage.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(TestViews.find(dialog.getWindow().getDecorView(), TextView.class, "自动续费协议"));
        // The cancel label is the app's own and is not taken from the payload.
        assertNotNull("its other button cancels", TestViews.find(dialog.getWindow().getDecorView(), TextView.class, "取消"));
        assertTrue("no order before the protocol is agreed", api.pay.orders().isEmpty());

        // Accepting continues into the cashier, and only then is the order created with the
        // requested product.
        TestViews.find(dialog.getWindow().getDecorView(), TextView.class, "同意并支付").performClick();
        PayPage.payAtCashier();
        assertEquals(1, api.pay.orders().size());
        assertEquals("1001", api.pay.orders().get(0).productId);
    }

    @Test
    public void orderTheServerRefusesShowsItsMessage() throws Exception {
        // Product 999 is not among the seeded packs, so the server refuses the order.
        JSONObject pay = new JSONObject().put("productId", "999").put("count", "1").put("totalAmount", "600");
        page.call("startPay", pay);
        PayPage.await(() -> TestViews.toastIn(page.activity) != null);

        assertTrue(api.pay.orders().isEmpty());
        // The server's refusal message is shown verbatim as the toast.
        assertEquals("no such product: 999", TestViews.toastIn(page.activity));
        assertNull("no cashier opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void channelListComesFromTheCashier() throws Exception {
        // Asks for the channels for a deal and an amount in cents. No panel or cashier is
        // involved.
        page.call("requestChannelList", new JSONObject().put("dealId", "1").put("totalAmount", "600"));
        page.awaitAnswer();

        JSONObject data = page.answer().getJSONObject("data");
        assertEquals(0, data.getInt("code"));
        // The content field is itself a JSON string and must be parsed a second time.
        JSONObject channels = new JSONObject(data.getString("content"));
        // Channels keep the cashier's order, and the first two are checked by position.
        assertEquals("BAIDU-ALIPAY-WISE", channels.getJSONArray("payChannels").getJSONObject(0).getString("pay_channel"));
        assertEquals("BAIDU-SUPER-WECHAT-WISE", channels.getJSONArray("payChannels").getJSONObject(1).getString("pay_channel"));
    }

    /** WeChat's signing certificate, as the open SDK checks it. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    @Test
    public void weChatPaymentIsAnsweredThroughThePayEntry() throws Exception {
        // This device has WeChat (test only): its package, signed with the certificate the open SDK checks,
        // with the open SDK version and pay entry it declares.
        Application app = RuntimeEnvironment.getApplication();
        // The package manager knows no such app by default. Installing this package lets the open
        // SDK's installed and signature checks pass.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Signature(String) parses the hex text into the certificate bytes.
        weChat.signatures = new Signature[] {new Signature(WECHAT_CERT)};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        // Both metadata values are read by the open SDK from the installed app's ApplicationInfo.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.pay.Entry");
        shadowOf(app.getPackageManager()).installPackage(weChat);

        JSONObject pay = sixtyCoins("BAIDU-SUPER-WECHAT-WISE");
        page.call("startPay", pay);
        PayPage.payAtCashier();
        Intent[] toWeChat = new Intent[1];
        PayPage.await(() -> (toWeChat[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The pay request is sent as an intent to the installed package.
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        PayReq req = new PayReq();
        // PayReq.fromBundle reads back the request the SDK packed into the extras, so its prepayId
        // can be compared.
        req.fromBundle(toWeChat[0].getExtras());
        PayRoutes.Order order = api.pay.orders().get(0);
        // The prepayId is the server order id with a "t" prefix, the same form the UnionPay agent
        // receives.
        assertEquals("t" + order.orderId, req.prepayId);
        assertNull("no answer while WeChat pays", page.answer());

        // WeChat takes the payment (its server marks the order paid) and answers at the app's pay entry.
        order.status = PayRoutes.PAID;
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = req.prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // MMessageActV2.send starts the app's pay entry activity with the response bundle, as the
        // other app would.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // send returns true once it has started the target activity.
        assertTrue(MMessageActV2.send(app, args));
        // The entry activity finishes itself after passing the response on, and the page then
        // answers.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(entry.isFinishing());
        page.awaitAnswer();
        // 0 in data.code means paid, the result of errCode 0.
        assertEquals(0, page.answer().getJSONObject("data").getInt("code"));
    }

    /** The 60-coin pack (1001, 6.00) ordered through the channel. */
    private static JSONObject sixtyCoins(String channel) throws Exception {
        // Every value is sent as a string. The amount of 600 cents matches pack 1001's price.
        return new JSONObject().put("productId", "1001").put("count", "1").put("totalAmount", "600")
                .put("productName", "60 coins").put("chosenChannel", channel);
    }
}

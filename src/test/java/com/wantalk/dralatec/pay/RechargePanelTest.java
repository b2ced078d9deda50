package com.wantalk.dralatec.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wantalk.dralatec.R;
import com.wantalk.dralatec.TestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
    private ApiServer api;
    private PayPage page;

    @Before
    public void setUp() throws Exception {
        api = TestServer.start();
        api.pay.add(product("1001", 600, 60));
        api.pay.add(product("1002", 3000, 300));
        page = new PayPage(api.baseUrl() + "/coins");
    }

    @After
    public void tearDown() {
        api.stop();
    }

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
        page.call("showPaymentPannel", null);
        PayPage.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(panel);
        View root = panel.getContentView();
        GridView packs = root.findViewById(R.id.charge_menu_grid_view);
        assertEquals(2, packs.getAdapter().getCount());
        TextView confirm = root.findViewById(R.id.recharge_pay_confirm_btn);
        assertEquals("确认支付 ¥6", confirm.getText().toString());

        packs.performItemClick(packs.getAdapter().getView(1, null, packs), 1, 0);
        assertEquals("确认支付 ¥30", confirm.getText().toString());
        confirm.performClick();
        PayPage.payAtCashier();
        PayPage.await(() -> !api.pay.orders().isEmpty() && ShadowToast.getTextOfLatestToast() != null);

        PayRoutes.Order order = api.pay.orders().get(0);
        assertEquals("1002", order.productId);
        assertEquals(3000, order.totalAmount);
        assertEquals(PayRoutes.UNPAID, order.status);
        assertEquals(page.activity.getString(R.string.create_order_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payRequestCreatesTheOrderAndAnswersUnpaid() throws Exception {
        JSONObject pay = new JSONObject().put("productId", "1001").put("count", "1").put("totalAmount", "600")
                .put("productName", "60 coins").put("chosenChannel", "BAIDU-ALIPAY-WISE");
        page.call("startPay", pay);
        CashierActivity cashier = PayPage.payAtCashier();
        PayPage.await(() -> {
            try {
                return page.answer() != null;
            } catch (Exception e) {
                return false;
            }
        });

        assertEquals(1, api.pay.orders().size());
        assertEquals(600, api.pay.orders().get(0).totalAmount);
        assertTrue("the channel router closed the cashier", cashier.isFinishing());
        assertEquals(-1, page.answer().getJSONObject("data").getInt("code"));
    }

    @Test
    public void orderTheServerRefusesShowsItsMessage() throws Exception {
        JSONObject pay = new JSONObject().put("productId", "999").put("count", "1").put("totalAmount", "600");
        page.call("startPay", pay);
        PayPage.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(api.pay.orders().isEmpty());
        assertEquals("no such product: 999", ShadowToast.getTextOfLatestToast());
        assertNull("no cashier opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

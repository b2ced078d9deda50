// Stands in for the app's API server: the coin shop (products on sale, orders, monthly agreements).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayRoutes {
    /** Order status: created and waiting for its payment; paid (what the app polls for). */
    public static final int UNPAID = 0;
    public static final int PAID = 3;
    /** Agreement status: signed; cancelled (what the app polls for after a cancel). */
    public static final int SIGNED = 100;
    public static final int CANCELLED = 300;

    /** One coin pack on sale; amounts in cents, virtualValue the coins it gives. */
    public static final class Product {
        public String productId = "";
        public int category = 2001;
        public String name = "";
        public String subtitle = "";
        public String note = "";
        public long originAmount;
        public long sellingAmount;
        public long virtualValue;
    }

    /** One order created by the app. */
    public static final class Order {
        public String orderId;
        public long payOrderId;
        public String productId;
        public long count;
        public long totalAmount;
        public String source;
        public int status = UNPAID;
    }

    private final ApiServer api;
    private final List<Product> products = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> agreements = new LinkedHashMap<>();
    /** Sign offers made: their signInfo and the product each would sign. */
    private final Map<String, String> signOffers = new LinkedHashMap<>();

    PayRoutes(ApiServer api) {
        this.api = api;
        api.route("/api/pay/sku/list", this::skuList);
        api.route("/api/pay/order/create", this::createOrder);
        api.route("/api/pay/order/get", this::getOrder);
        api.route("/api/pay/agreement/get", this::getAgreement);
        api.route("/api/pay/agreement/cancel", this::cancelAgreement);
        api.route("/api/pay/sign/apply", this::applySign);
        api.route("/api/pay/sign/query", this::querySign);
    }

    public synchronized Product add(Product p) {
        products.add(p);
        return p;
    }

    /** A monthly agreement signed on productId (what a paid subscription leaves on the server). */
    public synchronized void sign(String productId) {
        agreements.put(productId, SIGNED);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** {category}: the products of that category, in the order they were put on sale. */
    private synchronized Object skuList(JSONObject p) throws JSONException {
        int category = p.optInt("category", 2001);
        JSONArray list = new JSONArray();
        for (Product x : products) {
            if (x.category != category) continue;
            list.put(new JSONObject().put("productId", x.productId).put("name", x.name).put("subtitle", x.subtitle)
                .put("note", x.note).put("image", "").put("originAmount", x.originAmount)
                .put("sellingAmount", x.sellingAmount).put("virtualValue", x.virtualValue));
        }
        return list;
    }

    /** JSON {productId, count, totalAmount, productName, source}: a new unpaid order priced from the product. */
    private synchronized Object createOrder(JSONObject p) throws Exception {
        String productId = p.optString("productId");
        Product product = null;
        for (Product x : products) {
            if (x.productId.equals(productId)) product = x;
        }
        if (product == null) throw new ApiServer.Failure(404, "no such product: " + productId);
        long count = Math.max(1, p.optLong("count", 1));
        long total = product.sellingAmount * count;
        if (p.has("totalAmount") && p.optLong("totalAmount") != total) {
            throw new ApiServer.Failure(400, "amount does not match the price");
        }
        Order o = new Order();
        o.payOrderId = 90000L + orders.size() + 1;
        o.orderId = String.valueOf(o.payOrderId);
        o.productId = productId;
        o.count = count;
        o.totalAmount = total;
        o.source = p.optString("source");
        orders.put(o.orderId, o);
        return new JSONObject().put("orderId", o.orderId).put("payOrderId", String.valueOf(o.payOrderId))
            .put("totalAmount", total).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
            .put("dealId", 1).put("appKey", "coins").put("orderInfoUrl", api.baseUrl() + "/api/pay/order/get?orderId=" + o.orderId)
            .put("tradeToken", "t" + o.orderId).put("nativeAppId", "coins");
    }

    /** {orderId}: the order's status. */
    private synchronized Object getOrder(JSONObject p) throws Exception {
        Order o = orders.get(p.optString("orderId"));
        if (o == null) throw new ApiServer.Failure(404, "no such order");
        return new JSONObject().put("orderId", o.orderId).put("status", o.status);
    }

    /** {productId}: the status of the monthly agreement on that product, 0 when none was signed. */
    private synchronized Object getAgreement(JSONObject p) throws JSONException {
        Integer status = agreements.get(p.optString("productId"));
        return new JSONObject().put("status", status == null ? 0 : status);
    }

    /** {productId}: cancels the signed agreement on that product. */
    private synchronized Object cancelAgreement(JSONObject p) throws Exception {
        String productId = p.optString("productId");
        if (!agreements.containsKey(productId)) throw new ApiServer.Failure(404, "no agreement on " + productId);
        agreements.put(productId, CANCELLED);
        return new JSONObject().put("status", CANCELLED);
    }

    /** {productId}: an offer to sign the monthly agreement on that product through Alipay, and the prompt to show. */
    private synchronized Object applySign(JSONObject p) throws Exception {
        String productId = p.optString("productId");
        if (productId.isEmpty()) throw new ApiServer.Failure(400, "no product to sign");
        String signInfo = "external_agreement_no=" + productId + "-" + (signOffers.size() + 1) + "&product_code=CYCLE_PAY_AUTH";
        signOffers.put(signInfo, productId);
        return new JSONObject().put("signInfo", signInfo).put("signLogicType", "SING_TO_CHANNLE")
            .put("payChannel", "BAIDU-ALIPAY-WISE").put("signPromptData", new JSONObject()
                .put("guideSignTitleTxt", "开通自动续费").put("guideSignTxt", "到期后自动续费，可随时取消")
                .put("guideSignColor", "#FF5000").put("signSuccessTxt", "已开通自动续费"));
    }

    /** {signInfo}: the agreement's status once the offer's product is signed; an error while it is not. */
    private synchronized Object querySign(JSONObject p) throws Exception {
        String productId = signOffers.get(p.optString("signInfo"));
        if (productId == null) throw new ApiServer.Failure(404, "no such sign offer");
        Integer status = agreements.get(productId);
        if (status == null || status != SIGNED) throw new ApiServer.Failure(1, "not signed");
        return new JSONObject().put("status", status);
    }
}

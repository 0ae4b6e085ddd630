/*
 * LOCAL STAND-IN for the app's backend: device identity, VIP state, VIP plans, orders, prepay
 * answers, order records and invoices. Orders stay unpaid
 * until a test calls LocalServer.markOrderPaid(orderNo): no payment is ever taken or faked here.
 * Test-only; not part of the app.
 *
 * Paths (POST; form fields also accepted as a query; accountId as header, query or form field):
 *  /api/device/info          -> {device_no, ever_vip}. The device is known by the first of the headers
 *                               device-id, device_id, oaid, android-id, imei, cid (else brand+model)
 *  /api/user/info            accountId | device_no -> ElvoLiaUserVIPInfo {is_vip, vip_type, is_forever,
 *                               is_expired, end_time (ms), is_pro, available, plan_id, plan_title}
 *  /api/vip/records          accountId -> {records:[{title, record_time (s), fee, payment_method}]}
 *  /api/vip/plans            accountId | device_no -> {plans:[...], vip_service_url,
 *                               vip_agreement_url, notices, can_trial}
 *  /api/vip/order/create     plan_id, accountId | device_no, coin_num?, from?, paid_fee? -> JBPayOrder
 *                               (fee: the price of the red packet handed out for the plan, else the
 *                               plan's trial or full price)
 *                               {create_time (ms), status, order_no, pay_channel, pay_method,
 *                               payment_status (1 pending, 2 paid, 3 failed), agreement?, paid_fee, token}
 *  /api/vip/order/prepay     order_no, payment_method (1 Alipay, 2 WeChat, 5 Google), accountId |
 *                               device_no -> {wepay{...}} | {alipay{params}} | {} (Google); code 1 for an
 *                               unknown order, code 2 for one already paid
 *  /api/vip/order/info       order_no, accountId | device_no, purchase_token? -> JBPayOrder
 *  /api/vip/order/records    accountId -> {orders:[{order_no, payment_method, can_submit_invoice,
 *                               paid_fee (string), created_at (s), paid_at (s), vip_plan_id, vip_plan_title}]}
 *                               (paid orders only, newest first)
 *  /api/vip/order/invoice/submit  title, tax_id, mail, order_no -> {status:1, order_no}; code 1 when
 *                               the order is unknown, unpaid or already invoiced, or a field is empty
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PayRoutes {

    static final class Plan {
        String id;
        int days;
        String title;
        float price;
        float originPrice;
        float trialPrice;
        int trialDays;
        String trialName;
        String planInfo;
        String commentInfo;
        int recommend;
        int vipType;
        int defaultSelected;
        int isTrial;
        int isAgreement;
    }

    static final class Order {
        String orderNo;
        String owner;
        boolean ownerIsAccount;
        Plan plan;
        long createdAt;
        long paidAt;
        int paymentMethod;
        int paymentStatus = 1;
        int status = 1;
        float fee;
        String token;
        String agreementNo;
        String from;
        String purchaseToken;
        boolean invoiced;
    }

    static final class Vip {
        long endTime;
        boolean forever;
        int vipType;
        String planId;
        String planTitle;
    }

    private final LocalServer server;
    private final SecureRandom random = new SecureRandom();
    private final List<Plan> plans = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Vip> vips = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, Boolean> everVip = new HashMap<>();
    private final List<JsonObject> invoices = new ArrayList<>();
    private int nextDevice = 1;
    private int nextOrder = 1;

    PayRoutes(LocalServer server) {
        this.server = server;
        plans.add(plan("101", 31, "月度会员", 29.9f, 59.9f, 1, 0, 0));
        plans.add(plan("102", 366, "年度会员", 128f, 358.8f, 2, 1, 0));
        plans.add(plan("103", 0, "永久会员", 198f, 598f, 3, 0, 0));
        Plan auto = plan("104", 31, "连续包月", 19.9f, 29.9f, 1, 0, 1);
        auto.trialPrice = 9.9f;
        auto.trialDays = 31;
        auto.trialName = "首月特惠";
        auto.isTrial = 1;
        plans.add(auto);
    }

    private static Plan plan(String id, int days, String title, float price, float origin, int vipType,
                             int recommend, int agreement) {
        Plan p = new Plan();
        p.id = id;
        p.days = days;
        p.title = title;
        p.price = price;
        p.originPrice = origin;
        p.vipType = vipType;
        p.recommend = recommend;
        p.defaultSelected = recommend;
        p.isAgreement = agreement;
        p.planInfo = vipType == 3 ? "一次购买，永久使用" : "有效期" + days + "天";
        p.commentInfo = agreement == 1 ? "到期自动续费，可随时取消" : "";
        return p;
    }

    void register() {
        server.route("/api/device/info", this::deviceInfo);
        server.route("/api/user/info", req -> vipJson(owner(req)));
        server.route("/api/vip/records", this::vipRecords);
        server.route("/api/vip/plans", this::plans);
        server.route("/api/vip/order/create", this::create);
        server.route("/api/vip/order/prepay", this::prepay);
        server.route("/api/vip/order/info", this::info);
        server.route("/api/vip/order/records", this::records);
        server.route("/api/vip/order/invoice/submit", this::invoice);
    }

    /** The account (header/query/form accountId, if live) or the device_no the request speaks for. */
    private String owner(Req req) {
        String id = req.accountId();
        if (id != null) {
            return server.accounts.current(req).id;
        }
        String device = req.param("device_no", "");
        if (device.isEmpty()) throw new LocalServer.ApiError(1, "accountId or device_no is required");
        return device;
    }

    private Object deviceInfo(Req req) {
        String key = null;
        for (String h : new String[]{"device-id", "device_id", "oaid", "android-id", "imei", "cid"}) {
            String v = req.header(h);
            if (v != null && !v.isEmpty()) {
                key = h + ":" + v;
                break;
            }
        }
        if (key == null) key = "model:" + req.header("brand") + "/" + req.header("model");
        String deviceNo = devices.get(key);
        if (deviceNo == null) {
            deviceNo = String.format("D%08d", nextDevice++);
            devices.put(key, deviceNo);
        }
        JsonObject o = new JsonObject();
        o.addProperty("device_no", deviceNo);
        o.addProperty("ever_vip", everVip.getOrDefault(deviceNo, false) ? 1 : 0);
        return o;
    }

    JsonObject vipJson(String owner) {
        Vip v = owner == null ? null : vips.get(owner);
        long now = System.currentTimeMillis();
        boolean active = v != null && (v.forever || v.endTime > now);
        JsonObject o = new JsonObject();
        o.addProperty("is_vip", active ? 1 : 0);
        o.addProperty("vip_type", v == null ? 0 : v.vipType);
        o.addProperty("is_forever", v != null && v.forever ? 1 : 0);
        o.addProperty("is_expired", v != null && !active ? 1 : 0);
        o.addProperty("end_time", v == null ? 0 : v.forever ? 0 : v.endTime);
        o.addProperty("is_pro", active ? 1 : 0);
        o.addProperty("available", active ? 1 : 0);
        o.addProperty("plan_id", v == null ? null : v.planId);
        o.addProperty("plan_title", v == null ? null : v.planTitle);
        return o;
    }

    private Object vipRecords(Req req) {
        String owner = owner(req);
        JsonArray list = new JsonArray();
        for (Order o : paidOrders(owner)) {
            JsonObject r = new JsonObject();
            r.addProperty("title", o.plan.title);
            r.addProperty("record_time", o.paidAt / 1000);
            r.addProperty("fee", String.format(Locale.ROOT, "%.2f", o.fee));
            r.addProperty("payment_method", o.paymentMethod == 0 ? 2 : o.paymentMethod);
            list.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("records", list);
        return o;
    }

    private Object plans(Req req) {
        String owner = req.accountId() != null || !req.param("device_no", "").isEmpty() ? owner(req) : null;
        boolean usedTrial = false;
        if (owner != null) {
            for (Order o : paidOrders(owner)) {
                if (o.plan.isTrial == 1) usedTrial = true;
            }
        }
        JsonArray list = new JsonArray();
        for (Plan p : plans) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("days", p.days);
            o.addProperty("title", p.title);
            o.addProperty("price", p.price);
            o.addProperty("origin_price", p.originPrice);
            o.addProperty("trial_price", p.trialPrice);
            o.addProperty("trial_days", p.trialDays);
            o.addProperty("trial_name", p.trialName);
            o.addProperty("plan_info", p.planInfo);
            o.addProperty("comment_info", p.commentInfo);
            o.addProperty("daily_price", p.days > 0 ? String.format(Locale.ROOT, "%.2f", p.price / p.days) : "");
            o.addProperty("is_recommend", p.recommend);
            o.addProperty("vip_type", p.vipType);
            o.addProperty("default_selected", p.defaultSelected);
            o.addProperty("is_trial", usedTrial ? 0 : p.isTrial);
            o.addProperty("is_agreement", p.isAgreement);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("plans", list);
        o.addProperty("vip_service_url", server.url("/pages/vip_service.html"));
        o.addProperty("vip_agreement_url", server.url("/pages/vip_agreement.html"));
        o.addProperty("notices", "开通会员即可无限制生成PPT、更换模板、导出分享。");
        o.addProperty("can_trial", usedTrial ? 0 : 1);
        return o;
    }

    private Plan plan(String id) {
        for (Plan p : plans) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    private Object create(Req req) {
        String owner = owner(req);
        Plan p = plan(req.param("plan_id", ""));
        if (p == null) throw new LocalServer.ApiError(1, "no such plan");
        Order o = new Order();
        o.orderNo = String.format("E%d%04d", System.currentTimeMillis(), nextOrder++);
        o.owner = owner;
        o.ownerIsAccount = req.accountId() != null;
        o.plan = p;
        o.createdAt = System.currentTimeMillis();
        boolean trial = p.isTrial == 1;
        for (Order x : paidOrders(owner)) {
            if (x.plan.isTrial == 1) trial = false;
        }
        o.fee = trial && p.trialPrice > 0 ? p.trialPrice : p.price;
        JsonObject packet = packetFor(p.id);
        if (packet != null) o.fee = packet.get("price").getAsFloat();
        o.token = hex(12);
        o.from = req.param("from");
        if (p.isAgreement == 1) o.agreementNo = "AG" + o.orderNo.substring(1);
        orders.put(o.orderNo, o);
        return orderJson(o);
    }

    /** The red packet for this plan among those the switches hand out ("coupons"), or null: its price is paid with it. */
    private JsonObject packetFor(String planId) {
        JsonElement packets = server.switches().get("coupons");
        if (packets == null || !packets.isJsonArray()) return null;
        for (JsonElement e : packets.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("price") && c.has("plan_id") && planId.equals(c.get("plan_id").getAsString())) return c;
        }
        return null;
    }

    private Order ownOrder(Req req) {
        String owner = owner(req);
        Order o = orders.get(req.param("order_no", ""));
        if (o == null || !o.owner.equals(owner)) throw new LocalServer.ApiError(1, "no such order");
        return o;
    }

    private Object prepay(Req req) {
        Order o = ownOrder(req);
        if (o.paymentStatus == 2) throw new LocalServer.ApiError(2, "order already paid");
        int method = req.intParam("payment_method", 0);
        if (method != 1 && method != 2 && method != 5) throw new LocalServer.ApiError(1, "unsupported payment method");
        o.paymentMethod = method;
        JsonObject out = new JsonObject();
        String nonce = hex(8);
        long ts = System.currentTimeMillis() / 1000;
        if (method == 2) {
            JsonObject w = new JsonObject();
            w.addProperty("appid", "wx_local_stand_in");
            w.addProperty("partnerid", "local");
            w.addProperty("prepayid", "wxpre" + o.orderNo);
            w.addProperty("noncestr", nonce);
            w.addProperty("timestamp", String.valueOf(ts));
            w.addProperty("package", "Sign=WXPay");
            // The sign here is the upper-case MD5 of just prepayid, noncestr and timestamp, with
            // no merchant key. A real WeChat Pay app-pay request is signed over appid, noncestr,
            // package, partnerid, prepayid and timestamp together with the merchant key, so a
            // WeChat client would not accept this one.
            w.addProperty("sign", LocalServer.md5Hex(("prepayid=wxpre" + o.orderNo + "&noncestr=" + nonce + "&timestamp=" + ts)
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8)).toUpperCase(Locale.ROOT));
            out.add("wepay", w);
        } else if (method == 1) {
            JsonObject a = new JsonObject();
            // This order string has no sign or sign_type field. The order string of a real Alipay
            // app payment always carries both, so the Alipay SDK cannot complete a payment from
            // it.
            a.addProperty("params", "app_id=local_stand_in&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + ts
                    + "&biz_content={\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\""
                    + String.format(Locale.ROOT, "%.2f", o.fee) + "\",\"subject\":\"" + o.plan.title + "\"}");
            out.add("alipay", a);
        }
        return out;
    }

    private Object info(Req req) {
        Order o = ownOrder(req);
        String purchase = req.param("purchase_token");
        if (purchase != null && !purchase.isEmpty()) o.purchaseToken = purchase;
        return orderJson(o);
    }

    private Object records(Req req) {
        String owner = server.accounts.current(req).id;
        List<Order> paid = paidOrders(owner);
        JsonArray list = new JsonArray();
        for (int i = paid.size() - 1; i >= 0; i--) {
            Order o = paid.get(i);
            JsonObject r = new JsonObject();
            r.addProperty("order_no", o.orderNo);
            r.addProperty("payment_method", o.paymentMethod);
            r.addProperty("can_submit_invoice", o.invoiced ? 0 : 1);
            r.addProperty("paid_fee", String.format(Locale.ROOT, "%.2f", o.fee));
            r.addProperty("created_at", o.createdAt / 1000);
            r.addProperty("paid_at", o.paidAt / 1000);
            r.addProperty("vip_plan_id", Integer.parseInt(o.plan.id));
            r.addProperty("vip_plan_title", o.plan.title);
            list.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("orders", list);
        return o;
    }

    private Object invoice(Req req) {
        String title = req.param("title", "").trim();
        String taxId = req.param("tax_id", "").trim();
        String mail = req.param("mail", "").trim();
        Order o = orders.get(req.param("order_no", ""));
        if (title.isEmpty() || mail.isEmpty()) throw new LocalServer.ApiError(1, "title and mail are required");
        if (o == null || o.paymentStatus != 2) throw new LocalServer.ApiError(1, "no paid order " + req.param("order_no"));
        if (o.invoiced) throw new LocalServer.ApiError(1, "invoice already submitted");
        o.invoiced = true;
        JsonObject inv = new JsonObject();
        inv.addProperty("title", title);
        inv.addProperty("tax_id", taxId);
        inv.addProperty("mail", mail);
        inv.addProperty("order_no", o.orderNo);
        inv.addProperty("submitted_at", System.currentTimeMillis() / 1000);
        invoices.add(inv);
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        out.addProperty("order_no", o.orderNo);
        return out;
    }

    private List<Order> paidOrders(String owner) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.owner.equals(owner) && o.paymentStatus == 2) out.add(o);
        }
        return out;
    }

    private JsonObject orderJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("create_time", o.createdAt);
        j.addProperty("status", o.status);
        j.addProperty("order_no", o.orderNo);
        j.addProperty("pay_channel", 1);
        j.addProperty("pay_method", o.paymentMethod);
        j.addProperty("payment_status", o.paymentStatus);
        if (o.agreementNo != null) {
            JsonObject a = new JsonObject();
            a.addProperty("agreement_no", o.agreementNo);
            a.addProperty("status", o.paymentStatus == 2 ? 2 : 1);
            j.add("agreement", a);
        }
        j.addProperty("paid_fee", o.fee);
        j.addProperty("token", o.token);
        return j;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- hooks

    void markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no such order " + orderNo);
        if (o.paymentStatus == 2) return;
        o.paymentStatus = 2;
        o.status = 2;
        o.paidAt = System.currentTimeMillis();
        grantVip(o.owner, o.plan.days, o.plan.vipType, o.plan.id, o.plan.title);
    }

    void markFailed(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no such order " + orderNo);
        o.paymentStatus = 3;
        o.status = 3;
    }

    List<String> orderNumbers() {
        return new ArrayList<>(orders.keySet());
    }

    JsonObject orderJson(String orderNo) {
        Order o = orders.get(orderNo);
        return o == null ? null : orderJson(o);
    }

    List<JsonObject> invoices() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : invoices) out.add(o.deepCopy());
        return out;
    }

    void grantVip(String owner, int days, int vipType, String planId, String planTitle) {
        Vip v = vips.computeIfAbsent(owner, k -> new Vip());
        long now = System.currentTimeMillis();
        if (vipType == 3) {
            v.forever = true;
        } else {
            v.endTime = Math.max(now, v.endTime) + days * 24L * 3600 * 1000;
        }
        v.vipType = v.forever ? 3 : vipType;
        v.planId = planId;
        v.planTitle = planTitle;
        everVip.put(owner, true);
    }

    void clearVip(String owner) {
        vips.remove(owner);
    }
}

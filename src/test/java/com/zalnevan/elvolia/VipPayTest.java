package com.zalnevan.elvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import app.account3.AccountManager;
import app.account4.DeviceAccountStore;
import app.login.LoginManager;
import com.google.gson.JsonParser;
import com.zalnevan.elvolia.config.SwitchConfigManager;
import com.zalnevan.elvolia.home.ElvoLiaTabPageActivity;
import com.zalnevan.elvolia.home.module.mine.ElvoLiaMakeInvoiceActivity;
import com.zalnevan.elvolia.home.module.mine.ElvoLiaMyOrderActivity;
import com.zalnevan.elvolia.home.module.mine.ElvoLiaRedPacketActivity;
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity;
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipStartActivity;
import com.zalnevan.pay.objects.JBPrepayInfo;
import com.zalnevan.uc.login.JBUserCenterLoginActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import pay.cache.PayOrderCache;
import privacy.PrivacyGate;
import pay.executor.PayExecutor;
import pay2.PayCallback;
import pay2.PayManager;
import pay2.PayRequest;
import token.AccountStore;
import com.dordenia.common.http.token.objects.AccountToken;

/** J33-J38: buying VIP on the two pages, the pay executor and its channels, orders, invoices, red packets. */
public class VipPayTest extends AppTest {
  private static final String DEVICE = "D_vip_device";

  /** Changes one switch on the server and lets the app fetch the switches again. */
  private static void switchTo(String key, Object value) {
    server.setSwitch(key, value);
    boolean[] done = {false};
    new SwitchConfigManager(ok -> done[0] = true).startRequest(true);
    waitFor("the switches", () -> done[0]);
  }

  private static final String YEAR_COUPON = "{\"id\":7,\"name\":\"年卡红包\",\"denomination\":30,\"price\":98,"
      + "\"daily_price\":\"0.27\",\"vip_title\":\"年度会员\",\"vip_status\":%d,\"pop\":0,\"plan_id\":102}";

  /** The red packets the server hands out with the switches. */
  private static void coupons(String... coupons) {
    switchTo("coupons", JsonParser.parseString("[" + String.join(",", coupons) + "]"));
  }

  @Before
  public void guestDevice() {
    server.setSwitch("guest_pay_allowed", 0);
    coupons();
    DeviceAccountStore.saveAccountId(DEVICE);
    AccountManager.INSTANCE.saveCurrentAccountId(null);
    server.clearVip(DEVICE); // an earlier test may have paid for this device
    LoginManager.INSTANCE.refreshUserInfo(true, null);
    waitFor("no VIP", () -> !LoginManager.INSTANCE.isVipAvailable());
    PayOrderCache.INSTANCE.clear();
    ShadowToast.reset();
  }

  /** A signed-in account, as the login pages leave it (its id in the preferences, its token stored). */
  private static String signIn() {
    String id = server.createAccount("1390000" + (1000 + server.orderNumbers().size()), "买家");
    AccountStore.INSTANCE.saveToken(id, new AccountToken(server.issueToken(id), 0L, 0L, System.currentTimeMillis()));
    AccountManager.INSTANCE.saveCurrentAccountId(id);
    return id;
  }

  private static <T extends Activity> T open(Class<T> page, Intent intent) {
    return Robolectric.buildActivity(page, intent).setup().get();
  }

  private static ElvoLiaVipChargeActivity openCharge(String from) {
    return open(ElvoLiaVipChargeActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ElvoLiaVipChargeActivity.class).putExtra("extra_from", from));
  }

  private static String newestOrder() {
    List<String> orders = server.orderNumbers();
    return orders.get(orders.size() - 1);
  }

  @Test
  public void j33_chargePage_loginFirst_thenAgreementDialog_thenAlipayAnswersUnpaid() throws Exception {
    Activity page = openCharge("mine_renew");
    waitFor("the plans", () -> showsText("年度会员"));
    assertTrue(showsText("微信支付") && showsText("支付宝支付"));

    clickText("立即开通"); // a guest without guest pay is sent to log in
    assertEquals(JBUserCenterLoginActivity.class.getName(),
        shadowOf(page).getNextStartedActivity().getComponent().getClassName());

    switchTo("guest_pay_allowed", 1);
    clickText("支付宝支付");
    clickText("已阅读并同意《会员服务协议》"); // untick the pre-ticked agreement
    idleFor(600);
    int before = server.orderNumbers().size();
    clickText("立即开通");
    waitFor("the agreement dialog", () -> showsText("我知道了"));
    assertEquals(before, server.orderNumbers().size());
    clickText("我知道了"); // confirming ticks the box and pays
    waitFor("the failure dialog", () -> showsText("支付失败，请重新支付"));
    String order = newestOrder();
    assertEquals("102", server.requests("/api/vip/order/create").get(server.requests("/api/vip/order/create").size() - 1).params.get("plan_id"));
    assertEquals(1, server.order(order).get("payment_status").getAsInt()); // the Alipay SDK paid nothing
    assertFalse(LoginManager.INSTANCE.isVip());
  }

  @Test
  public void j33_backWithTodaysCouponShowsTheRetentionDialog() throws Exception {
    coupons(String.format(YEAR_COUPON, 3)); // today's special coupon
    ElvoLiaVipChargeActivity page = openCharge("home_top_button");
    waitFor("the plans", () -> showsText("年度会员"));
    assertTrue("the red-packet badge on the year plan", showsText("30"));
    page.onBackPressed();
    idleFor(500);
    assertTrue(visibleTexts().toString(), showsText("限时特惠，错过不再有"));
    assertFalse(page.isFinishing());
  }

  @Test
  public void j34_startPage_lifetimeByDefault_loginFirst_weChatMissing_yearByAlipay() throws Exception {
    Activity page = open(ElvoLiaVipStartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ElvoLiaVipStartActivity.class));
    waitFor("the cards", () -> showsText("永久会员") && showsText("年度会员"));
    clickText("立即开通 ");
    assertEquals(JBUserCenterLoginActivity.class.getName(),
        shadowOf(page).getNextStartedActivity().getComponent().getClassName());

    switchTo("login_free_pay", 1);
    try {
      int creates = server.requests("/api/vip/order/create").size();
      idleFor(600);
      clickText("立即开通 "); // WeChat is preselected and not installed here
      waitFor("the toast", () -> "支付失败，请安装微信后重试".equals(toast()));
      assertEquals(creates, server.requests("/api/vip/order/create").size());

      idleFor(600);
      clickText("支付宝支付");
      idleFor(600);
      clickText("立即开通 "); // the lifetime card is still the pick
      waitFor("the failure dialog", () -> showsText("支付失败，请重新支付"));
      List<localserver.LocalServer.Recorded> created = server.requests("/api/vip/order/create");
      assertEquals("103", created.get(created.size() - 1).params.get("plan_id"));
      assertEquals(1, server.order(newestOrder()).get("payment_status").getAsInt());
    } finally {
      switchTo("login_free_pay", 0);
    }
  }

  /** A channel that, like WeChat's ERR_OK or Alipay's 9000, hands the order to the confirm step. */
  static final class ConfirmingExecutor extends PayExecutor {
    ConfirmingExecutor(PayRequest request, PayCallback callback) {
      super(RuntimeEnvironment.getApplication(), request, callback);
    }

    @Override protected kotlin.Pair<Boolean, Integer> checkPayAction() {
      return new kotlin.Pair<>(true, 0);
    }

    @Override protected void onPrepayInfo(JBPrepayInfo prepay) {
      queryPayResult();
    }
  }

  static final class Result implements PayCallback {
    final List<String> events = new ArrayList<>();
    @Override public void onSuccess() { events.add("success"); }
    @Override public void onFailure(int code, String desc) { events.add("failure " + code); }
    @Override public void onCancel() { events.add("cancel"); }
    @Override public void onTimeout() { events.add("timeout"); }
  }

  private static PayRequest request(String plan, int method) {
    return new PayRequest(null, DEVICE, plan, null, 1, method, 0, null);
  }

  private static Result pay(PayRequest request) {
    Result r = new Result();
    new ConfirmingExecutor(request, r).startPay();
    return r;
  }

  /** Pays and lets the unpaid order run through its confirm and recheck. */
  private static Result payUnpaid(PayRequest request) {
    int infos = server.requests("/api/vip/order/info").size();
    Result r = pay(request);
    waitFor("the confirm", () -> server.requests("/api/vip/order/info").size() > infos);
    awaitRecheck(r);
    return r;
  }

  /** Lets fake time pass until the executor's recheck (due 2.5 s after the confirm answer) reports. */
  private static void awaitRecheck(Result r) {
    waitFor("the recheck", () -> {
      idleFor(250);
      return !r.events.isEmpty();
    });
  }

  @Test
  public void j35_everyChannelAnswersUnpaid() {
    Activity page = openCharge("x");
    int creates = server.requests("/api/vip/order/create").size();
    Result wechat = new Result();
    PayManager.INSTANCE.startPay(page, request("101", 2), wechat);
    assertEquals(List.of("failure 6"), wechat.events); // not installed: no order is made
    assertEquals(creates, server.requests("/api/vip/order/create").size());

    for (int method : new int[] {1, 5}) { // Alipay's SDK fails; Play billing is unavailable
      Result r = new Result();
      PayManager.INSTANCE.startPay(page, request("101", method), r);
      waitFor("channel " + method, () -> !r.events.isEmpty());
      assertEquals(List.of("failure 0"), r.events);
      assertEquals(1, server.order(newestOrder()).get("payment_status").getAsInt());
    }
    assertEquals(creates + 2, server.requests("/api/vip/order/create").size());
  }

  @Test
  public void j35_pendingThenPaid_succeedsAndTheVipStatusRefreshes() {
    int infos = server.requests("/api/vip/order/info").size();
    Result r = pay(request("101", 2));
    waitFor("the first confirm", () -> server.requests("/api/vip/order/info").size() > infos);
    assertTrue(r.events.isEmpty()); // unpaid: a recheck is due
    server.markOrderPaid(newestOrder());
    awaitRecheck(r);
    assertEquals(List.of("success"), r.events);
    LoginManager.INSTANCE.refreshUserInfo(true, null);
    waitFor("the VIP status", () -> LoginManager.INSTANCE.isVip());
  }

  @Test
  public void j35_executorBranches_createFails_prepayFails_unpaidTimesOut_serverFailed() {
    Result noPlan = pay(request("999", 2));
    waitFor("create", () -> !noPlan.events.isEmpty());
    assertEquals(List.of("failure 3"), noPlan.events);

    Result badMethod = pay(request("101", 3)); // no channel type: the server refuses the prepay
    waitFor("prepay", () -> !badMethod.events.isEmpty());
    assertEquals(List.of("failure 4"), badMethod.events);

    int infos = server.requests("/api/vip/order/info").size();
    Result unpaid = pay(request("101", 2));
    waitFor("confirm", () -> server.requests("/api/vip/order/info").size() > infos);
    awaitRecheck(unpaid);
    assertEquals(List.of("timeout"), unpaid.events);

    PayOrderCache.INSTANCE.clear();
    int infos2 = server.requests("/api/vip/order/info").size();
    Result failed = pay(request("101", 1));
    waitFor("confirm", () -> server.requests("/api/vip/order/info").size() > infos2);
    server.markOrderFailed(newestOrder());
    awaitRecheck(failed);
    assertEquals(List.of("failure 5"), failed.events);
  }

  @Test
  public void j35_cachedOrderIsReusedUntilItExpires_andReplacedWhenTheServerForgetsIt() {
    PayRequest req = request("102", 2);
    payUnpaid(req);
    String cached = newestOrder();
    int creates = server.requests("/api/vip/order/create").size();

    payUnpaid(request("102", 2));
    assertEquals(creates, server.requests("/api/vip/order/create").size());
    assertEquals(cached, newestOrder());

    PayOrderCache.INSTANCE.getOrder(req).setOrderCreateTime(System.currentTimeMillis() - 26 * 60_000L);
    payUnpaid(request("102", 2));
    assertEquals(creates + 1, server.requests("/api/vip/order/create").size());

    PayOrderCache.INSTANCE.getOrder(req).setOrderNumber("E_unknown"); // prepay answers code 1: one fresh order
    Result forgotten = payUnpaid(request("102", 2));
    assertEquals(creates + 2, server.requests("/api/vip/order/create").size());
    assertEquals(List.of("timeout"), forgotten.events);
  }

  /** A paid order of the signed-in account, paid on the server as only a test can. */
  private static String paidOrder(String account) {
    int infos = server.requests("/api/vip/order/info").size();
    Result r = pay(new PayRequest(account, DEVICE, "101", null, 1, 2, 0, null));
    waitFor("the confirm", () -> server.requests("/api/vip/order/info").size() > infos);
    String order = newestOrder();
    server.markOrderPaid(order);
    awaitRecheck(r);
    return order;
  }

  @Test
  public void j36_j37_orderListAndInvoiceRefusals() {
    Activity empty = open(ElvoLiaMyOrderActivity.class, new Intent());
    waitFor("no orders", () -> showsText("暂无订单记录"));
    empty.finish();

    String account = signIn();
    String order = paidOrder(account);
    Activity list = open(ElvoLiaMyOrderActivity.class, new Intent());
    waitFor("the order row", () -> showsText(order));
    assertTrue(showsText("月度会员") && showsText("微信"));
    clickText("申请开票");
    Intent next = shadowOf(list).getNextStartedActivity();
    assertEquals(ElvoLiaMakeInvoiceActivity.class.getName(), next.getComponent().getClassName());

    Activity invoice = open(ElvoLiaMakeInvoiceActivity.class, next);
    clickText("企业");
    clickText("提交");
    assertEquals("请输入正确的发票抬头~", toast());
    type(invoice, "mi_taitou_edit_view", "某某科技有限公司");
    idleFor(600);
    clickText("提交");
    assertEquals("请输入正确的税号~", toast());
    type(invoice, "mi_suihao_edit_view", "91310000MA1FL0000X");
    type(invoice, "mi_email_edit_view", "bills.example.com");
    idleFor(600);
    clickText("提交");
    assertEquals("请输入正确的邮箱地址~", toast());
    assertTrue(server.invoices().isEmpty());
    type(invoice, "mi_email_edit_view", "bills@example.com");
    idleFor(600);
    int loads = server.requests("/api/vip/order/records").size();
    clickText("提交");
    waitFor("the invoice", () -> "已成功提交申请~".equals(toast()));
    assertTrue(invoice.isFinishing());
    assertEquals(1, server.invoices().size());
    assertEquals(order, server.invoices().get(0).get("order_no").getAsString());
    waitFor("the list reloads", () -> server.requests("/api/vip/order/records").size() > loads);
  }

  private static void type(Activity page, String id, String text) {
    EditText edit = page.findViewById(page.getResources().getIdentifier(id, "id", page.getPackageName()));
    edit.setText(text);
  }

  @Test
  public void j38_redPacketsFromTheServer_listOrEmpty_tapOpensTheChargePageOnItsPlan() {
    Activity none = open(ElvoLiaRedPacketActivity.class, new Intent());
    assertTrue(showsText("还没有优惠券哦~"));
    none.finish();

    coupons(String.format(YEAR_COUPON, 1));
    Activity page = open(ElvoLiaRedPacketActivity.class, new Intent());
    assertTrue(showsText("券后¥98"));
    clickText("年卡红包");
    Intent next = shadowOf(page).getNextStartedActivity();
    assertEquals(ElvoLiaVipChargeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("mine_red_packet", next.getStringExtra("extra_from"));
    assertEquals(102, next.getIntExtra("extra_vpid", 0));
    // the order is priced with the packet: what the packet showed
    switchTo("guest_pay_allowed", 1);
    open(ElvoLiaVipChargeActivity.class, next);
    waitFor("the plans", () -> showsText("年度会员"));
    clickText("支付宝支付");
    idleFor(600);
    clickText("立即开通");
    waitFor("the failure dialog", () -> showsText("支付失败，请重新支付"));
    assertEquals(98f, server.order(newestOrder()).get("paid_fee").getAsFloat(), 0.001f);
  }

  @Test
  public void j38_startupRedPacketDialogForAGuestOpensTheChargePage() {
    coupons(String.format(YEAR_COUPON, 3));
    PrivacyGate.markAgreed();
    Activity home = open(ElvoLiaTabPageActivity.class, new Intent());
    waitFor("the red-packet dialog", () -> {
      idleFor(200);
      return showsText("立即领取");
    });
    assertTrue(showsText("年卡红包") && showsText("开通会员，畅享无限生成"));
    // the text lies over the dialog's image, which takes the tap
    for (android.view.View root : windows()) {
      android.view.View image = root.findViewById(home.getResources().getIdentifier("red_packet_get_image_view", "id", home.getPackageName()));
      if (image != null) image.performClick();
    }
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(ElvoLiaVipChargeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("home_dialog_yhq_lq", next.getStringExtra("extra_from"));
  }
}

/*
 * Drives the VIP purchase flows end to end against the test server that AppTest provides: the
 * charge and start pages, PayManager with its WeChat, Alipay and Play billing channels, the order
 * cache, the order list with its invoice form, and the red-packet entry points. Every test begins
 * in guestDevice, which puts the switches, device account, VIP status, order cache and toasts back
 * to a guest with nothing paid, so no test leans on another's purchases. A switch changed on the
 * server takes effect in the app only after switchTo refetches the switches. A WeChat payment is
 * completed by installing a fake WeChat package, finding the pending task in WeipayManager by
 * reflection, and handing WXPayEntryActivity an ERR_OK answer. awaitRecheck then advances fake
 * time until the executor reports to the Result.
 */
package com.zalnevan.elvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.EditText;
import app.account3.AccountManager;
import app.pay.weixin.WeipayManager;
import app.pay.weixin.WeipayPayTask;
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
import com.zalnevan.elvolia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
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
import pay2.PayCallback;
import pay2.PayManager;
import pay2.PayRequest;
import token.AccountStore;
import com.dordenia.common.http.token.objects.AccountToken;

/** Buying VIP on the two pages, the pay executor and its channels, orders, invoices, red packets. */
public class VipPayTest extends AppTest {
  /**
   * The device account id. guestDevice saves it, and every PayRequest built here names it, so
   * server.clearVip in setup undoes any purchase an earlier test made.
   */
  private static final String DEVICE = "D_vip_device";

  /** Changes one switch on the server and lets the app fetch the switches again. */
  private static void switchTo(String key, Object value) {
    server.setSwitch(key, value);
    // A one-element array lets the lambda set the flag. The callback's argument is ignored, so the
    // wait ends as soon as the fetch answers, whether it succeeded or not.
    boolean[] done = {false};
    new SwitchConfigManager(ok -> done[0] = true).startRequest(true);
    waitFor("the switches", () -> done[0]);
  }

  /**
   * A template whose %d fills vip_status. Tests use 3 for today's special coupon and 1 for a plain
   * listed packet. Its plan_id 102 is the year plan that the charge flow orders, and its price 98
   * is the paid_fee checked after paying with it.
   */
  private static final String YEAR_COUPON = "{\"id\":7,\"name\":\"年卡红包\",\"denomination\":30,\"price\":98,"
      + "\"daily_price\":\"0.27\",\"vip_title\":\"年度会员\",\"vip_status\":%d,\"pop\":0,\"plan_id\":102}";

  /** The red packets the server hands out with the switches. */
  private static void coupons(String... coupons) {
    // With no arguments this sends "[]", an empty coupon list, which is how guestDevice clears red
    // packets. Two coupons a and b would give "[a,b]".
    switchTo("coupons", JsonParser.parseString("[" + String.join(",", coupons) + "]"));
  }

  @Before
  public void guestDevice() {
    // Set without a refetch, because the coupons() call on the next line refetches all switches
    // and so picks this value up too.
    server.setSwitch("guest_pay_allowed", 0);
    coupons();
    DeviceAccountStore.saveAccountId(DEVICE);
    // A null current account leaves the app as a guest that holds only the device account.
    AccountManager.INSTANCE.saveCurrentAccountId(null);
    server.clearVip(DEVICE); // an earlier test may have paid for this device
    LoginManager.INSTANCE.refreshUserInfo(true, null);
    // VIP is cleared only on the server, so setup waits until the refreshed user info no longer
    // reports it.
    waitFor("no VIP", () -> !LoginManager.INSTANCE.isVipAvailable());
    // Without this, an order cached by an earlier test would be reused instead of created (see
    // cachedOrderIsReusedUntilItExpires).
    PayOrderCache.INSTANCE.clear();
    // Lets toast() return only toasts shown by the current test.
    ShadowToast.reset();
  }

  /** A signed-in account, as the login pages leave it (its id in the preferences, its token stored). */
  private static String signIn() {
    // The phone number varies with the server's order count. With 3 orders so far it is
    // "13900001003".
    String id = server.createAccount("1390000" + (1000 + server.orderNumbers().size()), "买家");
    AccountStore.INSTANCE.saveToken(id, new AccountToken(server.issueToken(id), 0L, 0L, System.currentTimeMillis()));
    AccountManager.INSTANCE.saveCurrentAccountId(id);
    return id;
  }

  private static <T extends Activity> T open(Class<T> page, Intent intent) {
    // setup() takes the activity through create, start and resume, so its views exist and can be
    // clicked.
    return Robolectric.buildActivity(page, intent).setup().get();
  }

  private static ElvoLiaVipChargeActivity openCharge(String from) {
    return open(ElvoLiaVipChargeActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ElvoLiaVipChargeActivity.class).putExtra("extra_from", from));
  }

  /**
   * Reads the last entry of the server's order list. An empty list throws, so call it only after a
   * flow that created an order.
   */
  private static String newestOrder() {
    List<String> orders = server.orderNumbers();
    return orders.get(orders.size() - 1);
  }

  @Test
  public void chargePage_loginFirst_thenAgreementDialog_thenAlipayAnswersUnpaid() throws Exception {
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
    // Counting orders before the click proves the agreement dialog stops the purchase before any
    // order exists.
    int before = server.orderNumbers().size();
    clickText("立即开通");
    waitFor("the agreement dialog", () -> showsText("我知道了"));
    assertEquals(before, server.orderNumbers().size());
    clickText("我知道了"); // confirming ticks the box and pays
    waitFor("the failure dialog", () -> showsText("支付失败，请重新支付"));
    String order = newestOrder();
    assertEquals("102", lastRequest("/api/vip/order/create").params.get("plan_id"));
    assertEquals(1, server.order(order).get("payment_status").getAsInt()); // the Alipay SDK paid nothing
    assertFalse(LoginManager.INSTANCE.isVip());
  }

  @Test
  public void withOnlyAlipayOnPickingAPlanKeepsAlipay() throws Exception {
    switchTo("wechat_enabled", 0);
    switchTo("guest_pay_allowed", 1);
    try {
      openCharge("mine_renew");
      waitFor("the plans", () -> showsText("年度会员"));
      assertFalse(showsText("微信支付"));
      clickText("年度会员");
      int before = server.requests("/api/vip/order/prepay").size();
      clickText("立即开通");
      waitFor("the prepay", () -> server.requests("/api/vip/order/prepay").size() > before);
      // The prepay request at index `before` is the one this click made. Its payment_method "1" is
      // what the page sends when only Alipay is offered.
      assertEquals("1", server.requests("/api/vip/order/prepay").get(before).params.get("payment_method"));
    } finally {
      // Only set on the server. The next test's setup refetches switches through coupons().
      server.setSwitch("wechat_enabled", 1);
    }
  }

  @Test
  public void backWithTodaysCouponShowsTheRetentionDialog() throws Exception {
    coupons(String.format(YEAR_COUPON, 3)); // today's special coupon
    ElvoLiaVipChargeActivity page = openCharge("home_top_button");
    waitFor("the plans", () -> showsText("年度会员"));
    // "30" is the coupon's denomination, shown as a badge on the year plan.
    assertTrue("the red-packet badge on the year plan", showsText("30"));
    page.onBackPressed();
    idleFor(500);
    assertTrue(visibleTexts().toString(), showsText("限时特惠，错过不再有"));
    // With today's coupon, back opens the retention dialog instead of finishing the page.
    assertFalse(page.isFinishing());
  }

  @Test
  public void startPage_lifetimeByDefault_loginFirst_weChatMissing_yearByAlipay() throws Exception {
    Activity page = open(ElvoLiaVipStartActivity.class, new Intent(RuntimeEnvironment.getApplication(), ElvoLiaVipStartActivity.class));
    waitFor("the cards", () -> showsText("永久会员") && showsText("年度会员"));
    // The start page's button label carries a trailing space, unlike the charge page's.
    clickText("立即开通 ");
    assertEquals(JBUserCenterLoginActivity.class.getName(),
        shadowOf(page).getNextStartedActivity().getComponent().getClassName());

    // On this page, login_free_pay is the switch that lets a guest go on to pay instead of being
    // sent to log in.
    switchTo("login_free_pay", 1);
    try {
      int creates = server.requests("/api/vip/order/create").size();
      idleFor(600);
      clickText("立即开通 "); // WeChat is preselected and not installed here
      waitFor("the toast", () -> "支付失败，请安装微信后重试".equals(toast()));
      // No order was created, so the check for a missing WeChat runs before ordering.
      assertEquals(creates, server.requests("/api/vip/order/create").size());

      idleFor(600);
      clickText("支付宝支付");
      idleFor(600);
      clickText("立即开通 "); // the lifetime card is still the pick
      waitFor("the failure dialog", () -> showsText("支付失败，请重新支付"));
      // Plan 103 is the lifetime card, which stays selected after switching the channel.
      assertEquals("103", lastRequest("/api/vip/order/create").params.get("plan_id"));
      assertEquals(1, server.order(newestOrder()).get("payment_status").getAsInt());
    } finally {
      switchTo("login_free_pay", 0);
    }
  }

  /** The signing certificate (hex) the WeChat SDK accepts as the WeChat app's. */
  private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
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

  /** WeChat, which this machine lacks, installed: a package of its name signed with that certificate. */
  private static void installWeChat() {
    // Registered in Robolectric's shadow package manager, so the WeChat SDK's package and
    // signature checks find an installed WeChat.
    PackageInfo wechat = new PackageInfo();
    wechat.packageName = "com.tencent.mm";
    wechat.applicationInfo = new ApplicationInfo();
    wechat.applicationInfo.packageName = wechat.packageName;
    // Signature(String) takes the certificate as hex characters.
    wechat.signatures = new Signature[] {new Signature(WECHAT_CERTIFICATE)};
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
  }

  /**
   * Records callbacks in arrival order, so tests compare whole lists. The failure codes seen here
   * are 3 when create fails, 4 when prepay is refused, 5 when the server marks the order failed,
   * and 0 when Play billing is unavailable.
   */
  static final class Result implements PayCallback {
    final List<String> events = new ArrayList<>();
    @Override public void onSuccess() { events.add("success"); }
    @Override public void onFailure(int code, String desc) { events.add("failure " + code); }
    @Override public void onCancel() { events.add("cancel"); }
    @Override public void onTimeout() { events.add("timeout"); }
  }

  private static PayRequest request(String plan, int method) {
    // The first argument is the account, so null pays as a guest on DEVICE (paidOrder passes a
    // signed-in account there). Method 2 goes through WeChat and 5 through Play billing.
    return new PayRequest(null, DEVICE, plan, null, 1, method, 0, null);
  }

  /** Pays through WeChat (installed) with the app's pay manager. */
  private static Result pay(PayRequest request) {
    // Installed on every call, because without WeChat the channel fails before creating an order
    // (as the start-page test shows).
    installWeChat();
    Result r = new Result();
    // startPay returns at once, and events are filled later as the flow proceeds.
    PayManager.INSTANCE.startPay(RuntimeEnvironment.getApplication(), request, r);
    return r;
  }

  /** The app's WeChat payment that has sent its request and waits for WeChat's answer (WeipayManager holds it). */
  @SuppressWarnings("unchecked")
  private static WeipayPayTask waiting(PayCallback callback) {
    try {
      // pendingPayments is a private static list, hence get(null). The task is matched by callback
      // identity, so other pending payments are ignored.
      java.lang.reflect.Field pending = WeipayManager.class.getDeclaredField("pendingPayments");
      pending.setAccessible(true);
      for (WeipayPayTask task : (List<WeipayPayTask>) pending.get(null)) if (task.getCallback() == callback) return task;
      // Null until the task has sent its request, which is why weChatPaid polls this.
      return null;
    } catch (ReflectiveOperationException e) {
      // A missing field fails the test instead of passing silently.
      throw new AssertionError(e);
    }
  }

  /** WeChat answers ERR_OK to WXPayEntryActivity, as the WeChat app does after paying: the app confirms the order. */
  private static void weChatPaid(Result r) {
    // An array so the polling lambda can keep the task it found.
    WeipayPayTask[] task = {null};
    waitFor("the WeChat request", () -> (task[0] = waiting(r)) != null);
    PayResp resp = new PayResp();
    resp.errCode = BaseResp.ErrCode.ERR_OK;
    resp.prepayId = "wxpre" + task[0].getOrder().getOrderNumber(); // the server's prepay id for the order
    // The confirm that follows this answer is recognised as one more /order/info request than
    // counted here.
    int infos = server.requests("/api/vip/order/info").size();
    // The response goes directly into onResp of a freshly set-up entry page, which stands in for
    // WeChat returning to the app.
    Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    waitFor("the confirm", () -> server.requests("/api/vip/order/info").size() > infos);
  }

  /** Pays and lets the unpaid order run through its confirm and recheck. */
  private static Result payUnpaid(PayRequest request) {
    // Nothing marks the order paid, so the recheck finds it unpaid. The tests show that ending as
    // "timeout".
    Result r = pay(request);
    weChatPaid(r);
    awaitRecheck(r);
    return r;
  }

  /** Lets fake time pass until the executor's recheck (due 2.5 s after the confirm answer) reports. */
  private static void awaitRecheck(Result r) {
    // Each poll advances 250 ms of fake time, so the 2.5 s recheck arrives after about ten polls.
    // Any first event ends the wait.
    waitFor("the recheck", () -> {
      idleFor(250);
      return !r.events.isEmpty();
    });
  }

  @Test
  public void pendingThenPaid_succeedsAndTheVipStatusRefreshes() {
    Result r = pay(request("101", 2));
    weChatPaid(r);
    // Right after the confirm the order is still unpaid, so the executor has only scheduled its
    // recheck.
    assertTrue(r.events.isEmpty()); // unpaid: a recheck is due
    // Paid between the confirm and the recheck, so the recheck reports success.
    server.markOrderPaid(newestOrder());
    awaitRecheck(r);
    assertEquals(List.of("success"), r.events);
    // The test refreshes user info itself before waiting for VIP.
    LoginManager.INSTANCE.refreshUserInfo(true, null);
    waitFor("the VIP status", () -> LoginManager.INSTANCE.isVip());
  }

  @Test
  public void executorBranches_createFails_unpaidTimesOut_prepayFails_serverFailed_noPlayBilling() {
    // Plan 999 is unknown to the server, so order creation fails with code 3 and WeChat is never
    // asked.
    Result noPlan = pay(request("999", 2));
    waitFor("create", () -> !noPlan.events.isEmpty());
    assertEquals(List.of("failure 3"), noPlan.events);

    // This unpaid order stays in the cache, which the next step depends on.
    Result unpaid = payUnpaid(request("101", 2));
    assertEquals(List.of("timeout"), unpaid.events);

    server.markOrderPaid(newestOrder()); // the cached order, paid meanwhile: the server refuses its prepay
    Result paidMeanwhile = pay(request("101", 2));
    waitFor("prepay", () -> !paidMeanwhile.events.isEmpty());
    assertEquals(List.of("failure 4"), paidMeanwhile.events);

    // The newest order is marked failed after the confirm but before the recheck, which gives
    // failure 5.
    Result failed = pay(request("101", 2));
    weChatPaid(failed);
    server.markOrderFailed(newestOrder());
    awaitRecheck(failed);
    assertEquals(List.of("failure 5"), failed.events);

    Result google = new Result();
    // The charge page is passed as the context here, unlike the other payments, which use the
    // application.
    PayManager.INSTANCE.startPay(openCharge("x"), request("101", 5), google);
    waitFor("Play billing", () -> !google.events.isEmpty());
    assertEquals(List.of("failure 0"), google.events); // Play billing is unavailable here
    // The newest server order is still unpaid (status 1) after the Play billing failure.
    assertEquals(1, server.order(newestOrder()).get("payment_status").getAsInt());
  }

  @Test
  public void cachedOrderIsReusedUntilItExpires_andReplacedWhenTheServerForgetsIt() {
    // Later payments use new PayRequest objects with the same values and still hit the cache, so
    // cached orders are matched by content, not identity. req is kept only to look the order up.
    PayRequest req = request("102", 2);
    payUnpaid(req);
    String cached = newestOrder();
    int creates = server.requests("/api/vip/order/create").size();

    payUnpaid(request("102", 2));
    assertEquals(creates, server.requests("/api/vip/order/create").size());
    assertEquals(cached, newestOrder());

    // An order created 26 minutes ago counts as expired, so the next payment creates exactly one
    // new order.
    PayOrderCache.INSTANCE.getOrder(req).setOrderCreateTime(System.currentTimeMillis() - 26 * 60_000L);
    payUnpaid(request("102", 2));
    assertEquals(creates + 1, server.requests("/api/vip/order/create").size());

    PayOrderCache.INSTANCE.getOrder(req).setOrderNumber("E_unknown"); // prepay answers code 1: one fresh order
    Result forgotten = payUnpaid(request("102", 2));
    assertEquals(creates + 2, server.requests("/api/vip/order/create").size());
    // The replacement order is unpaid too, so this payment also ends in timeout.
    assertEquals(List.of("timeout"), forgotten.events);
  }

  /** A paid order of the signed-in account, paid on the server as only a test can. */
  private static String paidOrder(String account) {
    // The account is the first argument, so the order belongs to the signed-in account and shows
    // in its order list.
    Result r = pay(new PayRequest(account, DEVICE, "101", null, 1, 2, 0, null));
    weChatPaid(r);
    String order = newestOrder();
    server.markOrderPaid(order);
    awaitRecheck(r);
    return order;
  }

  @Test
  public void orderListAndInvoiceRefusals() {
    // Before signing in there is no account, so the list shows the empty message.
    Activity empty = open(ElvoLiaMyOrderActivity.class, new Intent());
    waitFor("no orders", () -> showsText("暂无订单记录"));
    empty.finish();

    String account = signIn();
    String order = paidOrder(account);
    Activity list = open(ElvoLiaMyOrderActivity.class, new Intent());
    waitFor("the order row", () -> showsText(order));
    // Plan 101 shows as the monthly plan, paid by WeChat.
    assertTrue(showsText("月度会员") && showsText("微信"));
    clickText("申请开票");
    Intent next = shadowOf(list).getNextStartedActivity();
    assertEquals(ElvoLiaMakeInvoiceActivity.class.getName(), next.getComponent().getClassName());

    Activity invoice = open(ElvoLiaMakeInvoiceActivity.class, next);
    // The company type needs a title and a tax number. Checks run in order: title, then tax
    // number, then email. Each failed submit shows one toast and sends nothing (see the empty
    // invoice list below).
    clickText("企业");
    clickText("提交");
    assertEquals("请输入正确的发票抬头~", toast());
    type(invoice, "mi_taitou_edit_view", "某某科技有限公司");
    idleFor(600);
    clickText("提交");
    assertEquals("请输入正确的税号~", toast());
    type(invoice, "mi_suihao_edit_view", "91310000MA1FL0000X");
    // An address without "@" fails the email check.
    type(invoice, "mi_email_edit_view", "bills.example.com");
    idleFor(600);
    clickText("提交");
    assertEquals("请输入正确的邮箱地址~", toast());
    assertTrue(server.invoices().isEmpty());
    type(invoice, "mi_email_edit_view", "bills@example.com");
    idleFor(600);
    // Counting record loads lets the test prove that a successful submit makes the order list
    // reload.
    int loads = server.requests("/api/vip/order/records").size();
    clickText("提交");
    waitFor("the invoice", () -> "已成功提交申请~".equals(toast()));
    assertTrue(invoice.isFinishing());
    assertEquals(1, server.invoices().size());
    assertEquals(order, server.invoices().get(0).get("order_no").getAsString());
    waitFor("the list reloads", () -> server.requests("/api/vip/order/records").size() > loads);
  }

  private static void type(Activity page, String id, String text) {
    // The view is looked up by its resource name at run time, so a wrong name leaves no field to
    // type into.
    EditText edit = page.findViewById(page.getResources().getIdentifier(id, "id", page.getPackageName()));
    edit.setText(text);
  }

  @Test
  public void redPacketsFromTheServer_listOrEmpty_tapOpensTheChargePageOnItsPlan() {
    // guestDevice left the coupon list empty, so the page shows its empty text.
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
    // extra_vpid carries the packet's plan_id, so the charge page opens on the year plan.
    assertEquals(102, next.getIntExtra("extra_vpid", 0));
    // the order is priced with the packet: what the packet showed
    switchTo("guest_pay_allowed", 1);
    open(ElvoLiaVipChargeActivity.class, next);
    waitFor("the plans", () -> showsText("年度会员"));
    clickText("支付宝支付");
    idleFor(600);
    clickText("立即开通");
    waitFor("the failure dialog", () -> showsText("支付失败，请重新支付"));
    // The server order's paid_fee is the packet's price of 98.
    assertEquals(98f, server.order(newestOrder()).get("paid_fee").getAsFloat(), 0.001f);
  }

  @Test
  public void startupRedPacketDialogForAGuestOpensTheChargePage() {
    // A status-3 coupon is what brings up the startup dialog for a guest.
    coupons(String.format(YEAR_COUPON, 3));
    PrivacyGate.markAgreed();
    Activity home = open(ElvoLiaTabPageActivity.class, new Intent());
    // The dialog appears only after fake time passes, so each poll idles 200 ms.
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

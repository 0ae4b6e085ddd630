/*
 * Drives the app's account flows end to end under Robolectric, against the in-process server that
 * AppTest starts. The flows covered are SMS, password, one-key, WeChat and overseas logins,
 * logout, revoke, profile edits, and phone and WeChat binding. Robolectric does not launch started
 * activities, so started() pops the intent the app queued and each test builds that page itself.
 * Where a page waits for a result, the test hands it back with receiveResult. Captcha steps go
 * through passCaptcha, which calls the verify page's JavaScript bridge directly with a JSON
 * result. Assertions read the latest toast, the visible texts, AccountFacade's stored profile, and
 * what the shared server recorded.
 */
package com.zalnevan.elvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import app.account2.AccountFacade;
import app.account3.AccountManager;
import com.zalnevan.elvolia.home.ElvoLiaTabPageActivity;
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity;
import com.zalnevan.uc.login.JBUserCenterLoginActivity;
import com.zalnevan.uc.login.JBUserCenterOutSeaActivity;
import com.zalnevan.uc.phone.JBUserCenterBindPhoneActivity;
import com.zalnevan.uc.phone.JBUserCenterChangePhoneActivity;
import java.util.List;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.dordenia.common.http.exception.BaseHttpException;
import com.dordenia.common.http.exception.HttpExceptionType;
import com.zalnevan.uc.verify.JBVerifyActivity;
import com.zalnevan.uc.verify.JBVerifyBridge;
import privacy.PrivacyGate;
import app.account4.DeviceAccountStore;
import app.login.LoginManager;
import com.zalnevan.uc.profile.JBUserCenterProfileActivity;
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Login, account sync and the user center, from the MINE tab against the local server. */
public class AccountTest extends AppTest {

  /** The MINE tab of the home page. */
  private static ActivityController<ElvoLiaTabPageActivity> openMine() {
    // setup() takes the tab page through create, start and resume, so its views exist before the
    // tab label is searched for.
    ActivityController<ElvoLiaTabPageActivity> tabs = Robolectric.buildActivity(ElvoLiaTabPageActivity.class).setup();
    // Lets the page's posted start-up messages run before the tap; the second idle does the same
    // for the tab switch.
    idleFor(500);
    clickText("我的");
    idleFor(500);
    // Returning the controller lets a caller such as bindThenChangeThePhone reach the activity
    // through get().
    return tabs;
  }

  /** Pops started pages until one of the given class, and returns its intent. */
  private static Intent started(Class<?> page) {
    // getNextStartedActivity removes each intent it returns, so any queued intent of another class
    // that comes before the wanted one is consumed and lost. The loop drains the queue on every
    // poll until a match appears or waitFor times out.
    waitFor(page.getSimpleName() + " started", () -> {
      for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
        if (i.getComponent() != null && i.getComponent().getClassName().equals(page.getName())) {
          // A lambda cannot assign a local variable, so the match leaves through the static field
          // found.
          found = i;
          return true;
        }
      return false;
    });
    // found is only read after waitFor returned true, which means the lambda set it during this
    // call.
    return found;
  }

  /**
   * Shared by every call to started, so started must not run from two threads at once.
   */
  private static Intent found;

  private static void type(Activity page, String idName, String text) {
    // The view id is resolved by resource name in the page's own package, so tests name views as
    // the layouts do.
    int id = page.getResources().getIdentifier(idName, "id", page.getPackageName());
    ((EditText) page.findViewById(id)).setText(text);
  }


  /** Opens the login page the way MINE does (one-key login can't start: no carrier SDK info). */
  private static Activity openLoginFromMine() {
    // Set before openMine builds the tab page, so every test entering login this way runs with the
    // agreement already marked.
    PrivacyGate.markAgreed();
    openMine();
    // The tap only queues the login intent; the next line pops it and builds the page with the
    // extras MINE gave it.
    clickText("登录/注册");
    return Robolectric.buildActivity(JBUserCenterLoginActivity.class, started(JBUserCenterLoginActivity.class)).setup().get();
  }

  /** Taps "get code": the captcha page opens; its JS bridge hands back the given result. */
  private static void getCodeThroughCaptcha(Activity login, String bridgeJson) {
    // The phone typed beforehand must be valid; with a refused number no captcha page is started,
    // and passCaptcha finds no result request to read.
    clickText("获取验证码");
    passCaptcha(login, bridgeJson);
  }

  /** The captcha page the given page just launched: its JS bridge hands back the given result. */
  private static void passCaptcha(Activity login, String bridgeJson) {
    // peek leaves the request on the queue, and receiveResult later answers this same intent.
    Intent captcha = shadowOf(login).peekNextStartedActivityForResult().intent;
    // Guards that the page started for a result is the captcha page and not some other screen.
    assertEquals(JBVerifyActivity.class.getName(), captcha.getComponent().getClassName());
    Activity verify = Robolectric.buildActivity(JBVerifyActivity.class, captcha).setup().get();
    // The WebView is found by walking the decor view rather than by a resource id.
    WebView web = webViewIn(verify.getWindow().getDecorView());
    // Robolectric's shadow records interfaces added with addJavascriptInterface; the one
    // registered under this name is the bridge the captcha script calls.
    JBVerifyBridge bridge = (JBVerifyBridge) shadowOf(web).getJavascriptInterface("JBUserCenter");
    assertEquals("file:///android_asset/jbuser_verify_captcha.html", shadowOf(web).getLastLoadedUrl());
    // Calling the bridge from Java gives the page the JSON its script would pass. Tests use ret 0
    // with randstr and ticket for a pass, and ret 2 for a captcha the user closed.
    bridge.onVerifyResult(bridgeJson);
    // The result may be handled through a posted message; 100 ms of idling lets it run and finish
    // the page before isFinishing is checked.
    idleFor(100);
    assertTrue(verify.isFinishing());
    // Delivers the verify page's result code and intent to the caller's onActivityResult, as the
    // system would after the page finishes.
    shadowOf(login).receiveResult(captcha, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
  }

  /**
   * Depth-first over the children in order, returning the first WebView found, or null if the tree
   * has none.
   */
  private static WebView webViewIn(android.view.View view) {
    if (view instanceof WebView) return (WebView) view;
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        WebView w = webViewIn(((ViewGroup) view).getChildAt(i));
        if (w != null) return w;
      }
    return null;
  }

  @Test
  public void smsLoginFromMineWithTheCaptcha() {
    Activity login = openLoginFromMine();
    type(login, "jbuser_login_phone_edit_text", "13912345678");
    // The randstr "r1" given here must come back to the server as the SMS request's random
    // parameter.
    getCodeThroughCaptcha(login, "{\"ret\":0,\"randstr\":\"r1\",\"ticket\":\"t1\"}");
    waitFor("the code sent", () -> "验证码已发送".equals(toast()));
    assertEquals("r1", lastRequest("/api/user/sms/send").params.get("random"));
    // The server keeps the last code it sent to each phone, so the test types the real code
    // without reading any message.
    type(login, "jbuser_login_smscode_edit_text", server.lastSmsCode("13912345678"));
    clickText("登录");
    // the protocol is not ticked: its dialog asks, agreeing logs in
    waitFor("the protocol dialog", () -> showsText("同意"));
    clickText("同意");
    waitFor("logged in", () -> AccountFacade.INSTANCE.isLoggedIn());
    assertEquals("13912345678", AccountFacade.INSTANCE.getProfile().getPhone());
    // The login page closes itself once the session exists.
    assertTrue(login.isFinishing());
    // Gives MINE time to refresh after the login page finishes, before its texts are read.
    idleFor(500);
    assertTrue("MINE shows the user", showsText(AccountFacade.INSTANCE.getProfile().getNick()));
  }

  @Test
  public void smsLoginFromTheChargePagePaysAsTheNewAccount() {
    PrivacyGate.markAgreed();
    Robolectric.buildActivity(ElvoLiaVipChargeActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ElvoLiaVipChargeActivity.class).putExtra("extra_from", "mine_renew")).setup();
    waitFor("the plans", () -> showsText("年度会员"));
    clickText("支付宝支付");
    clickText("立即开通"); // a guest without guest pay logs in first, then pays
    Activity login = Robolectric.buildActivity(JBUserCenterLoginActivity.class, started(JBUserCenterLoginActivity.class)).setup().get();
    type(login, "jbuser_login_phone_edit_text", "13912345670");
    getCodeThroughCaptcha(login, "{\"ret\":0,\"randstr\":\"r2\",\"ticket\":\"t2\"}");
    waitFor("the code sent", () -> "验证码已发送".equals(toast()));
    type(login, "jbuser_login_smscode_edit_text", server.lastSmsCode("13912345670"));
    // The order count is taken before login, so the wait below only ends on an order created by
    // this login.
    int before = server.requests("/api/vip/order/create").size();
    clickText("登录");
    clickText("同意");
    waitFor("the order", () -> server.requests("/api/vip/order/create").size() > before);
    // the login result reaches the page after the user center knows the account
    assertEquals(AccountFacade.INSTANCE.getProfile().getUserId(), lastRequest("/api/vip/order/create").params.get("accountId"));
  }

  @Test
  public void smsLoginRefusals() {
    Activity login = openLoginFromMine();
    // Five digits are refused on the page itself, so no captcha page starts and the toast is
    // already set when the tap returns.
    type(login, "jbuser_login_phone_edit_text", "12345");
    clickText("获取验证码");
    assertEquals("请输入正确的手机号码", toast());
    // Each 600 ms idle lets the previous toast's and tap's delayed messages pass before the next
    // step.
    idleFor(600);
    type(login, "jbuser_login_phone_edit_text", "13912340000");
    // A well-formed code typed before any code was requested is refused locally, not by the
    // server.
    type(login, "jbuser_login_smscode_edit_text", "123456");
    clickText("登录");
    assertEquals("no code was requested", "请输入正确的短信验证码", toast());
    idleFor(600);
    // the captcha closed by the user
    getCodeThroughCaptcha(login, "{\"ret\":2}");
    assertEquals("验证码获取失败，请稍后重试", toast());
    idleFor(600);
    getCodeThroughCaptcha(login, "{\"ret\":0,\"randstr\":\"r\",\"ticket\":\"t\"}");
    waitFor("the code sent", () -> "验证码已发送".equals(toast()));
    // Ticking the box here means the later login tap goes straight to the server with no protocol
    // dialog.
    clickText("登录即代表您已阅读并同意《用户协议》和《隐私政策》."); // ticks the protocol
    idleFor(600);
    // Adding one and wrapping at a million always yields a code that differs from the one sent,
    // for example 123456 becomes 123457 and 999999 becomes 0.
    String wrong = String.valueOf((Integer.parseInt(server.lastSmsCode("13912340000")) + 1) % 1000000);
    type(login, "jbuser_login_smscode_edit_text", wrong);
    clickText("登录");
    waitFor("the wrong code refused", () -> "短信验证码错误".equals(toast()));
    // The refused code leaves the session unset.
    assertFalse(AccountFacade.INSTANCE.isLoggedIn());
  }

  @Test
  public void serverErrorMessages() {
    // Pairs of a server error code, given as text, and the message the app must show for it as an
    // internal error.
    String[][] expected = {{"10001", "验证失败，请重新验证"}, {"10002", "短信验证码错误"}, {"10003", "手机号已被注册"},
        {"10005", "账号或密码错误"}, {"10006", "微信登录已过期，请重新登录"}, {"10007", "该微信账号已被绑定"},
        {"10010", "该昵称存在敏感词，请重新设置"}, {"10011", "该帐号登录设备数量达到上限"}};
    for (String[] e : expected)
      assertEquals(e[1], AccountManager.INSTANCE.getErrorMessage(new BaseHttpException(Integer.parseInt(e[0]), "x"), HttpExceptionType.EX_INTERNAL_TYPE));
    // The same 429 maps to a message only as a standard HTTP status; as an internal code it maps
    // to nothing and null is returned.
    assertEquals("操作过于频繁，请稍后再试", AccountManager.INSTANCE.getErrorMessage(new BaseHttpException(429, "x"), HttpExceptionType.EX_STD_HTTP_TYPE));
    assertEquals(null, AccountManager.INSTANCE.getErrorMessage(new BaseHttpException(429, "x"), HttpExceptionType.EX_INTERNAL_TYPE));
  }

  /** Logs in with a password account through the app's own entry (AccountFacade.loginWithAccount). */
  private static String loginAs(String phone) {
    // The nickname takes the phone's digits after the seventh, for example "13700000028" gives
    // "0028". openProfile later clicks that nickname on MINE.
    String id = server.createAccount(phone, "用户" + phone.substring(7));
    server.setPassword(id, "pw");
    // Logs in through the app's password entry, without opening any login page.
    AccountFacade.INSTANCE.loginWithAccount(id, "pw", null, null);
    waitFor("logged in", () -> AccountFacade.INSTANCE.isLoggedIn());
    // Lets the post-login messages settle before the caller opens MINE.
    idleFor(500);
    return id;
  }

  /** Taps the top-most visible view with the given id name. */
  private static void tap(String idName) {
    // windows() lists root views with the top-most last, so walking backwards reaches a dialog
    // before the activity beneath it.
    List<android.view.View> roots = windows();
    for (int i = roots.size() - 1; i >= 0; i--) {
      android.view.View root = roots.get(i);
      // The id is resolved in each root's own package and resources, so a view is found in
      // whichever window holds it.
      int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
      android.view.View v = root.findViewById(id);
      // A view that exists but is hidden does not count; the search moves on to the window below.
      if (v != null && v.isShown()) {
        v.performClick();
        // Gives the click's posted work 100 ms to run before the caller asserts on it.
        idleFor(100);
        return;
      }
    }
    // Fails the test when no shown window has a visible view of that name.
    throw new AssertionError("no visible " + idName);
  }

  private static void typeIn(String idName, String text) {
    List<android.view.View> roots = windows();
    for (int i = roots.size() - 1; i >= 0; i--) {
      android.view.View root = roots.get(i);
      android.view.View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
      // A view of that name that is not an EditText, or is hidden, is skipped, and the next window
      // down is tried.
      if (v instanceof EditText && v.isShown()) {
        ((EditText) v).setText(text);
        return;
      }
    }
    throw new AssertionError("no visible " + idName);
  }

  /** The profile page, opened by tapping the user on MINE. */
  private static Activity openProfile(String nick) {
    // Tapping the nickname on MINE opens the profile page, whose intent is then popped by started.
    clickText(nick);
    Activity page = Robolectric.buildActivity(JBUserCenterProfileActivity.class, started(JBUserCenterProfileActivity.class)).setup().get();
    // Waits until the page shows the nickname and the server has recorded more than one profile
    // request since the class started.
    waitFor("the profile", () -> showsText(nick) && server.requests("/api/user/profile").size() > 1);
    return page;
  }

  @Test
  public void deviceIdAndVipStateShownOnMine() {
    PrivacyGate.markAgreed();
    openMine();
    // Opening MINE stores a device account id even with nobody logged in.
    waitFor("the device id", () -> DeviceAccountStore.INSTANCE.loadAccountId() != null);
    String device = DeviceAccountStore.INSTANCE.loadAccountId();
    // Before any login, the VIP state is asked with the device id as device_no.
    waitFor("VIP state asked by device", () -> server.requests("/api/user/info").stream()
        .anyMatch(r -> device.equals(r.params.get("device_no"))));
    assertTrue(showsText("登录后体验更多功能"));

    String id = server.createAccount("13700000027", "会员27");
    server.setVip(id, 30, 1);
    server.setPassword(id, "pw");
    AccountFacade.INSTANCE.loginWithAccount(id, "pw", null, null);
    waitFor("MINE shows the VIP end date", () -> showsText("有效期："));
    // The end date is formatted from the server's end_time milliseconds with the default locale,
    // matching the text MINE shows.
    String end = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        .format(new java.util.Date(server.vipInfo(id).get("end_time").getAsLong()));
    assertTrue(showsText(end));
    assertTrue(LoginManager.INSTANCE.isVipAvailable());
    // After login, the info request carries the account id in its accountid header instead of
    // asking by device.
    assertEquals(id, lastRequest("/api/user/info").headers.get("accountid"));
  }

  @Test
  public void profileNicknameRuleAndCopyAlias() {
    PrivacyGate.markAgreed();
    String id = loginAs("13700000028");
    openMine();
    openProfile("用户0028");

    // The user id row copies the alias, not the id, as the clipboard check below shows.
    tap("jbuser_profile_userid_container");
    assertEquals("已复制到剪切板", toast());
    android.content.ClipboardManager clip = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
        .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
    assertEquals(server.profile(id).get("alias").getAsString(), clip.getPrimaryClip().getItemAt(0).getText().toString());

    // 10 CJK characters (20 units) pass the rule, 11 do not, an empty name is refused
    tap("jbuser_profile_username_container");
    // Eleven characters, one over the limit.
    typeIn("jbuser_profile_modify_edit_view", "一二三四五六七八九十壹");
    tap("jbuser_profile_modify_confirm_view");
    assertEquals("昵称最多10个字", toast());
    idleFor(600);
    tap("jbuser_profile_username_container");
    // An empty name is refused before any request.
    typeIn("jbuser_profile_modify_edit_view", "");
    tap("jbuser_profile_modify_confirm_view");
    assertEquals("昵称不能为空", toast());
    idleFor(600);
    tap("jbuser_profile_username_container");
    typeIn("jbuser_profile_modify_edit_view", "一二三四五六七八九十");
    tap("jbuser_profile_modify_confirm_view");
    waitFor("the name changed", () -> "修改成功".equals(toast()));
    assertEquals("一二三四五六七八九十", server.profile(id).get("nickname").getAsString());
    // Only the accepted name reached the server, and no other test in the class sends a nickname.
    assertEquals(1, server.requests("/api/user/nickname").size());
    idleFor(500);
    assertTrue(showsText("一二三四五六七八九十"));
  }

  @Test
  public void logoutFromTheProfilePage() {
    PrivacyGate.markAgreed();
    String id = loginAs("13700000029");
    openMine();
    Activity profile = openProfile("用户0029");
    // The logout row only asks first; the session ends after the dialog's confirm.
    tap("jbuser_profile_logout_container");
    assertTrue(showsText("确定要退出当前账号吗？"));
    tap("jbuser_common_dialog_confirm_view");
    waitFor("logged out", () -> !AccountFacade.INSTANCE.isLoggedIn());
    waitFor("the toast", () -> "退出登录成功".equals(toast()));
    // The logout request is made as the logged-in account, shown by its accountid header.
    assertEquals(id, lastRequest("/api/user/logout").headers.get("accountid"));
    assertTrue(profile.isFinishing());
    idleFor(500);
    assertTrue(showsText("登录/注册"));
  }

  @Test
  public void logoutRefusedWhenLoggedOut_andADeadSessionLogsOut() {
    PrivacyGate.markAgreed();
    // With nobody logged in, logout makes no request and only shows the not-logged-in toast.
    AccountManager.INSTANCE.logout(true);
    assertEquals("当前未登录", toast());

    String id = loginAs("13700000129");
    // Ends the account's session on the server while the app still holds it locally.
    server.kickAccount(id);
    // MINE refreshes the user's state: the server answers 401 + 10009, the local session is cleared
    openMine();
    waitFor("logged out by the 401", () -> !AccountFacade.INSTANCE.isLoggedIn());
    waitFor("the offline notice", () -> showsText("下线通知"));
    assertTrue(showsText("登录/注册"));
  }

  @Test
  public void revokeWithTheSmsCheck() {
    PrivacyGate.markAgreed();
    String id = loginAs("13700000032");
    openMine();
    openProfile("用户0032");
    tap("jbuser_profile_revoke_container");
    Activity revoke = Robolectric.buildActivity(JBUserCenterRevokeActivity.class, started(JBUserCenterRevokeActivity.class)).setup().get();
    idleFor(300);
    assertTrue(showsText("注销后，您账号下的AI PPT等全部数据将被清除且无法恢复"));
    assertTrue(showsText("您的AI PPT会员权益将一并失效"));
    // The revoke page confirms twice: a first button, then the SMS step with its own code button.
    tap("jbuser_revoke_confirm_button");
    tap("jbuser_revoke_confirm_smscode_button");
    // The captcha here is launched by the revoke page, so its result goes back to that page.
    passCaptcha(revoke, "{\"ret\":0,\"randstr\":\"rv\",\"ticket\":\"tv\"}");
    // Waits on the server's record of the sent code, not on a toast.
    waitFor("the code sent", () -> server.lastSmsCode("13700000032") != null);
    idleFor(300);
    // Confirming with no code typed is refused locally.
    tap("jbuser_revoke_confirm_confirm_view");
    assertEquals("an empty code is refused", "请输入正确的短信验证码", toast());
    idleFor(600);
    typeIn("jbuser_revoke_confirm_smscode_edittext", server.lastSmsCode("13700000032"));
    tap("jbuser_revoke_confirm_confirm_view");
    waitFor("revoked", () -> "账号已注销".equals(toast()));
    // The server no longer knows the account, and the app ends its local session too.
    assertFalse(server.accountExists(id));
    assertFalse(AccountFacade.INSTANCE.isLoggedIn());
    assertTrue(revoke.isFinishing());
  }

  @Test
  public void reloginWithTheSavedAccount() {
    PrivacyGate.markAgreed();
    String id = loginAs("13700000026");
    // a logout ends the session (the saved last account stays); the next start offers it back
    AccountManager.INSTANCE.logout(false);
    waitFor("logged out", () -> !AccountFacade.INSTANCE.isLoggedIn());
    // The logout call ended the token on the server side as well.
    assertFalse(server.tokenValid(app.home.helper.LoginSession.getToken()));
    reloginFromThePrompt();
    waitFor("logged in again", () -> AccountFacade.INSTANCE.isLoggedIn());
    waitFor("the toast", () -> "登录成功".equals(toast()));
    // The re-login goes through the password login endpoint with the saved account id.
    assertEquals(id, lastRequest("/api/user/login/password").params.get("account"));
    // a kicked account's saved token is refused
    server.kickAccount(id);
    // Ends the local session again, so the next tab page offers the saved account once more, this
    // time with a token the server refuses.
    user.center.UserCenterManager.INSTANCE.notifyLogout();
    reloginFromThePrompt();
    waitFor("the refusal", () -> "登录失败".equals(toast()));
    assertFalse(AccountFacade.INSTANCE.isLoggedIn());
  }

  /** Starts the tab page and confirms its prompt to log the last account in again. */
  private static void reloginFromThePrompt() {
    // A fresh tab page, as at app start, shows the re-login prompt when a saved account exists and
    // nobody is logged in.
    Robolectric.buildActivity(ElvoLiaTabPageActivity.class).setup();
    // the start-up prompts follow the upgrade check and the page's delays
    waitFor("the re-login prompt", () -> {
      // waitFor's own idle runs only messages due now; idleFor also moves the clock, so delayed
      // prompts come due.
      idleFor(200);
      return showsText("是否登录上次登录的会员账号");
    });
    // Only reloginWithTheSavedAccount calls this, and its account's nickname ends in 0026.
    assertTrue(showsText("用户0026"));
    // Confirming the prompt starts the re-login with the saved account.
    tap("dialog_common_confirm_view");
  }

  @Test
  public void oneKeyLoginGivesNoTokenAndFails() {
    Activity login = openLoginFromMine();
    // The login page itself is kept and tapped; no other page is expected to open.
    tap("jbuser_login_type_onekey_view");
    // the carrier SDK stand-in finds no usable network: no token, the failure is shown, the page stays
    waitFor("the failure", () -> "一键登录失败，请使用其它方式登录".equals(toast()));
    assertFalse(AccountFacade.INSTANCE.isLoggedIn());
    assertFalse(login.isFinishing());
    // Without a token nothing reaches the one-key endpoint.
    assertTrue(server.requests("/api/user/login/onekey").isEmpty());
  }

  @Test
  public void wechatLoginWithoutTheWechatApp() {
    Activity login = openLoginFromMine();
    clickText("登录即代表您已阅读并同意《用户协议》和《隐私政策》."); // ticks the protocol
    idleFor(600);
    // With the protocol ticked, the WeChat tap checks for the client app and refuses at once.
    tap("jbuser_login_type_wechat_view");
    waitFor("the refusal", () -> "您还未安装微信客户端".equals(toast()));
    // a response delivered anyway (no auth request was sent) logs nobody in
    com.zalnevan.elvolia.wxapi.WXEntryActivity entry =
        Robolectric.buildActivity(com.zalnevan.elvolia.wxapi.WXEntryActivity.class).setup().get();
    com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
    resp.errCode = 0;
    resp.code = "wxcode";
    resp.state = "jb_state_wechat_login";
    // A success response carrying the login state, delivered with no request sent.
    entry.onResp(resp);
    idleFor(500);
    assertTrue(entry.isFinishing());
    assertFalse(AccountFacade.INSTANCE.isLoggedIn());
    // No login request is made, so the unsolicited response is ignored.
    assertTrue(server.requests("/api/user/login/wechat").isEmpty());
    assertFalse(login.isFinishing());
  }

  @Test
  public void googleLoginFromTheOfflineNoticeGetsNoToken() {
    PrivacyGate.markAgreed();
    String id = loginAs("13700000025");
    server.kickAccount(id);
    openMine();
    // the dead session's notice leads to the Google login page
    waitFor("the offline notice", () -> showsText("下线通知"));
    // Acknowledging the offline notice opens the overseas login page.
    clickText("我知道了");
    Activity page = Robolectric.buildActivity(JBUserCenterOutSeaActivity.class, started(JBUserCenterOutSeaActivity.class)).setup().get();
    // The protocol checkbox is read directly to see which dialog answer ticks it.
    android.widget.CheckBox agreed = page.findViewById(page.getResources().getIdentifier("jbuser_outsea_protocol_checkbox", "id", page.getPackageName()));
    // the protocol is not ticked: its dialog asks first, cancelling starts nothing
    tap("jbuser_outsea_login_button");
    // Cancel closes the dialog, leaves the box unticked and starts no login.
    clickText("取消");
    assertFalse(agreed.isChecked());
    idleFor(600);
    tap("jbuser_outsea_login_button");
    // Agreeing ticks the box and goes on to the login attempt.
    clickText("同意");
    assertTrue(agreed.isChecked());
    // no Google credential comes back here: the failure is shown, nobody is logged in
    waitFor("the failure", () -> "登录失败，请稍后重试".equals(toast()));
    // With no credential, nothing is sent to the Google login endpoint.
    assertTrue(server.requests("/api/user/login/google").isEmpty());
    assertFalse(AccountFacade.INSTANCE.isLoggedIn());
    assertFalse(page.isFinishing());
  }

  @Test
  public void avatarFromTheAlbumIsUploaded() throws Exception {
    PrivacyGate.markAgreed();
    // the user-center FileProvider as the manifest declares it (its roots cached by an earlier test dropped)
    forgetFileProviderRoots();
    // Registers androidx's FileProvider, which the crop output file is shared through.
    Robolectric.setupContentProvider(androidx.core.content.FileProvider.class);
    String id = loginAs("13700000128");
    openMine();
    Activity profile = openProfile("用户0128");

    // the album closed without a pick: no file, nothing sent
    tap("jbuser_profile_avatar_container");
    // The avatar row opens a sheet whose pick option asks the album for content.
    tap("jbuser_profile_pick_picture");
    // get rather than peek, so the next call returns the request started after it.
    Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
    // A cancelled pick with no data ends in the failure toast and no upload.
    shadowOf(profile).receiveResult(album, Activity.RESULT_CANCELED, null);
    assertEquals("头像修改失败", toast());
    idleFor(600);

    // a picked picture goes to the crop, whose output replaces its input
    tap("jbuser_profile_avatar_container");
    tap("jbuser_profile_pick_picture");
    // A 60 by 40 PNG in the cache dir plays the picked album picture.
    java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
      android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
          .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    album = shadowOf(profile).getNextStartedActivityForResult().intent;
    // The pick returns a file Uri to the picture, which leads the page on to the crop request.
    shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
    Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
    assertEquals("com.android.camera.action.CROP", crop.getAction());
    // The crop asks for a 200-wide output.
    assertEquals(200, crop.getIntExtra("outputX", 0));
    // A bare OK with no data: the page then uploads its crop output file.
    shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
    waitFor("the avatar changed", () -> "修改成功".equals(toast()));

    assertEquals(1, server.requests("/api/user/avatar").size());
    String avatar = server.profile(id).get("avatar").getAsString();
    // No crop ran, so the uploaded file still holds the original bitmap; its 60 by 40 size proves
    // the picked picture itself reached the server.
    android.graphics.Bitmap sent = android.graphics.BitmapFactory.decodeByteArray(server.fileAt(avatar), 0, server.fileAt(avatar).length);
    assertEquals(60, sent.getWidth());
    assertEquals(40, sent.getHeight());
    assertEquals("the stored profile keeps the new avatar", avatar, AccountFacade.INSTANCE.getProfile().getUserAvatar());
  }

  @Test
  public void bindThenChangeThePhone() {
    PrivacyGate.markAgreed();
    // logged out, the page does not open
    AccountFacade.INSTANCE.openBindPhone(RuntimeEnvironment.getApplication());
    assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    // an account without a phone, as after a WeChat login
    String id = server.createAccount(null, "用户无号30");
    server.setPassword(id, "pw");
    AccountFacade.INSTANCE.loginWithAccount(id, "pw", null, null);
    waitFor("logged in", () -> AccountFacade.INSTANCE.isLoggedIn());
    // get() gives the tab activity, used below as the context that opens the bind page.
    Activity tabs = openMine().get();
    AccountFacade.INSTANCE.openBindPhone(tabs);
    Activity bind = Robolectric.buildActivity(JBUserCenterBindPhoneActivity.class, started(JBUserCenterBindPhoneActivity.class)).setup().get();
    // Seven digits are refused before any captcha.
    type(bind, "jbuser_bind_phone_phone_edit_text", "1391234");
    tap("jbuser_phone_change_smscode_get_view");
    assertEquals("请输入正确的手机号码", toast());
    idleFor(600);
    type(bind, "jbuser_bind_phone_phone_edit_text", "13912340030");
    type(bind, "jbuser_bind_phone_smscode_edit_text", "123456");
    tap("jbuser_bind_phone_confirm_button");
    // A well-formed code with none requested is refused locally.
    assertEquals("no code was requested", "请输入正确的短信验证码", toast());
    idleFor(600);
    tap("jbuser_phone_change_smscode_get_view");
    // A closed captcha sends no code and shows the failure toast.
    passCaptcha(bind, "{\"ret\":2}");
    assertEquals("验证码获取失败，请稍后重试", toast());
    idleFor(600);
    tap("jbuser_phone_change_smscode_get_view");
    passCaptcha(bind, "{\"ret\":0,\"randstr\":\"rb\",\"ticket\":\"tb\"}");
    waitFor("the code sent", () -> "验证码已发送".equals(toast()));
    type(bind, "jbuser_bind_phone_smscode_edit_text", server.lastSmsCode("13912340030"));
    tap("jbuser_bind_phone_confirm_button");
    waitFor("bound", () -> "绑定手机号成功".equals(toast()));
    // The bind page closes itself after success.
    assertTrue(bind.isFinishing());
    assertEquals("13912340030", server.profile(id).get("phone").getAsString());

    // the stored profile follows: the page now shows the number and offers the change
    assertEquals("13912340030", AccountFacade.INSTANCE.getProfile().getPhone());
    AccountFacade.INSTANCE.openBindPhone(tabs);
    bind = Robolectric.buildActivity(JBUserCenterBindPhoneActivity.class, started(JBUserCenterBindPhoneActivity.class)).setup().get();
    // With a phone bound, the page shows the number as text in place of the input.
    android.widget.TextView bound = bind.findViewById(bind.getResources().getIdentifier("jbuser_bind_phone_phone_text_view", "id", bind.getPackageName()));
    assertTrue(bound.isShown());
    assertEquals("13912340030", bound.getText().toString());
    // On the bound page the confirm button opens the change page instead of binding.
    tap("jbuser_bind_phone_confirm_button");
    Activity change = Robolectric.buildActivity(JBUserCenterChangePhoneActivity.class, started(JBUserCenterChangePhoneActivity.class)).setup().get();
    type(change, "jbuser_change_phone_phone_edit_text", "13912340031");
    tap("jbuser_phone_change_smscode_get_view");
    passCaptcha(change, "{\"ret\":0,\"randstr\":\"rc\",\"ticket\":\"tc\"}");
    waitFor("the code sent", () -> "验证码已发送".equals(toast()));
    // Same wrap-around as in the SMS refusals: always a code other than the one sent.
    String wrong = String.valueOf((Integer.parseInt(server.lastSmsCode("13912340031")) + 1) % 1000000);
    type(change, "jbuser_change_phone_smscode_edit_text", wrong);
    tap("jbuser_phone_change_confirm_button");
    waitFor("the wrong code refused", () -> "短信验证码错误".equals(toast()));
    idleFor(600);
    type(change, "jbuser_change_phone_smscode_edit_text", server.lastSmsCode("13912340031"));
    tap("jbuser_phone_change_confirm_button");
    waitFor("changed", () -> "更换手机号成功".equals(toast()));
    assertTrue(change.isFinishing());
    assertEquals("13912340031", server.profile(id).get("phone").getAsString());
  }

  /** Hands WXEntryActivity the auth response the WeChat app would deliver. */
  private static void wechatAnswers(String code, String state) {
    // Builds the entry activity the WeChat client would start and gives it a success response; the
    // state string selects the flow, login or bind.
    com.zalnevan.elvolia.wxapi.WXEntryActivity entry =
        Robolectric.buildActivity(com.zalnevan.elvolia.wxapi.WXEntryActivity.class).setup().get();
    com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
    resp.errCode = 0;
    resp.code = code;
    resp.state = state;
    entry.onResp(resp);
    // The entry activity closes itself once the response is handled.
    assertTrue(entry.isFinishing());
  }

  @Test
  public void bindAndUnbindWechatFromMine() {
    // Called while logged out, setAutoLogin only shows the not-logged-in toast.
    AccountFacade.INSTANCE.setAutoLogin(true);
    assertEquals("当前未登录", toast());
    // an SMS login: MINE's phone row is about WeChat
    Activity login = openLoginFromMine();
    type(login, "jbuser_login_phone_edit_text", "13912340131");
    getCodeThroughCaptcha(login, "{\"ret\":0,\"randstr\":\"r\",\"ticket\":\"t\"}");
    waitFor("the code sent", () -> "验证码已发送".equals(toast()));
    type(login, "jbuser_login_smscode_edit_text", server.lastSmsCode("13912340131"));
    clickText("登录即代表您已阅读并同意《用户协议》和《隐私政策》."); // ticks the protocol
    idleFor(600);
    clickText("登录");
    waitFor("logged in", () -> AccountFacade.INSTANCE.isLoggedIn());
    String id = AccountFacade.INSTANCE.getProfile().getUserId();
    // With no WeChat bound, unbinding only toasts that nothing is bound.
    AccountFacade.INSTANCE.unbindWechat(true);
    assertEquals("当前未绑定微信", toast());
    idleFor(500);

    // the row asks WeChat for a bind code (no WeChat app here); the code WeChat would hand back binds it
    clickText("绑定微信");
    assertEquals("您还未安装微信客户端", toast());
    // The server maps this code to a WeChat identity, which the bind request then attaches.
    server.setWechatIdentity("wxbind31", "openid31", "微信昵称31");
    // The bind state makes the entry activity treat the code as a bind, not a login.
    wechatAnswers("wxbind31", "jb_state_wechat_bind");
    waitFor("bound", () -> "微信绑定成功".equals(toast()));
    assertEquals(1, server.profile(id).get("wechat_bound").getAsInt());
    assertEquals("wxbind31", lastRequest("/api/user/wechat/bind").params.get("code"));

    // the stored profile follows: MINE shows the bound WeChat
    waitFor("MINE shows the binding", () -> showsText("已绑定微信") && showsText("微信昵称31"));
    // Now logged in and bound, the same call shows the already-bound toast.
    AccountFacade.INSTANCE.setAutoLogin(true);
    assertEquals("当前已绑定微信", toast());
    idleFor(600);
    // The bound row asks before unbinding.
    clickText("已绑定微信");
    assertTrue(showsText("是否解除绑定微信?"));
    tap("dialog_common_confirm_view");
    waitFor("unbound", () -> "微信解绑成功".equals(toast()));
    assertEquals(0, server.profile(id).get("wechat_bound").getAsInt());
    // The unbind reaches both the server and the locally stored profile.
    assertEquals(0, AccountFacade.INSTANCE.getProfile().getUserWeChatBound());
  }
}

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
import com.zalnevan.uc.login.JBUserCenterLoginActivity;
import java.util.List;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.dordenia.common.http.exception.BaseHttpException;
import com.dordenia.common.http.exception.HttpExceptionType;
import com.zalnevan.uc.verify.JBVerifyActivity;
import com.zalnevan.uc.verify.JBVerifyBridge;
import privacy.PrivacyGate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J22-J32: login, account sync and the user center, from the MINE tab against the local server. */
public class AccountTest extends AppTest {

  /** The MINE tab of the home page. */
  private static ActivityController<ElvoLiaTabPageActivity> openMine() {
    ActivityController<ElvoLiaTabPageActivity> tabs = Robolectric.buildActivity(ElvoLiaTabPageActivity.class).setup();
    idleFor(500);
    clickText("我的");
    idleFor(500);
    return tabs;
  }

  /** Pops started pages until one of the given class, and returns its intent. */
  private static Intent started(Class<?> page) {
    waitFor(page.getSimpleName() + " started", () -> {
      for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
        if (i.getComponent() != null && i.getComponent().getClassName().equals(page.getName())) {
          found = i;
          return true;
        }
      return false;
    });
    return found;
  }

  private static Intent found;

  private static void type(Activity page, String idName, String text) {
    int id = page.getResources().getIdentifier(idName, "id", page.getPackageName());
    ((EditText) page.findViewById(id)).setText(text);
  }

  private static String toast() {
    return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
  }

  /** Opens the login page the way MINE does (one-key login can't start: no carrier SDK info). */
  private static Activity openLoginFromMine() {
    PrivacyGate.markAgreed();
    openMine();
    clickText("登录/注册");
    return Robolectric.buildActivity(JBUserCenterLoginActivity.class, started(JBUserCenterLoginActivity.class)).setup().get();
  }

  /** Taps "get code": the captcha page opens; its JS bridge hands back the given result. */
  private static void getCodeThroughCaptcha(Activity login, String bridgeJson) {
    clickText("获取验证码");
    Intent captcha = shadowOf(login).peekNextStartedActivityForResult().intent;
    assertEquals(JBVerifyActivity.class.getName(), captcha.getComponent().getClassName());
    Activity verify = Robolectric.buildActivity(JBVerifyActivity.class, captcha).setup().get();
    WebView web = webViewIn(verify.getWindow().getDecorView());
    JBVerifyBridge bridge = (JBVerifyBridge) shadowOf(web).getJavascriptInterface("JBUserCenter");
    assertEquals("file:///android_asset/jbuser_verify_captcha.html", shadowOf(web).getLastLoadedUrl());
    bridge.onVerifyResult(bridgeJson);
    idleFor(100);
    assertTrue(verify.isFinishing());
    shadowOf(login).receiveResult(captcha, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
  }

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
  public void j23_smsLoginFromMineWithTheCaptcha() {
    Activity login = openLoginFromMine();
    type(login, "jbuser_login_phone_edit_text", "13912345678");
    getCodeThroughCaptcha(login, "{\"ret\":0,\"randstr\":\"r1\",\"ticket\":\"t1\"}");
    waitFor("the code sent", () -> "验证码已发送".equals(toast()));
    assertEquals("r1", server.requests("/api/user/sms/send").get(0).params.get("random"));
    type(login, "jbuser_login_smscode_edit_text", server.lastSmsCode("13912345678"));
    clickText("登录");
    // the protocol is not ticked: its dialog asks, agreeing logs in
    waitFor("the protocol dialog", () -> showsText("同意"));
    clickText("同意");
    waitFor("logged in", () -> AccountFacade.INSTANCE.isLoggedIn());
    assertEquals("13912345678", AccountFacade.INSTANCE.getProfile().getPhone());
    assertTrue(login.isFinishing());
    idleFor(500);
    assertTrue("MINE shows the user", showsText(AccountFacade.INSTANCE.getProfile().getNick()));
  }

  @Test
  public void j23_refusals() {
    Activity login = openLoginFromMine();
    type(login, "jbuser_login_phone_edit_text", "12345");
    clickText("获取验证码");
    assertEquals("请输入正确的手机号码", toast());
    idleFor(600);
    type(login, "jbuser_login_phone_edit_text", "13912340000");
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
    clickText("登录即代表您已阅读并同意《用户协议》和《隐私政策》."); // ticks the protocol
    idleFor(600);
    String wrong = String.valueOf((Integer.parseInt(server.lastSmsCode("13912340000")) + 1) % 1000000);
    type(login, "jbuser_login_smscode_edit_text", wrong);
    clickText("登录");
    waitFor("the wrong code refused", () -> "短信验证码错误".equals(toast()));
    assertFalse(AccountFacade.INSTANCE.isLoggedIn());
  }

  @Test
  public void serverErrorMessages() {
    String[][] expected = {{"10001", "验证失败，请重新验证"}, {"10002", "短信验证码错误"}, {"10003", "手机号已被注册"},
        {"10005", "账号或密码错误"}, {"10006", "微信登录已过期，请重新登录"}, {"10007", "该微信账号已被绑定"},
        {"10010", "该昵称存在敏感词，请重新设置"}, {"10011", "该帐号登录设备数量达到上限"}};
    for (String[] e : expected)
      assertEquals(e[1], AccountManager.INSTANCE.getErrorMessage(new BaseHttpException(Integer.parseInt(e[0]), "x"), HttpExceptionType.EX_INTERNAL_TYPE));
    assertEquals("操作过于频繁，请稍后再试", AccountManager.INSTANCE.getErrorMessage(new BaseHttpException(429, "x"), HttpExceptionType.EX_STD_HTTP_TYPE));
    assertEquals(null, AccountManager.INSTANCE.getErrorMessage(new BaseHttpException(429, "x"), HttpExceptionType.EX_INTERNAL_TYPE));
  }
}

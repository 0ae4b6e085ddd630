/*
 * Robolectric tests that drive the MINE tab of the tab page against the local server fixture,
 * covering the FAQ page, copying the user id, the hidden debug page, log export, feedback with
 * pictures, the agreement web pages and the upgrade flow. Most tests enter through openMine and
 * then use started to check which page the last tap launched and build it from that same intent.
 * Each test sets any server state it needs before the tap that fetches it, and clears it in a
 * finally block. A test that logs in with loginAs always logs out again in a finally block,
 * because the login is held by the UserCenterManager singleton and would otherwise leak into later
 * tests.
 */
package com.zalnevan.elvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import com.zalnevan.elvolia.home.ElvoLiaTabPageActivity;
import com.zalnevan.elvolia.home.module.mine.ElvoLiaBackdoorActivity;
import com.zalnevan.elvolia.home.module.mine.ElvoLiaProblemsActivity;
import android.Manifest;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import app.agreement.AgreementLinks;
import com.zalnevan.elvolia.home.module.mine.ElvoLiaAboutUsActivity;
import com.zalnevan.elvolia.module.webview.ElvoLiaWebViewActivity;
import com.zalnevan.feedback.FeedbackResources;
import com.zalnevan.feedback.activity.FeedbackMainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import com.google.gson.JsonObject;
import localserver.LocalServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import privacy.PrivacyGate;

/** Help, support, web pages and upgrade, from the MINE tab against the local server. */
public class HelpTest extends AppTest {

  /**
   * Runs before every test, so FileProvider roots remembered during an earlier test do not carry
   * into this one.
   */
  @org.junit.Before
  public void freshFileProviderRoots() throws Exception {
    forgetFileProviderRoots();
  }

  /** The tab page with the MINE tab shown (the silent upgrade check has run). */
  private static Activity openMine() {
    // The agreement is marked before the page is built, so the tab page opens straight to its
    // tabs.
    PrivacyGate.markAgreed();
    Activity tabs = Robolectric.buildActivity(ElvoLiaTabPageActivity.class).setup().get();
    // The wait lets the silent upgrade check, which starts 150 ms after the page, finish before
    // the tab is tapped; a test that wants a manual check to find an upgrade therefore sets it
    // only after this returns.
    idleFor(500);
    clickText("我的");
    idleFor(500);
    return tabs;
  }

  /** The page the last tap started, built as the app would start it. */
  private static <T extends Activity> T started(Activity from, Class<T> page) {
    // getNextStartedActivity consumes the intent, so successive calls see pages in launch order,
    // and null means the tap started nothing.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull("a page was started", intent);
    assertEquals(page.getName(), intent.getComponent().getClassName());
    // The page is built from the very intent that was recorded, so any extras the app put on it
    // reach the page.
    return Robolectric.buildActivity(page, intent).setup().get();
  }

  @Test
  public void faqShowsTheServersQaText() {
    // The text is set before the page opens because the page fetches it once on open, which the
    // request count below confirms.
    server.setQaText("<h3>怎么导出PPT？</h3><p>在我的文档里分享。</p>");
    Activity mine = openMine();
    clickText("常见问题");
    started(mine, ElvoLiaProblemsActivity.class);
    waitFor("the QA text", () -> showsText("怎么导出PPT？"));
    assertTrue(showsText("在我的文档里分享。"));
    assertEquals(1, server.requests("/api/qa").size());
  }

  /** A server account logged in on the app as a login would leave it (profile, token, current id). */
  private static String loginAs(String phone) {
    String id = server.createAccount(phone, "帮助");
    com.dordenia.common.profile.objects.AccountProfile profile = new com.dordenia.common.profile.objects.AccountProfile();
    profile.setUserId(id);
    profile.setUserPhone(phone);
    // The token is one the local server issued for this account, so calls that need an account
    // authenticate against the server.
    user.center.UserCenterManager.INSTANCE.notifyLogin(profile,
        new com.dordenia.common.http.token.objects.AccountToken(server.issueToken(id), 0L, 0L, System.currentTimeMillis()), null);
    return id;
  }

  @Test
  public void userIdCopiesWhatItShowsAndTheVersionShows() {
    loginAs("13900000461");
    try {
      Activity mine = openMine();
      assertTrue(showsText("V1.0.0"));
      android.widget.TextView idView = mine.findViewById(ElvoLiaResources.id.mine_user_id_view);
      String shown = idView.getText().toString();
      // The view shows "ID: " (four characters), then the id, then two spaces and the
      // two-character label.
      assertTrue(shown, shown.startsWith("ID: ") && shown.endsWith("  复制"));
      idView.performClick();
      assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
      ClipboardManager clip = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
      // Stripping four characters at each end leaves the id alone; for "ID: 42" followed by the
      // label, the length is 10 and substring(4, 6) gives "42", which must match the clipboard.
      assertEquals(shown.substring(4, shown.length() - 4), clip.getPrimaryClip().getItemAt(0).getText().toString());
    } finally {
      // Logging out restores the shared singleton for the tests that follow.
      user.center.UserCenterManager.INSTANCE.notifyLogout();
    }
  }

  @Test
  public void fiveQuickTapsOpenTheBackdoor() {
    Activity mine = openMine();
    View door = mine.findViewById(ElvoLiaResources.id.mine_backdoor_view);
    // Four taps must not start anything; peekNextStartedActivity looks without consuming, so the
    // fifth tap's intent is still read by started.
    for (int i = 0; i < 4; i++) door.performClick();
    assertNull(shadowOf(mine).peekNextStartedActivity());
    door.performClick();
    // The id is set after the tap but before started builds the page, and the page is expected to
    // show it.
    device.DeviceIds.INSTANCE.setDeviceId("D_backdoor");
    ElvoLiaBackdoorActivity page = started(mine, ElvoLiaBackdoorActivity.class);
    assertTrue(showsText("调试信息"));
    assertTrue(showsText("D_backdoor"));
    // the switch is the app's debug flag; the export packs the logs and shows the zip
    android.widget.CompoundButton debug = page.findViewById(ElvoLiaResources.id.backdoor_debug_switch);
    // The switch is tapped twice so the global debug flag ends where it began.
    boolean was = com.dordenia.common.app.AppContext.isDebug();
    debug.performClick();
    assertEquals(!was, com.dordenia.common.app.AppContext.isDebug());
    debug.performClick();
    page.findViewById(ElvoLiaResources.id.backdoor_export_logger).performClick();
    // The export is expected to show the absolute path of the zip in the log directory.
    waitFor("the exported zip", () -> showsText(new File(storage.FileDirs.logDir(page), "xs_export_log_files.zip").getAbsolutePath()));
  }

  @Test
  public void manualCheckSaysAlreadyLatest() {
    // With no upgrade on the server, the manual check reports that the installed version is
    // current.
    server.clearUpgrade();
    openMine();
    clickText("检查更新");
    waitFor("the latest-version toast", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void customerServiceReportsWechatMissing() {
    openMine();
    clickText("官方微信");
    // No chat app is installed under Robolectric, so confirming the dialog ends in the toast
    // asking to install it first.
    waitFor("the confirm dialog", () -> showsText("将跳转至\"微信\"打开客服聊天窗口"));
    clickText("确定");
    assertEquals("请先安装微信并登录", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void fiveTitleTapsRevealTheLogExportWhichZipsThenShares() throws Exception {
    // Storage permissions are granted up front so the export runs without a permission prompt.
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    File logDir = storage.FileDirs.getLogDir(RuntimeEnvironment.getApplication());
    logDir.mkdirs();
    // A known log file is seeded so the zip can be checked for it.
    java.nio.file.Files.writeString(new File(logDir, "app.log").toPath(), "a line for the export");
    Activity mine = openMine();
    clickText("常见问题");
    ElvoLiaProblemsActivity faq = started(mine, ElvoLiaProblemsActivity.class);
    View export = faq.findViewById(ElvoLiaResources.id.problems_export_logger);
    // The export control stays hidden until the title has been tapped five times.
    assertTrue(export.getVisibility() != View.VISIBLE);
    View title = faq.findViewById(ElvoLiaResources.id.problems_title_view);
    for (int i = 0; i < 5; i++) title.performClick();
    assertEquals(View.VISIBLE, export.getVisibility());
    // The first tap only packs the logs and toasts; the second tap shares the packed zip.
    export.performClick();
    waitFor("the packed toast", () -> "打包成功，再次点击可导出日志~".equals(ShadowToast.getTextOfLatestToast()));
    idleFor(600);
    export.performClick();
    // Sharing goes through a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the zip as
    // EXTRA_STREAM.
    Intent chooser = shadowOf(faq).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("application/zip", share.getType());
    Uri zip = share.getParcelableExtra(Intent.EXTRA_STREAM);
    assertTrue(zip.toString(), zip.toString().endsWith("xs_export_log_files.zip"));
    // the zip holds the log files only, not a copy of itself
    File exported = new File(storage.FileDirs.logDir(faq), "xs_export_log_files.zip");
    try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.FileInputStream(exported))) {
      java.util.List<String> names = new java.util.ArrayList<>();
      for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) names.add(e.getName());
      assertTrue(names.toString(), names.stream().anyMatch(n -> n.endsWith("app.log")));
      assertTrue(names.toString(), names.stream().noneMatch(n -> n.endsWith(".zip")));
    }
  }

  /** Opens the feedback page from the MINE row. */
  private static FeedbackMainActivity openFeedback() {
    Activity mine = openMine();
    clickText("意见反馈");
    FeedbackMainActivity page = started(mine, FeedbackMainActivity.class);
    idleFor(300);
    return page;
  }

  /** Waits until the first picture slot no longer shows the upload progress. */
  private static void waitForUpload(Activity page) {
    // The progress view belongs to the first picture slot, the only slot these tests fill.
    View progress = page.findViewById(FeedbackResources.id.feedback_edit_view_picture_1)
        .findViewById(FeedbackResources.id.feedback_upload_image_progress);
    waitFor("the picture upload", () -> progress.getVisibility() != View.VISIBLE);
  }

  private static File aPicture() throws Exception {
    // A small 40 by 30 PNG in the cache directory; only its existence as an image matters.
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
    android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
    try (FileOutputStream out = new FileOutputStream(f)) {
      b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    return f;
  }

  @Test
  public void feedbackWithAPictureReachesTheServerAndBothListsShowIt() throws Exception {
    loginAs("13900000421");
    try {
      FeedbackMainActivity page = openFeedback();
      assertTrue(showsText("意见反馈"));
      EditText text = page.findViewById(FeedbackResources.id.feedback_edit_view_edit_text);
      View commit = page.findViewById(FeedbackResources.id.feedback_edit_view_commit_view);
      int before = server.requests("/api/feedback/submit").size();
      // Trimmed, this text is two characters, under the five-character minimum, so the submit is
      // refused with a toast.
      text.setText("  太慢  ");
      commit.performClick();
      assertEquals("请输入至少5个字的留言！", ShadowToast.getTextOfLatestToast());
      // the add slot opens the picker; the picked picture uploads at once, and holds the submit back meanwhile
      text.setText("  模板太少了，希望多加一些  ");
      int uploads = server.requests("/api/feedback/image/upload").size();
      page.findViewById(FeedbackResources.id.feedback_edit_view_picture_1)
          .findViewById(FeedbackResources.id.feedback_upload_image_image).performClick();
      Intent pick = shadowOf(page).getNextStartedActivity();
      assertEquals(Intent.ACTION_PICK, pick.getAction());
      // The picked file comes back as a file URI, as the picker would return it.
      shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(aPicture())));
      View progress = page.findViewById(FeedbackResources.id.feedback_edit_view_picture_1)
          .findViewById(FeedbackResources.id.feedback_upload_image_progress);
      // Runs main-looper tasks one by one, at most 50, so the progress is caught while visible;
      // idling freely could finish the upload before it is seen.
      for (int i = 0; i < 50 && progress.getVisibility() != View.VISIBLE; i++) {
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
      }
      assertEquals(View.VISIBLE, progress.getVisibility());
      // A submit during the upload is refused with its own toast and does not reach the server.
      commit.performClick();
      assertEquals("正在上传图片，请稍候！", ShadowToast.getTextOfLatestToast());
      waitForUpload(page);
      assertEquals(uploads + 1, server.requests("/api/feedback/image/upload").size());
      // a second tap while the first submit is on its way
      commit.performClick();
      commit.performClick();
      assertEquals("正在提交，请稍候！", ShadowToast.getTextOfLatestToast());
      waitFor("the one submit", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
      assertEquals(before + 1, server.requests("/api/feedback/submit").size());
      List<JsonObject> all = server.feedback();
      JsonObject sent = all.get(all.size() - 1);
      assertEquals("模板太少了，希望多加一些", sent.get("content").getAsString());
      assertEquals(1, sent.getAsJsonArray("images").size());
      // A successful submit clears the input.
      assertEquals("", text.getText().toString());

      clickText("我的反馈");
      Intent mineIntent = shadowOf(page).getNextStartedActivity();
      // The class is resolved from the intent itself, since only its name is known here.
      Activity mine = Robolectric.buildActivity(classOf(mineIntent), mineIntent).setup().get();
      waitFor("my feedback", () -> shows(mine, "模板太少了，希望多加一些"));
      Activity again = openFeedback();
      waitFor("the list of all", () -> shows(again, "模板太少了，希望多加一些"));
      // The list of all feedback is requested page by page, so the request must carry a page
      // parameter.
      assertTrue(lastRequest("/api/feedback/list").params.containsKey("page"));
    } finally {
      user.center.UserCenterManager.INSTANCE.notifyLogout();
    }
  }

  /** Whether the page's own window shows the text. */
  private static boolean shows(Activity page, String text) {
    // Unlike showsText, this looks only at the given page's window, so text on another open page
    // cannot satisfy it.
    List<String> texts = new java.util.ArrayList<>();
    collectTexts(page.getWindow().getDecorView(), texts);
    return texts.contains(text);
  }

  @Test
  public void myFeedbackNeedsAnAccount() throws Exception {
    FeedbackMainActivity page = openFeedback();
    int asked = server.requests("/api/feedback/mine").size();
    clickText("我的反馈");
    Intent mineIntent = shadowOf(page).getNextStartedActivity();
    Robolectric.buildActivity(classOf(mineIntent), mineIntent).setup();
    // logged out: the server has no account to list for
    waitFor("the failure toast", () -> "网络请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(asked + 1, server.requests("/api/feedback/mine").size());
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> classOf(Intent intent) throws Exception {
    // The cast is unchecked; a component that is not an Activity would fail later, when it is
    // built.
    return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
  }

  @Test
  public void aboutUsOpensTheAgreementsInTheWebPage() {
    Activity mine = openMine();
    clickText("关于我们");
    Activity about = started(mine, ElvoLiaAboutUsActivity.class);
    clickText("用户协议");
    ElvoLiaWebViewActivity web = started(about, ElvoLiaWebViewActivity.class);
    WebView view = findWebView(web.getWindow().getDecorView());
    assertEquals(AgreementLinks.INSTANCE.getUserUrl(), shadowOf(view).getLastLoadedUrl());
    // The agreement links point at the local server, so the web page loads content the fixture
    // serves.
    assertTrue(AgreementLinks.INSTANCE.getUserUrl().startsWith(server.baseUrl()));
    assertTrue(showsText("用户协议"));
    idleFor(600);
    clickText("隐私政策");
    ElvoLiaWebViewActivity privacy = started(about, ElvoLiaWebViewActivity.class);
    assertEquals(AgreementLinks.INSTANCE.getPrivacyUrl(),
        shadowOf(findWebView(privacy.getWindow().getDecorView())).getLastLoadedUrl());
    // the VIP agreement opens the same page with the VIP service URL
    ElvoLiaWebViewActivity.Companion.start(about, AgreementLinks.INSTANCE.getVipUrl(), "会员服务协议", 0);
    ElvoLiaWebViewActivity vip = started(about, ElvoLiaWebViewActivity.class);
    assertTrue(shadowOf(findWebView(vip.getWindow().getDecorView())).getLastLoadedUrl().endsWith("/pages/vip_service.html"));
  }

  /**
   * Depth-first search of the view tree; returns the first WebView found, or null if there is
   * none.
   */
  private static WebView findWebView(View v) {
    if (v instanceof WebView) return (WebView) v;
    if (v instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        WebView w = findWebView(g.getChildAt(i));
        if (w != null) return w;
      }
    }
    return null;
  }

  /**
   * Arbitrary bytes stand for the package; the app checks their MD5 against what the server
   * advertises.
   */
  private static final byte[] APK = "an apk from the local server".getBytes();

  @Test
  public void manualCheckDownloadsVerifiesAndInstalls() {
    Activity mine = openMine();
    // The upgrade is set only after openMine, so the silent check has already seen nothing and
    // only the manual check finds version 2.0.0.
    server.setUpgrade("2.0.0", 200, "修复了一些问题", false, APK);
    try {
      idleFor(600);
      clickText("检查更新");
      waitFor("the upgrade dialog", () -> showsText("发现新版本 2.0.0"));
      assertTrue(showsText("修复了一些问题"));
      assertTrue(showsText("以后再说"));
      clickText("立即更新");
      // The download and MD5 check run before the install intent, so waiting for ACTION_VIEW
      // covers the whole path.
      waitFor("the install intent", () -> {
        Intent i = shadowOf(mine).peekNextStartedActivity();
        return i != null && Intent.ACTION_VIEW.equals(i.getAction());
      });
      Intent install = shadowOf(mine).getNextStartedActivity();
      assertEquals("application/vnd.android.package-archive", install.getType());
    } finally {
      server.clearUpgrade();
    }
  }

  @Test
  public void anApkDownloadedBeforeInstallsWithoutASecondDownload() {
    Activity mine = openMine();
    server.setUpgrade("2.1.0", 210, "", false, "a kept apk".getBytes());
    try {
      idleFor(600);
      clickText("检查更新");
      waitFor("the upgrade dialog", () -> showsText("发现新版本 2.1.0"));
      clickText("立即更新");
      waitFor("the install intent", () -> shadowOf(mine).peekNextStartedActivity() != null);
      // The first install intent is consumed so the later getNextStartedActivity reads the second
      // one.
      shadowOf(mine).getNextStartedActivity();
      clickText("以后再说");
      // Download count is taken after the first download, so an unchanged count proves the second
      // install reused the kept file.
      int downloads = server.requests("/files/apk/app-210.apk").size();
      idleFor(600);
      clickText("检查更新");
      waitFor("the install offer", () -> showsText("立即安装"));
      clickText("立即安装");
      Intent install = shadowOf(mine).getNextStartedActivity();
      assertEquals("application/vnd.android.package-archive", install.getType());
      assertEquals(downloads, server.requests("/files/apk/app-210.apk").size());
    } finally {
      server.clearUpgrade();
    }
  }

  @Test
  public void silentCheckOffersAForcedUpgradeWhoseExitClosesTheApp() {
    // The fourth argument marks this upgrade as forced, so the dialog offers leaving the app
    // instead of postponing.
    server.setUpgrade("3.0.0", 300, "必须更新", true, APK);
    try {
      PrivacyGate.markAgreed();
      Activity tabs = Robolectric.buildActivity(ElvoLiaTabPageActivity.class).setup().get();
      idleFor(500); // the check starts 150 ms after the page
      waitFor("the upgrade dialog", () -> showsText("发现新版本 3.0.0"));
      // The silent check shows the dialog without any toast.
      assertNull(ShadowToast.getTextOfLatestToast());
      clickText("退出应用");
      assertTrue(tabs.isFinishing());
    } finally {
      server.clearUpgrade();
    }
  }

  @Test
  public void md5MismatchDeletesTheDownloadAndSaysSo() {
    Activity mine = openMine();
    // A clone is served because the served bytes are altered below, and APK is shared with the
    // other upgrade tests.
    server.setUpgrade("2.0.1", 201, "", false, APK.clone());
    try {
      byte[] served = server.fileAt(server.url("/files/apk/app-201.apk"));
      // Flipping one bit of the array the server holds makes the downloaded bytes differ from the
      // advertised MD5.
      served[0] ^= 1; // the bytes change on the way: the MD5 no longer matches
      idleFor(600);
      clickText("检查更新");
      waitFor("the upgrade dialog", () -> showsText("发现新版本 2.0.1"));
      clickText("立即更新");
      waitFor("the failure toast", () -> "更新失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
      // A failed check starts no install and closes the upgrade dialog.
      assertNull(shadowOf(mine).peekNextStartedActivity());
      assertTrue(!showsText("发现新版本 2.0.1"));
    } finally {
      server.clearUpgrade();
    }
  }
}

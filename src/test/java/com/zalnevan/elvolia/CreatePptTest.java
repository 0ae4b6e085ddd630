/*
 * Walks the PPT creation flows, from the tab page through the outline, template, generation and
 * detail pages, against the local server, and checks the gates in front of them: empty input,
 * login, usage query, free trial and charge page. A typical test signs in a fresh account with
 * logIn, builds the tab page with home(), and moves between pages with follow, which builds the
 * next activity from the intent the previous one started. The app posts delayed work while
 * requests run on other threads, so await and settle advance the fake clock and sleep in turn.
 * Static caches outlive a test and are reset before use.
 */
package com.zalnevan.elvolia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import app.account2.AccountFacade;
import app.document.DocumentHelper;
import app.login.LoginManager;
import com.zalnevan.elvolia.home.ElvoLiaTabPageActivity;
import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity;
import com.zalnevan.elvolia.module.pptcret.ElvoLiaOutlineRelateActivity;
import com.zalnevan.elvolia.module.pptdetl.ElvoLiaDetailShowActivity;
import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;
import privacy.PrivacyGate;
import java.util.concurrent.atomic.AtomicInteger;
import localserver.LocalServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Creating a PPT and its usage/trial/login gates, from the HOME tab against the local server. */
public class CreatePptTest extends AppTest {
  /**
   * Each logIn takes the next number, starting at 1001, so every call within a run gets an unused
   * phone.
   */
  private static final AtomicInteger PHONES = new AtomicInteger(1000);
  private static final String PASSWORD = "t4-pass-123";

  /** Logs a fresh account in through the account layer's password login, as the app's login page does. */
  private static String logIn(boolean vip) {
    // For example, 1001 gives "13900001001", eleven digits.
    String phone = "1390000" + PHONES.incrementAndGet();
    String id = server.createAccount(phone, "t4");
    server.setPassword(id, PASSWORD);
    if (vip) server.setVip(id, 30, 1);
    AccountFacade.INSTANCE.loginWithAccount(phone, PASSWORD, null, null);
    waitFor("the login", () -> AccountFacade.INSTANCE.isLoggedIn());
    // Both conditions are needed: VIP info that has not arrived yet must not pass for a non-VIP
    // answer.
    waitFor("the VIP state", () -> LoginManager.INSTANCE.getVipInfo() != null
        && LoginManager.INSTANCE.isVipAvailable() == vip);
    return id;
  }

  private static ElvoLiaTabPageActivity home() {
    PrivacyGate.markAgreed();
    // the settings store keeps its value in memory past a test: start from the default (Chinese, no presenter)
    app.home.helper.ElvoLiaCreateSettingStore.INSTANCE.setSetting(
        new com.zalnevan.elvolia.home.module.main.objects.ElvoLiaCreateSettingEntity());
    // Built without an intent, as the launcher entry, after the settings reset above.
    ElvoLiaTabPageActivity tabs = Robolectric.buildActivity(ElvoLiaTabPageActivity.class).setup().get();
    idleFor(500);
    return tabs;
  }

  private static EditText topicEdit(Activity tabs) {
    return tabs.findViewById(R.id.home_main_edit_view);
  }

  /** The page the given activity started last, brought up as the app would. */
  @SuppressWarnings("unchecked")
  private static <T extends Activity> T follow(Activity from, Class<T> page) {
    // Waits for an intent, then pops it, so a later peek sees only pages started after this one.
    waitFor(page.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(page.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(page, next).setup().get();
  }

  /**
   * Like waitFor, but the fake clock moves on too (100 ms a round), so the app's delayed posts (the outline
   * page starts its request 150 ms after it opens) come due while background threads work.
   */
  private static void await(String what, BooleanSupplier condition) {
    // The 30 s limit is wall-clock time. Each round moves the fake clock 100 ms and sleeps 20 ms
    // of real time, letting background threads deliver.
    long end = System.currentTimeMillis() + 30000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        // The failure message lists the texts on screen and every recorded request, to show where
        // the flow stopped.
        throw new AssertionError("timed out waiting for " + what + "; on screen " + visibleTexts()
            + "; requests " + server.requests());
      }
      idleFor(100);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** The template grid of the shown template tab, or null. */
  private static androidx.recyclerview.widget.RecyclerView templateList() {
    List<android.view.View> roots = windows();
    // Searches from the top window down, so a grid in a dialog is found before one under it. A
    // hidden grid does not count.
    for (int i = roots.size() - 1; i >= 0; i--) {
      android.view.View v = roots.get(i).findViewById(R.id.model_list_detail_recycler_view);
      if (v != null && v.isShown()) return (androidx.recyclerview.widget.RecyclerView) v;
    }
    return null;
  }

  private static EditText findEdit(String text) {
    EditText e = findEditOrNull(text);
    if (e != null) return e;
    throw new AssertionError("no field \"" + text + "\" in " + visibleTexts());
  }

  private static EditText findEdit(android.view.View v, String text) {
    // contentEquals needs the whole field text to match, so a field only containing the text is
    // skipped. The search goes depth first through child views.
    if (v instanceof EditText && text.contentEquals(((EditText) v).getText())) return (EditText) v;
    if (v instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        EditText e = findEdit(g.getChildAt(i), text);
        if (e != null) return e;
      }
    }
    return null;
  }

  private static void see(String text) {
    await("\"" + text + "\"", () -> showsText(text));
  }

  @Test
  public void topicToOutlineToTemplateToFinishedPpt() throws Exception {
    String id = logIn(true);
    ElvoLiaTabPageActivity tabs = home();
    // Counted up front, so the entry at index outlinesBefore below is this test's request.
    int outlinesBefore = server.requests("/api/ppt/outline/generate").size();
    int generationsBefore = server.requests("/api/ppt/generate").size();
    topicEdit(tabs).setText("季度销售复盘");
    clickText("一键生成PPT");
    ElvoLiaOutlineRelateActivity outline = follow(tabs, ElvoLiaOutlineRelateActivity.class);

    // The outline streams in, then the edit page shows it
    see("编辑大纲");
    List<LocalServer.Recorded> outlineCalls = server.requests("/api/ppt/outline/generate");
    assertEquals(outlinesBefore + 1, outlineCalls.size());
    // The topic typed into the field is sent as the "query" parameter.
    assertEquals("季度销售复盘", outlineCalls.get(outlinesBefore).params.get("query"));
    // an edited chapter title goes into the generation request
    EditText chapter = findEdit("工作回顾");
    chapter.setText("年度回顾");
    clickText("下一步：选择模版");

    // Nothing chosen is refused, then a template is picked
    see("选择模板");
    clickText("生成PPT");
    // The template page refuses generation until a template is picked.
    assertEquals("请选择一个模版～", toast());
    await("the templates", () -> templateList() != null && templateList().getChildCount() > 0);
    templateList().getChildAt(0).performClick();
    idleFor(600);
    clickText("生成PPT");

    // Generation is requested with the edited outline and the template, polled, downloaded, stored
    await("the detail page", () -> shadowOf(outline).peekNextStartedActivity() != null);
    ElvoLiaDetailShowActivity detail = follow(outline, ElvoLiaDetailShowActivity.class);
    List<LocalServer.Recorded> generate = server.requests("/api/ppt/generate");
    assertEquals(generationsBefore + 1, generate.size());
    LocalServer.Recorded request = generate.get(generationsBefore);
    assertTrue(request.params.get("outline"), request.params.get("outline").contains("年度回顾"));
    assertFalse(request.params.get("template_id").isEmpty());
    // The outline page finishes once it has started the detail page.
    assertTrue(outline.isFinishing());
    String documentId = detail.getIntent().getExtras().getString(ElvoLiaDetailShowActivity.EXTRA_DOCUMENT_ID);
    ElvoLiaDocumentEntity row = DocumentHelper.INSTANCE.queryById(documentId);
    assertNotNull("the document row", row);
    assertTrue(row.isDone());
    // The row's getQrCode value holds the topic text.
    assertEquals("季度销售复盘", row.getQrCode());
    File pptx = row.getProcessFile();
    assertTrue(pptx + " on disk", pptx.isFile() && pptx.length() > 0);
    // the cover the generate answer names is downloaded beside the document
    String sid = server.generationSids().get(server.generationSids().size() - 1);
    byte[] cover = server.fileAt("ppt/" + sid + "_cover.png");
    await("the cover file", () -> row.getCoverFile().isFile());
    assertArrayEquals(cover, java.nio.file.Files.readAllBytes(row.getCoverFile().toPath()));
    // The usage of one topic creation is reported
    await("the usage report", () -> server.usageTimes(id, "1") == 1);
  }

  /** The page the activity started last (popped), or null. */
  private static String startedPage(Activity from) {
    // Pops the intent, so a second call returns the next page or null.
    Intent next = shadowOf(from).getNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  /**
   * Searches windows from first to last and returns the first shown match. The cast fails if the
   * view is not an EditText.
   */
  private static EditText shownEdit(int id) {
    for (android.view.View root : windows()) {
      android.view.View v = root.findViewById(id);
      if (v != null && v.isShown()) return (EditText) v;
    }
    throw new AssertionError("no field " + id + " on screen " + visibleTexts());
  }

  @Test
  public void pastedOutlineOpensTheEditPageWithoutAnOutlineRequestAndIsEdited() {
    logIn(true);
    ElvoLiaTabPageActivity tabs = home();
    int outlineCalls = server.requests("/api/ppt/outline/generate").size();
    clickText("大纲生成PPT");
    clickText("生成PPT");
    assertEquals("请输入大纲内容～", toast());
    // Two bare lines without chapter structure are refused as a malformed outline.
    shownEdit(R.id.gwo_edit_view).setText("只有标题\n没有章节");
    idleFor(600);
    clickText("生成PPT");
    assertEquals("输入的大纲格式有误～", toast());
    clickText("Markdown大纲");
    // In Markdown mode, # gives the title, ## the two chapters and ### a child under the first
    // chapter.
    shownEdit(R.id.gwo_edit_view).setText("# 新品发布\n## 产品亮点\n### 设计\n## 上市计划");
    idleFor(600);
    clickText("生成PPT");
    ElvoLiaOutlineRelateActivity editPage = follow(tabs, ElvoLiaOutlineRelateActivity.class);
    await("the edit page", () -> showsText("编辑大纲") && showsText("产品亮点") && showsText("上市计划"));
    assertTrue(showsText("新品发布"));
    // The outline request count is unchanged: a pasted outline goes to the edit page without one.
    assertEquals(outlineCalls, server.requests("/api/ppt/outline/generate").size());

    // Editing through a row's "more": insert same level, add sub level, delete with confirm
    java.util.function.Supplier<List<com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineChapter>> chapters =
        () -> editPage.getOutlineViewModel().getOutlineData().getChapters();
    shownView(R.id.oc1_more_view).performClick();
    see("添加同级");
    clickText("添加同级");
    // The two chapters become three, and the former second one is now at index 2, so the new row
    // lands right after the first.
    assertEquals(3, chapters.get().size());
    assertEquals("上市计划", chapters.get().get(2).getChapterTitle());
    idleFor(600);
    shownView(R.id.oc1_more_view).performClick();
    see("添加子级");
    clickText("添加子级");
    // The first chapter's one child becomes two, with the original child now at index 1.
    assertEquals(2, chapters.get().get(0).getChapterContents().size());
    assertEquals("设计", chapters.get().get(0).getChapterContents().get(1).getChapterTitle());
    idleFor(600);
    shownView(R.id.oc1_more_view).performClick();
    see("删除此项");
    clickText("删除此项");
    see("确定删除");
    clickText("确定");
    assertEquals(2, chapters.get().size());
    // After the delete and its confirmation there are two chapters again, and the first is no
    // longer the original first chapter.
    assertFalse("产品亮点".equals(chapters.get().get(0).getChapterTitle()));
  }

  @Test
  public void login_emptyTopicIsRefusedFirstThenALoggedOutUserIsSentToLogIn() {
    // No logIn call here: the flow runs signed out, and the assert below confirms it.
    ElvoLiaTabPageActivity tabs = home();
    assertFalse(AccountFacade.INSTANCE.isLoggedIn());
    clickText("一键生成PPT");
    assertEquals("请输入PPT主题", toast());
    // The empty topic is refused before the login check, so no page is started.
    assertNull(startedPage(tabs));
    // A topic padded with spaces gets past the empty check and reaches the login gate.
    topicEdit(tabs).setText("  季度复盘 ");
    idleFor(600);
    clickText("一键生成PPT");
    assertEquals("请先登录～", toast());
    String page = startedPage(tabs);
    assertNotNull("a login page opens", page);
    assertTrue(page, page.contains("Login"));
    // the other create flows check the login too
    idleFor(600);
    clickText("长文本生成PPT");
    assertEquals("请先登录～", toast());
    // The long-text dialog's character counter is absent, so the login gate stopped the dialog
    // from opening.
    assertFalse(showsText("0/10000"));
  }

  @Test
  public void usage_longTextNeedsTextAndAFailedUsageQueryStopsItAndIsRemembered() throws Exception {
    logIn(true);
    // Clears cached usage answers so this test's tap really queries the server.
    forgetUsageCache();
    ElvoLiaTabPageActivity tabs = home();
    clickText("长文本生成PPT");
    clickText("生成PPT");
    assertEquals("请输入你的文本内容～", toast());
    shownEdit(R.id.gwt_edit_view).setText("第一段很长的文字。第二段更多的文字。");
    idleFor(600);
    int before = server.requests("/api/dosage/v2/query").size();
    // Two connections are dropped, so every attempt of this tap fails. Each dropped request is
    // recorded with status 0.
    server.dropConnections("/api/dosage/v2/query", 2);
    try {
      clickText("生成PPT");
      await("the usage answer", () -> "该账号转换较频繁，请联系客服处理~".equals(toast()));
    } finally {
      server.dropConnections("/api/dosage/v2/query", 0);
    }
    List<LocalServer.Recorded> queries = server.requests("/api/dosage/v2/query");
    assertTrue(queries.size() > before);
    for (LocalServer.Recorded q : queries.subList(before, queries.size())) {
      assertEquals(0, q.status);
      // Long-text creation queries the usage with feature code "3". Topic creation reports code
      // "1".
      assertEquals("3", q.params.get("feature_code"));
    }
    assertNull(startedPage(tabs));
    assertTrue("the dialog stays for another try", showsText("0/10000") || showsText("/10000"));
    // the failed answer is kept for a while: the next tap is refused without asking again
    ShadowToast.reset();
    idleFor(600);
    clickText("生成PPT");
    assertEquals("该账号转换较频繁，请联系客服处理~", toast());
    // The count of usage queries is unchanged, so the refusal came from the cached failed answer.
    assertEquals(queries.size(), server.requests("/api/dosage/v2/query").size());
    assertNull(startedPage(tabs));
  }

  private static void forgetUsageCache() throws Exception {
    // A static field, read with a null receiver. clear() empties the map the app itself uses.
    java.lang.reflect.Field cache = app.trial.ElvoLiaUsageManager.class.getDeclaredField("usageCache");
    cache.setAccessible(true);
    ((java.util.Map<?, ?>) cache.get(null)).clear();
  }

  @Test
  public void trial_aNonVipGetsOneFreeTrialPerFunctionThenTheChargePage() throws Exception {
    logIn(false);
    forgetUsageCache();
    ElvoLiaTabPageActivity tabs = home();
    topicEdit(tabs).setText("新品发布会");
    clickText("一键生成PPT");
    // With no VIP and no usage yet, the first tap shows the trial dialog for topic creation.
    await("the trial dialog", () -> showsText("免费体验"));
    assertTrue(showsText("主题生成PPT"));
    clickText("查看会员服务");
    Intent charge = shadowOf(tabs).getNextStartedActivity();
    assertEquals(com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity.class.getName(),
        charge.getComponent().getClassName());
    // The charge page opened from the trial dialog carries "trail" as its source extra.
    assertEquals("trail", charge.getStringExtra("extra_from"));

    idleFor(600);
    clickText("一键生成PPT");
    await("the trial dialog", () -> showsText("免费体验"));
    clickText("免费体验");
    assertEquals(ElvoLiaOutlineRelateActivity.class.getName(), startedPage(tabs));
    // Taking the trial uses up function 1's chance only. Function 3 keeps its own.
    assertFalse(app.trial.TrialCaseHelper.INSTANCE.hasTrialChance(1));
    assertTrue("other functions keep their trial", app.trial.TrialCaseHelper.INSTANCE.hasTrialChance(3));

    idleFor(600);
    clickText("一键生成PPT");
    await("the charge page", () -> shadowOf(tabs).peekNextStartedActivity() != null);
    charge = shadowOf(tabs).getNextStartedActivity();
    assertEquals(com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity.class.getName(),
        charge.getComponent().getClassName());
    // With no trial left, the tap goes straight to the charge page with source "func_1".
    assertEquals("func_1", charge.getStringExtra("extra_from"));
  }

  @Test
  public void settingsAreStoredAndUsedAndATopicTapFillsTheSubject() {
    logIn(true);
    forgetUsageCacheQuietly();
    ElvoLiaTabPageActivity tabs = home();
    // The server's topics replace the built-in ones; a tap fills the subject
    await("the server's topics", () -> showsText("产品发布会方案"));
    clickText("产品发布会方案");
    assertEquals("产品发布会方案", topicEdit(tabs).getText().toString());

    // English and a presenter name, stored and sent with the next topic request
    tabs.findViewById(R.id.home_main_setting_view).performClick();
    idleFor(100);
    see("创作设置");
    android.widget.Spinner language = (android.widget.Spinner) shownView(R.id.create_setting_language_spinner);
    // Selects every item whose text contains "english", ignoring case, so the last match wins.
    // With no match the selection stays.
    for (int i = 0; i < language.getCount(); i++) {
      if (String.valueOf(language.getItemAtPosition(i)).toLowerCase().contains("english")) language.setSelection(i);
    }
    shownEdit(R.id.create_setting_reporter_edit).setText("李雷");
    idleFor(100);
    shownView(R.id.create_setting_confirm_view).performClick();
    idleFor(100);
    // The chosen language is stored as the code "en", together with the presenter name.
    assertEquals("en", app.home.helper.ElvoLiaCreateSettingStore.INSTANCE.getSetting().getLanguage());
    assertEquals("李雷", app.home.helper.ElvoLiaCreateSettingStore.INSTANCE.getSetting().getReporter());

    idleFor(600);
    clickText("一键生成PPT");
    follow(tabs, ElvoLiaOutlineRelateActivity.class);
    // Counted after the page is set up. The page starts its request only after a delayed post, so
    // the await below advances the clock to let it through.
    int before = server.requests("/api/ppt/outline/generate").size();
    await("the outline request", () -> server.requests("/api/ppt/outline/generate").size() > before);
    assertEquals("en", lastRequest("/api/ppt/outline/generate").params.get("language"));
  }

  /**
   * Turns the checked exception into an AssertionError, so tests without a throws clause can use
   * it.
   */
  private static void forgetUsageCacheQuietly() {
    try {
      forgetUsageCache();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  private static android.view.View shownView(int id) {
    for (android.view.View root : windows()) {
      android.view.View v = root.findViewById(id);
      if (v != null && v.isShown()) return v;
    }
    throw new AssertionError("no view " + id + " on screen " + visibleTexts());
  }

  /** Taps the document dialog's upload area and answers the tab page's picker with the given file. */
  private static void pickDocument(ElvoLiaTabPageActivity tabs, File file) {
    // The tap opens a picker started for a result, and the tab page is answered with a file Uri as
    // if one had been picked.
    clickText("点击上传文档（支持 doc/docx/pdf/txt）");
    org.robolectric.shadows.ShadowActivity.IntentForResult picker =
        shadowOf(tabs).getNextStartedActivityForResult();
    assertNotNull("the picker opens", picker);
    assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
    shadowOf(tabs).receiveResult(picker.intent, Activity.RESULT_OK,
        new Intent().setData(android.net.Uri.fromFile(file)));
    idleFor(600);
  }

  @Test
  public void aPickedDocumentIsCopiedUploadedWithItsTokenAndOutlined() throws Exception {
    logIn(true);
    forgetUsageCache();
    ElvoLiaTabPageActivity tabs = home();
    clickText("文档生成PPT");
    clickText("生成PPT");
    assertEquals("请先选择文档", toast());

    // over 10 MB: refused and the copy deleted
    File big = File.createTempFile("big", ".txt");
    // 10 × 1024 × 1024 + 1 = 10,485,761 zero bytes, one byte over the limit.
    java.nio.file.Files.write(big.toPath(), new byte[10 * 1024 * 1024 + 1]);
    pickDocument(tabs, big);
    assertEquals("选择的文件过大，请重新选择", toast());
    File appDir = app.files.FileStore.INSTANCE.getAppDir();
    // The copy made for the file that was too large is removed from the app dir.
    assertFalse(new File(appDir, big.getName()).exists());

    File doc = File.createTempFile("plan", ".txt");
    byte[] content = "市场分析\n竞争对手\n推广渠道\n预算安排\n".getBytes("UTF-8");
    java.nio.file.Files.write(doc.toPath(), content);
    pickDocument(tabs, doc);
    assertTrue("the dialog names the file", showsText(doc.getName()));
    assertTrue("copied into the app dir", new File(appDir, doc.getName()).isFile());
    shownView(R.id.gwd_language_english).performClick(); // the "英文" radio button
    int outlinesBefore = server.requests("/api/ppt/outline/generate").size();
    // Pops the picker intents started so far, so follow sees only the outline page.
    while (shadowOf(tabs).getNextStartedActivity() != null) { } // the pickers opened so far
    clickText("生成PPT");
    follow(tabs, ElvoLiaOutlineRelateActivity.class);
    see("编辑大纲");
    LocalServer.Recorded token = lastRequest("/api/upload/token");
    // The token request carries the file's MD5 in hex, and the server returns exactly the uploaded
    // bytes for the outline's file_url.
    assertEquals(md5(content), token.params.get("content_md5"));
    LocalServer.Recorded outline = server.requests("/api/ppt/outline/generate").get(outlinesBefore);
    assertEquals("en", outline.params.get("language"));
    assertArrayEquals(content, server.uploaded(outline.params.get("file_url")));
  }

  private static String md5(byte[] data) throws Exception {
    StringBuilder hex = new StringBuilder();
    // Two lowercase hex digits per byte. A negative byte such as -1 formats as "ff", because %x
    // treats a Byte as unsigned 8 bits.
    for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
    return hex.toString();
  }

  @Test
  public void aTemplateFromTheModelTabWithASubjectOpensTheOutlineWithThatTemplate() throws Exception {
    logIn(true);
    forgetUsageCache();
    ElvoLiaTabPageActivity tabs = home();
    clickText("模板生成PPT");
    await("the MODEL tab's templates", () -> templateList() != null && templateList().getChildCount() > 0);
    templateList().getChildAt(0).performClick();
    idleFor(100);
    // A tap on a template cell of the MODEL tab opens that template's detail page.
    Activity detail = follow(tabs, com.zalnevan.elvolia.home.module.model.ElvoLiaModelDetailActivity.class);
    clickText("使用该模板生成PPT");
    see("输入主题");
    clickText("确定");
    // The subject dialog refuses an empty subject, with the same message as the home field.
    assertEquals("请输入PPT主题", toast());
    shownEdit(R.id.input_subject_edit_view).setText("智慧城市");
    idleFor(600);
    clickText("确定");
    ElvoLiaOutlineRelateActivity outline = follow(detail, ElvoLiaOutlineRelateActivity.class);
    // The detail page finishes once it has started the outline page.
    assertTrue(detail.isFinishing());
    see("下一步：生成PPT");
    com.zalnevan.elvolia.module.pptcret.param.ElvoLiaOutlineParams params =
        outline.getOutlineViewModel().getOutlineParams();
    assertEquals("智慧城市", params.getSubjects());
    // The outline parameters carry the subject and the chosen template's ids.
    assertFalse(params.getModelIds().isEmpty());
  }

  @Test
  public void aFailedBuildShowsItsMessageAndRetryFinishesThePpt() throws Exception {
    logIn(true);
    forgetUsageCache();
    ElvoLiaTabPageActivity tabs = home();
    clickText("大纲生成PPT");
    shownEdit(R.id.gwo_edit_view).setText("复盘\n1.成绩\n2.问题");
    clickText("生成PPT");
    ElvoLiaOutlineRelateActivity outline = follow(tabs, ElvoLiaOutlineRelateActivity.class);
    see("下一步：选择模版");
    clickText("下一步：选择模版");
    await("the templates", () -> templateList() != null && templateList().getChildCount() > 0);
    templateList().getChildAt(0).performClick();
    idleFor(600);
    // The server fails generations until the finally block clears it, so the retry below succeeds.
    server.setGenerationFailure("build failed");
    try {
      clickText("生成PPT");
      see("PPT生成出了点小问题～");
    } finally {
      server.setGenerationFailure(null);
    }
    // A failed build starts no page.
    assertNull(shadowOf(outline).peekNextStartedActivity());
    clickText("重新生成");
    await("the detail page", () -> shadowOf(outline).peekNextStartedActivity() != null);
    follow(outline, ElvoLiaDetailShowActivity.class);
  }

  /** Lets an answer already sent reach the main thread (about half a second of both clocks). */
  private static void settle() {
    // Ten rounds of 50 ms on the fake clock and 50 ms of sleep, about half a second of each.
    for (int i = 0; i < 10; i++) {
      idleFor(50);
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  @Test
  public void anEmptyOrFailedTopicAnswerKeepsTheBuiltInTopicsAndATapFillsTheSubject() {
    logIn(true); // a fresh account: no recent queries of its own
    // An empty list makes the server answer 200 with no topics.
    server.setHotTopics(java.util.Collections.emptyList());
    try {
      int before = server.requests("/api/ppt/topics").size();
      home();
      await("the empty topic answer", () -> server.requests("/api/ppt/topics").size() > before);
      LocalServer.Recorded answer = server.requests("/api/ppt/topics").get(before);
      assertEquals(200, answer.status);
      settle();
      // After an empty answer the built-in topics stay on screen.
      assertTrue(visibleTexts().toString(), showsText("2025年度工作总结") && showsText("2025机器人发展报告"));
    } finally {
      server.setHotTopics(null);
    }

    int before = server.requests("/api/ppt/topics").size();
    // With both connections dropped, the request is recorded with status 0, the server's topics
    // never appear and the built-in ones still fill the subject when tapped.
    server.dropConnections("/api/ppt/topics", 2);
    try {
      ElvoLiaTabPageActivity tabs = home();
      await("the failed topic request", () -> server.requests("/api/ppt/topics").size() > before);
      assertEquals(0, server.requests("/api/ppt/topics").get(before).status);
      settle();
      assertFalse(showsText("产品发布会方案"));
      clickText("2025年度述职报告");
      assertEquals("2025年度述职报告", topicEdit(tabs).getText().toString());
    } finally {
      server.dropConnections("/api/ppt/topics", 0);
    }
  }

  @Test
  public void leavingWhileOutliningIsRefusedRegenerateRefillsTheEditPageAndExitAsksFirst() throws Exception {
    logIn(true);
    forgetUsageCache();
    ElvoLiaTabPageActivity tabs = home();
    int before = server.requests("/api/ppt/outline/generate").size();
    topicEdit(tabs).setText("年中工作复盘");
    clickText("一键生成PPT");
    ElvoLiaOutlineRelateActivity outline = follow(tabs, ElvoLiaOutlineRelateActivity.class);

    // while the outline is being made, back and the title arrow only say so
    see("正在生成大纲…");
    // The toasts are reset before each leave attempt, so each assert reads that attempt's message.
    ShadowToast.reset();
    outline.onBackPressed();
    assertEquals("大纲生成中，请勿退出～", toast());
    ShadowToast.reset();
    shownView(R.id.outline_create_title_back).performClick();
    assertEquals("大纲生成中，请勿退出～", toast());
    assertFalse(outline.isFinishing());

    // regenerate: a new outline request, and the edit page shows the new outline in place of the edits
    see("编辑大纲");
    findEdit("工作回顾").setText("改过的章节");
    idleFor(600);
    clickText("重新生成");
    // before + 2: the first outline request plus the one made by regenerate, with the same topic
    // as its query.
    await("the second outline", () -> server.requests("/api/ppt/outline/generate").size() == before + 2);
    assertEquals("年中工作复盘", server.requests("/api/ppt/outline/generate").get(before + 1).params.get("query"));
    await("the refilled edit page", () -> showsText("编辑大纲") && findEditOrNull("工作回顾") != null);
    assertNull(findEditOrNull("改过的章节"));
    // The regenerated outline replaces the edit, so the first chapter has its generated title
    // again.
    assertEquals("工作回顾", outline.getOutlineViewModel().getOutlineData().getChapters().get(0).getChapterTitle());

    // back on the edit page asks first: cancel stays, confirm leaves
    outline.onBackPressed();
    see("PPT还未生成，是否退出？");
    clickText("取消");
    assertFalse(outline.isFinishing());
    idleFor(600);
    outline.onBackPressed();
    see("PPT还未生成，是否退出？");
    clickText("确定");
    assertTrue(outline.isFinishing());
  }

  /**
   * Checks every window in turn and returns the first EditText whose whole text matches, or null.
   */
  private static EditText findEditOrNull(String text) {
    for (android.view.View root : windows()) {
      EditText e = findEdit(root, text);
      if (e != null) return e;
    }
    return null;
  }

  @Test
  public void failedAttributesAreRetriedAndTheGridLoadsItsNextPage() throws Exception {
    logIn(true);
    forgetUsageCache();
    ElvoLiaTabPageActivity tabs = home();
    clickText("大纲生成PPT");
    shownEdit(R.id.gwo_edit_view).setText("复盘\n1.成绩\n2.问题");
    clickText("生成PPT");
    follow(tabs, ElvoLiaOutlineRelateActivity.class);
    see("下一步：选择模版");
    int attrs = server.requests("/api/ppt/template/attributes").size();
    // With both connections dropped, the attributes request fails with status 0 and the page
    // offers a retry.
    server.dropConnections("/api/ppt/template/attributes", 2);
    try {
      clickText("下一步：选择模版");
      see("刷新重试");
      assertEquals(0, server.requests("/api/ppt/template/attributes").get(attrs).status);
    } finally {
      server.dropConnections("/api/ppt/template/attributes", 0);
    }
    int lists = server.requests("/api/ppt/template/list").size();
    clickText("刷新重试");
    await("the templates", () -> templateList() != null && templateList().getChildCount() > 0);
    assertEquals(200, lastRequest("/api/ppt/template/attributes").status);

    // the first tab lists every template: 16 on page 1, the rest when the grid is scrolled to its end
    androidx.recyclerview.widget.RecyclerView grid = templateList();
    app.templatelist.TemplateListAdapter adapter = (app.templatelist.TemplateListAdapter) grid.getAdapter();
    // Page 1 holds 16 templates from a single list request. Scrolling to the end asks for page
    // "2", which brings the total to 24, and after that the grid shows its no-more footer.
    assertEquals(16, adapter.getDataCount());
    assertEquals(lists + 1, server.requests("/api/ppt/template/list").size());
    grid.smoothScrollToPosition(adapter.getItemCount() - 1);
    await("the second page", () -> adapter.getDataCount() > 16);
    LocalServer.Recorded second = server.requests("/api/ppt/template/list").get(lists + 1);
    assertEquals("2", second.params.get("page"));
    assertEquals(24, adapter.getDataCount());
    grid.scrollToPosition(adapter.getItemCount() - 1);
    see("没有更多了");
  }
}

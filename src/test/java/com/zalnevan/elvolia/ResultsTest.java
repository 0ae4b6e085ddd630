/*
 * Exercises the pages around a finished PPT against the local server. These are the detail page
 * opened from the FILE tab, its template change and export gated by VIP state and a usage check,
 * and the FILE tab's list refresh, rename and delete. The MODEL tab's categories, template list
 * and detail page are covered too. madePpt builds documents straight into Room with a real
 * one-slide .pptx, and logIn makes accounts through the app's password login. Pages come up by
 * catching the Intent an activity started and building that activity in follow, while the helpers
 * walk the visible windows to find rows, dialogs and edit fields.
 */
package com.zalnevan.elvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.account2.AccountFacade;
import app.document.DocumentHelper;
import app.login.LoginManager;
import com.zalnevan.elvolia.config.ElvoLiaConfigManager;
import com.zalnevan.elvolia.config.SwitchConfigManager;
import com.zalnevan.elvolia.home.ElvoLiaTabPageActivity;
import com.zalnevan.elvolia.home.module.model.ElvoLiaModelDetailActivity;
import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity;
import com.zalnevan.elvolia.module.pptcret.ElvoLiaOutlineRelateActivity;
import com.zalnevan.elvolia.module.pptcret.param.ElvoLiaOutlineParams;
import com.zalnevan.elvolia.module.pptdetl.ElvoLiaDetailShowActivity;
import com.zalnevan.elvolia.module.storefile.ElvoLiaStoreFileProvider;
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity;
import java.io.File;
import java.io.FileOutputStream;
import localserver.LocalServer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A made PPT's page, its template change and export, the FILE tab's list, rename and delete, the MODEL tab. */
public class ResultsTest extends AppTest {
  /**
   * Each logIn takes the next number, so accounts never collide on the shared server within one
   * run.
   */
  private static final AtomicLong PHONES = new AtomicLong(13900005000L);
  /**
   * Suffixes document names so that several documents listed at once stay apart by their text.
   */
  private static final AtomicInteger NAMES = new AtomicInteger();
  /**
   * The export's content Uri must carry this authority; the export test checks it against this
   * value.
   */
  private static final String AUTHORITY = "com.zalnevan.elvolia.commonFileProvider";

  @Before
  public void agreedAndProvider() {
    // Marks the privacy agreement before every test, so the pages run as they would for a user who
    // has already agreed.
    privacy.PrivacyGate.markAgreed();
    // Registered for each test because Robolectric builds a fresh application per test. The export
    // test's provider query needs it.
    Robolectric.setupContentProvider(ElvoLiaStoreFileProvider.class); // as the manifest declares it
  }

  /** Logs a fresh account in (password login, as the login page does); VIP through the server hook and the app's refresh. */
  private static void logIn(boolean vip) {
    String phone = String.valueOf(PHONES.incrementAndGet());
    String id = server.createAccount(phone, "t5");
    server.setPassword(id, "t5-pass-123");
    if (vip) server.setVip(id, 30, 1);
    // Counts the user-info requests made before this login, so the wait below looks only at
    // requests made after it.
    int before = server.requests("/api/user/info").size();
    AccountFacade.INSTANCE.loginWithAccount(phone, "t5-pass-123", null, null);
    waitFor("the login", () -> AccountFacade.INSTANCE.isLoggedIn());
    // the login refreshes the VIP state; a refresh still in flight from before makes it skip, so the
    // app's refresh is asked again (a no-op while one runs) until this account's state has come
    waitFor("the VIP state", () -> {
      boolean asked = false;
      java.util.List<LocalServer.Recorded> infos = server.requests("/api/user/info");
      for (LocalServer.Recorded r : infos.subList(before, infos.size())) {
        for (java.util.Map.Entry<String, String> h : r.headers.entrySet()) {
          // The header name is compared ignoring case, so the check does not depend on how the
          // name is spelled in the recorded map.
          if (h.getKey().equalsIgnoreCase("accountId") && id.equals(h.getValue())) asked = true;
        }
      }
      if (!asked) LoginManager.INSTANCE.refreshUserInfo(true, null);
      // Done only when this account's info was requested and the app's VIP flag matches what the
      // server was given. A non-VIP login cannot pass on the VIP state of an account logged in
      // earlier.
      return asked && LoginManager.INSTANCE.getVipInfo() != null && LoginManager.INSTANCE.isVipAvailable() == vip;
    });
  }

  /** A made PPT as the generation leaves it: a done row in Room and its .pptx in the document dir. */
  private static ElvoLiaDocumentEntity madePpt() throws Exception {
    ElvoLiaDocumentEntity doc = DocumentHelper.INSTANCE.createDocument();
    doc.setDocumentName("季度复盘" + NAMES.incrementAndGet());
    doc.setProcessTag(".pptx");
    doc.setQrCode("季度复盘");
    doc.setLanguage("zh");
    doc.setAuthor("t5");
    doc.setFileCount(1);
    // The template-change test reads this title and first chapter back from the outline editor's
    // params.
    doc.setOutlineText("{\"title\":\"季度复盘\",\"chapters\":[{\"chapter_title\":\"回顾\"}]}");
    // POI writes a real one-slide deck to the document's process file. Preview, export and the
    // provider's size column then all see an existing, non-empty file.
    try (XMLSlideShow show = new XMLSlideShow(); FileOutputStream out = new FileOutputStream(doc.getProcessFile())) {
      show.createSlide();
      show.write(out);
    }
    // Marked done before insert2, so the row is stored with its done state.
    doc.markDone();
    DocumentHelper.INSTANCE.insert2(doc, true);
    return doc;
  }

  private static ElvoLiaTabPageActivity tab(String tabName) {
    // Each call builds a fresh tab activity. The idles let its pages and list load before and
    // after the tab is clicked.
    ElvoLiaTabPageActivity tabs = Robolectric.buildActivity(ElvoLiaTabPageActivity.class).setup().get();
    idleFor(500);
    clickText(tabName);
    idleFor(500);
    return tabs;
  }

  /** The page the given activity started last, brought up as the app would. */
  private static <T extends Activity> T follow(Activity from, Class<T> page) {
    // started consumes the Intent, so a second follow from the same activity needs a second start.
    Intent next = started(from, page);
    return Robolectric.buildActivity(page, next).setup().get();
  }

  private static Intent started(Activity from, Class<?> page) {
    // peekNextStartedActivity waits without consuming, and getNextStartedActivity then takes the
    // Intent off the shadow's queue. The class check makes a wrong page fail here rather than
    // later.
    waitFor(page.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(page.getName(), next.getComponent().getClassName());
    return next;
  }

  private static View row(Activity tabs, String name) {
    // Only laid-out rows are children of the RecyclerView, so a row off screen is not found. The
    // error then lists the visible texts.
    RecyclerView list = tabs.findViewById(R.id.file_recycler_view);
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      TextView title = row.findViewById(R.id.file_item_title_view);
      if (title != null && name.contentEquals(title.getText())) return row;
    }
    throw new AssertionError("no row " + name + " in " + visibleTexts());
  }

  /**
   * The more sheet is awaited through one of its entries before the chosen operation is clicked.
   * The idle afterwards lets the resulting dialog or page come up.
   */
  private static void more(Activity tabs, String name, String operation) {
    row(tabs, name).findViewById(R.id.file_item_more_view).performClick();
    waitFor("the more sheet", () -> showsText("重命名"));
    clickText(operation);
    idleFor(600);
  }

  /**
   * Depth-first and skips hidden subtrees entirely, so a view under a gone or invisible parent is
   * never returned. The first match in child order wins.
   */
  private static <T extends View> T find(View root, Class<T> type) {
    if (!root.isShown()) return null;
    if (type.isInstance(root)) return type.cast(root);
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T found = find(((ViewGroup) root).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The edit field of the top-most window that has a visible one (the rename dialog). */
  private static EditText dialogEdit() {
    java.util.List<View> roots = windows();
    // Walks the windows from the last to the first, so the dialog's field is found before any
    // field on the page beneath it.
    for (int i = roots.size() - 1; i >= 0; i--) {
      EditText e = find(roots.get(i), EditText.class);
      if (e != null) return e;
    }
    return null;
  }

  private static String extra(Intent intent, String key) {
    // Returns null when the Intent has no extras, so assertEquals reports a missing extra instead
    // of throwing.
    return intent.getExtras() == null ? null : intent.getExtras().getString(key);
  }

  @Test
  public void fileTabListsTheMadePptAndOpensItsPreview() throws Exception {
    // Starts from no documents, so the empty view is what the tab shows first.
    DocumentHelper.INSTANCE.deleteAll(DocumentHelper.INSTANCE.queryAll());
    ElvoLiaTabPageActivity tabs = tab("文件");
    waitFor("the empty view", () -> showsText("暂无文件，快去生成PPT吧"));

    // a document made while the tab shows comes in through the DataChangedEvent reload
    ElvoLiaDocumentEntity second = madePpt();
    // Waiting for the empty text to disappear as well proves that the list replaced the empty
    // view.
    waitFor("the reloaded list", () -> showsText(second.getDocumentName()) && !showsText("暂无文件，快去生成PPT吧"));
    // one made while another tab shows is listed when the FILE tab shows again
    clickText("首页");
    idleFor(500);
    ElvoLiaDocumentEntity third = madePpt();
    idleFor(500);
    clickText("文件");
    waitFor("the list with both", () -> showsText(second.getDocumentName()) && showsText(third.getDocumentName()));

    clickText(second.getDocumentName());
    ElvoLiaDetailShowActivity detail = follow(tabs, ElvoLiaDetailShowActivity.class);
    assertTrue(showsText(second.getDocumentName()));
    // find accepts the view itself or any shown view under it, so this works whether the id is on
    // the WebView or on a wrapper.
    WebView web = find(detail.findViewById(R.id.detail_show_content_web_view), WebView.class);
    // The preview loads a bundled HTML viewer with the file's Uri as its file parameter; the .pptx
    // is not loaded directly.
    assertEquals("file:///android_asset/scanppt/index.html?file=" + Uri.fromFile(second.getProcessFile()),
        shadowOf(web).getLastLoadedUrl());

    clickText("我的PPT");
    // Going back to the list starts the tab page with an extra that names the FILE tab, and
    // finishes the detail page.
    Intent back = started(detail, ElvoLiaTabPageActivity.class);
    assertEquals("TAB_TYPE_FILE", extra(back, ElvoLiaTabPageActivity.EXTRA_CHANGE_TO_TAB));
    assertTrue(detail.isFinishing());
  }

  @Test
  public void theTbsSwitchShowsTheFileInTheTbsReaderInstead() throws Exception {
    // The switch is set on the server and fetched again so the config manager sees it. The finally
    // turns it off and waits until the app has read the new value, so later tests get the WebView
    // preview.
    server.setSwitch("tbs_enabled", "1");
    try {
      new SwitchConfigManager().startRequest(true);
      waitFor("the switches", ElvoLiaConfigManager.INSTANCE::isTbsEnabled);
      ElvoLiaDocumentEntity doc = madePpt();
      ElvoLiaDetailShowActivity detail = follow(startDetail(doc), ElvoLiaDetailShowActivity.class);
      // A short idle lets the reader's view be attached after the page's setup.
      idleFor(100);
      assertEquals(View.GONE, detail.findViewById(R.id.detail_show_content_web_view).getVisibility());
      ViewGroup reader = detail.findViewById(R.id.detail_show_content_tbs_view);
      assertTrue(reader.isShown());
      assertEquals("the reader's view is in it", 1, reader.getChildCount());
    } finally {
      server.setSwitch("tbs_enabled", "0");
      new SwitchConfigManager().startRequest(true);
      waitFor("the switches back", () -> !ElvoLiaConfigManager.INSTANCE.isTbsEnabled());
    }
  }

  @Test
  public void withoutVipChangeTemplateAndExportGoToTheChargePage() throws Exception {
    logIn(false);
    ElvoLiaDocumentEntity doc = madePpt();
    ElvoLiaDetailShowActivity detail = follow(startDetail(doc), ElvoLiaDetailShowActivity.class);
    clickText("更换模板");
    // The charge page gets extra_from naming the entry it came from; the test expects the same
    // value from both buttons on this page.
    assertEquals("change_template", extra(started(detail, ElvoLiaVipChargeActivity.class), "extra_from"));
    idleFor(600);
    clickText("导出PPT");
    assertEquals("change_template", extra(started(detail, ElvoLiaVipChargeActivity.class), "extra_from"));
    // The detail page stays open behind the charge page.
    assertFalse(detail.isFinishing());
  }

  /** The FILE tab with the document listed, tapped open: the activity that starts the detail page. */
  private static Activity startDetail(ElvoLiaDocumentEntity doc) {
    ElvoLiaTabPageActivity tabs = tab("文件");
    waitFor("the listed document", () -> showsText(doc.getDocumentName()));
    clickText(doc.getDocumentName());
    return tabs;
  }

  @Test
  public void vipChangesTheTemplateInTheOutlineEditor() throws Exception {
    logIn(true);
    ElvoLiaDocumentEntity doc = madePpt();
    ElvoLiaDetailShowActivity detail = follow(startDetail(doc), ElvoLiaDetailShowActivity.class);
    clickText("更换模板");
    // With VIP the same button opens the outline editor. The subject is checked as "季度复盘" while
    // the document's name carries a number suffix, so it comes from setQrCode and not from the
    // name. The document's id and the chapter from the outline JSON come along as well.
    Intent outline = started(detail, ElvoLiaOutlineRelateActivity.class);
    ElvoLiaOutlineParams params =
        (ElvoLiaOutlineParams) outline.getExtras().getSerializable(ElvoLiaOutlineRelateActivity.PARAM_KEY);
    assertEquals(doc.getDocumentId(), params.getDocumentId());
    assertEquals("季度复盘", params.getSubjects());
    assertEquals("回顾", params.getOutlines().getChapters().get(0).getChapterTitle());
    assertTrue(detail.isFinishing());
  }

  @Test
  public void aRefusedUsageCheckKeepsThePage() throws Exception {
    logIn(true);
    ElvoLiaDocumentEntity doc = madePpt();
    doc.setFileCount(3); // a service whose usage state is not cached yet
    DocumentHelper.INSTANCE.update2(doc, true);
    // A limit of 0 makes the server refuse the usage check; the finally puts back 20 so later
    // tests pass it.
    server.setUsageLimit(0);
    try {
      ElvoLiaDetailShowActivity detail = follow(startDetail(doc), ElvoLiaDetailShowActivity.class);
      clickText("更换模板");
      // The refusal shows only as a toast: no page is started and the detail page stays.
      waitFor("the usage answer", () -> "该账号转换较频繁，请联系客服处理~".equals(ShadowToast.getTextOfLatestToast()));
      assertNull(shadowOf(detail).getNextStartedActivity());
      assertFalse(detail.isFinishing());
    } finally {
      server.setUsageLimit(20);
    }
  }

  @Test
  public void vipExportSharesTheFileThroughTheProvider() throws Exception {
    logIn(true);
    ElvoLiaDocumentEntity doc = madePpt();
    ElvoLiaDetailShowActivity detail = follow(startDetail(doc), ElvoLiaDetailShowActivity.class);
    clickText("导出PPT");
    // Export with VIP starts a chooser around an ACTION_SEND. Its stream is a content Uri from the
    // app's provider with read permission granted.
    Intent chooser = shadowOf(detail).getNextStartedActivity();
    assertNotNull("a chooser", chooser);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("导出", String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", uri.getScheme());
    assertEquals(AUTHORITY, uri.getAuthority());
    assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    // the provider answers for the file (reading it through a descriptor needs --add-opens java.base/java.io)
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
      assertTrue(c.moveToFirst());
      // The provider's display name and size must match the .pptx on disk.
      assertEquals(doc.getProcessFile().getName(), c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
      assertEquals(doc.getProcessFile().length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
    }

    // a file that is gone shares nothing
    assertTrue(doc.getProcessFile().delete());
    // After the file is deleted the button starts nothing. Null here holds only because the
    // chooser above was already taken off the queue.
    idleFor(600);
    clickText("导出PPT");
    assertNull(shadowOf(detail).getNextStartedActivity());
  }

  @Test
  public void fileListExportWithoutVipGoesToTheChargePage() throws Exception {
    logIn(false);
    ElvoLiaDocumentEntity doc = madePpt();
    ElvoLiaTabPageActivity tabs = tab("文件");
    waitFor("the listed document", () -> showsText(doc.getDocumentName()));
    more(tabs, doc.getDocumentName(), "导出PPT");
    // From the list's more sheet the charge page gets a different extra_from than from the detail
    // page.
    assertEquals("file_op", extra(started(tabs, ElvoLiaVipChargeActivity.class), "extra_from"));
  }

  @Test
  public void renameRefusesEmptyAndUnchangedNames() throws Exception {
    ElvoLiaDocumentEntity doc = madePpt();
    String oldName = doc.getDocumentName();
    ElvoLiaTabPageActivity tabs = tab("文件");
    waitFor("the listed document", () -> showsText(oldName));
    more(tabs, oldName, "重命名");
    waitFor("the rename dialog", () -> dialogEdit() != null);
    // The dialog opens filled with the current name, so confirming at once submits an unchanged
    // name. That is refused with the same toast as an empty one.
    assertEquals(oldName, dialogEdit().getText().toString());

    clickText("确定");
    assertEquals("请输入新的名字", ShadowToast.getTextOfLatestToast());
    idleFor(600);
    // A name made only of spaces counts as empty, and the dialog stays open.
    dialogEdit().setText("  ");
    clickText("确定");
    assertEquals("请输入新的名字", ShadowToast.getTextOfLatestToast());
    assertNotNull("the dialog stays open", dialogEdit());
    assertEquals(oldName, DocumentHelper.INSTANCE.queryById(doc.getDocumentId()).getDocumentName());

    idleFor(600);
    // Spaces around the new name are trimmed before saving: " 年度总结 " is stored and shown as
    // "年度总结".
    dialogEdit().setText(" 年度总结 ");
    clickText("确定");
    assertEquals("重命名成功~", ShadowToast.getTextOfLatestToast());
    assertEquals("年度总结", DocumentHelper.INSTANCE.queryById(doc.getDocumentId()).getDocumentName());
    waitFor("the renamed row", () -> showsText("年度总结") && !showsText(oldName));
  }

  @Test
  public void deleteAsksThenRemovesTheFilesAndTheRow() throws Exception {
    ElvoLiaDocumentEntity doc = madePpt();
    // The parent directory is kept to show that delete removes the document's whole directory, not
    // just the .pptx.
    File dir = doc.getProcessFile().getParentFile();
    ElvoLiaTabPageActivity tabs = tab("文件");
    waitFor("the listed document", () -> showsText(doc.getDocumentName()));
    more(tabs, doc.getDocumentName(), "删除");
    waitFor("the confirm dialog", () -> showsText("是否确定删除当前文档？"));
    // Cancelling must leave the row in Room; the second pass then confirms.
    clickText("取消");
    assertNotNull(DocumentHelper.INSTANCE.queryById(doc.getDocumentId()));

    idleFor(600);
    more(tabs, doc.getDocumentName(), "删除");
    waitFor("the confirm dialog", () -> showsText("是否确定删除当前文档？"));
    clickText("确认删除");
    assertEquals("已删除~", ShadowToast.getTextOfLatestToast());
    assertNull(DocumentHelper.INSTANCE.queryById(doc.getDocumentId()));
    assertFalse(dir.exists());
    waitFor("the row gone", () -> !showsText(doc.getDocumentName()));
  }

  @Test
  public void modelTabCategoriesTemplatesDetailAndCreate() throws Exception {
    logIn(false);
    ElvoLiaTabPageActivity tabs = tab("模板");
    waitFor("the categories", () -> showsText("工作总结") && showsText("教育培训"));
    // A one-element array lets the lambda hand back the list it found, since a captured local must
    // be effectively final.
    RecyclerView[] list = new RecyclerView[1];
    waitFor("the templates", () -> {
      // Reset on each poll, so a list found on an earlier poll is not kept if it has since been
      // hidden.
      list[0] = null;
      for (View root : windows()) {
        RecyclerView r = root.findViewById(R.id.model_list_detail_recycler_view);
        if (r != null && r.isShown() && r.getChildCount() > 0) list[0] = r;
      }
      return list[0] != null;
    });
    // Both template endpoints must have been requested, so the categories and list shown came
    // through the server.
    assertFalse(server.requests("/api/ppt/template/attributes").isEmpty());
    assertFalse(server.requests("/api/ppt/template/list").isEmpty());
    // the selected category's white label lies on a filled tab (TabView draws its tabBackground itself)
    com.google.android.material.tabs.TabLayout strip = tabs.findViewById(R.id.model_scroll_tab_view);
    View selected = strip.getTabAt(strip.getSelectedTabPosition()).view;
    // The fill is read by reflection from a private field of the Material TabView. A Material
    // release that renames the field makes getDeclaredField throw NoSuchFieldException here.
    // getCurrent picks the drawable for the selected state.
    java.lang.reflect.Field base = selected.getClass().getDeclaredField("baseBackgroundDrawable");
    base.setAccessible(true);
    android.graphics.drawable.Drawable fill = ((android.graphics.drawable.Drawable) base.get(selected)).getCurrent();
    assertEquals(0xFF3366FF, ((android.graphics.drawable.GradientDrawable) fill).getColor().getDefaultColor());

    list[0].getChildAt(0).performClick();
    ElvoLiaModelDetailActivity detail = follow(tabs, ElvoLiaModelDetailActivity.class);
    RecyclerView images = detail.findViewById(R.id.model_detail_recycler_view);
    // The first template's detail page is expected to list five preview images.
    assertEquals(5, images.getAdapter().getItemCount());

    clickText("使用该模板生成PPT");
    // Using the template ends, in this test, at the subject dialog.
    waitFor("the subject dialog", () -> showsText("输入主题"));
  }
}

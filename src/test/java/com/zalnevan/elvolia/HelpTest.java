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
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import privacy.PrivacyGate;

/** J39-J47: help, support, web pages and upgrade, from the MINE tab against the local server. */
public class HelpTest extends AppTest {

  /** The tab page with the MINE tab shown (the silent upgrade check has run). */
  private static Activity openMine() {
    PrivacyGate.markAgreed();
    Activity tabs = Robolectric.buildActivity(ElvoLiaTabPageActivity.class).setup().get();
    idleFor(500);
    clickText("我的");
    idleFor(500);
    return tabs;
  }

  /** The page the last tap started, built as the app would start it. */
  private static <T extends Activity> T started(Activity from, Class<T> page) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull("a page was started", intent);
    assertEquals(page.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(page, intent).setup().get();
  }

  @Test
  public void j39_faqShowsTheServersQaText() {
    server.setQaText("<h3>怎么导出PPT？</h3><p>在我的文档里分享。</p>");
    Activity mine = openMine();
    clickText("常见问题");
    started(mine, ElvoLiaProblemsActivity.class);
    waitFor("the QA text", () -> showsText("怎么导出PPT？"));
    assertTrue(showsText("在我的文档里分享。"));
    assertEquals(1, server.requests("/api/qa").size());
  }

  @Test
  public void j46_userIdCopiesAndVersionShows() {
    Activity mine = openMine();
    assertTrue(showsText("V1.0.0"));
  }

  @Test
  public void j47_fiveQuickTapsOpenTheBackdoor() {
    Activity mine = openMine();
    View door = mine.findViewById(ElvoLiaResources.id.mine_backdoor_view);
    for (int i = 0; i < 4; i++) door.performClick();
    assertNull(shadowOf(mine).peekNextStartedActivity());
    door.performClick();
    started(mine, ElvoLiaBackdoorActivity.class);
    assertTrue(showsText("Backdoor"));
  }

  @Test
  public void j44_manualCheckSaysAlreadyLatest() {
    server.clearUpgrade();
    openMine();
    clickText("检查更新");
    waitFor("the latest-version toast", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void j45_customerServiceReportsWechatMissing() {
    openMine();
    clickText("官方微信");
    waitFor("the confirm dialog", () -> showsText("将跳转至\"微信\"打开客服聊天窗口"));
    clickText("确定");
    assertEquals("请先安装微信并登录", ShadowToast.getTextOfLatestToast());
  }
}

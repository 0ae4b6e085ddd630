/*
 * Starts the app from a launcher Intent on ElvoLiaSplashActivity, then follows the privacy
 * protocol dialog, the novice guide and the pages the splash routes to. startedPages reads back
 * the pages the splash started from its shadow. The server's recorded statistic events and log
 * checks show that nothing is reported before the user agrees, and switch values set on the server
 * are restored in finally.
 */
package com.zalnevan.elvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import com.zalnevan.elvolia.home.ElvoLiaTabPageActivity;
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipStartActivity;
import com.zalnevan.elvolia.splash.ElvoLiaSplashActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import privacy.PrivacyGate;

/** Privacy protocol, launch routing, novice guide: from the launcher, as the app starts. */
public class StartJobsTest extends AppTest {

  private static ActivityController<ElvoLiaSplashActivity> launch() {
    // The Intent carries ACTION_MAIN and CATEGORY_LAUNCHER, so the splash receives what the
    // launcher would send.
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), ElvoLiaSplashActivity.class.getName());
    return Robolectric.buildActivity(ElvoLiaSplashActivity.class, launcher).setup();
  }

  /** Runs the looper until the splash has started other pages, and returns them in start order. */
  private static List<String> startedPages(Activity from) {
    // The idle after the first start lets any further starts land before the queue is drained.
    waitFor("the next page", () -> shadowOf(from).peekNextStartedActivity() != null);
    idleFor(500);
    List<String> pages = new ArrayList<>();
    // The shadow hands back the latest start first, so prepending each Intent leaves the list in
    // start order.
    for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) pages.add(0, i.getComponent().getClassName());
    return pages;
  }

  @Test
  public void declineTwiceFinishesEveryActivity() {
    ActivityController<ElvoLiaSplashActivity> splash = launch();
    waitFor("the protocol dialog", () -> showsText("《隐私政策》"));
    clickText("不同意并退出");
    waitFor("the second dialog", () -> showsText("我们非常重视您的个人信息保护"));
    idleFor(600);
    clickText("不同意并退出");
    // Declining twice finishes the splash and leaves the agreement unset.
    assertTrue(splash.get().isFinishing());
    assertFalse(PrivacyGate.isAgreed());
  }

  @Test
  public void agreeShowsTheNoviceGuideThenHome() {
    // Counts are taken before the launch so only this start's reporting is compared.
    int events = server.statisticEvents().size(), checks = server.logChecks().size();
    ActivityController<ElvoLiaSplashActivity> splash = launch();
    waitFor("the protocol dialog", () -> showsText("同意并继续"));
    // A full second with the dialog up gives any early reporting time to reach the server before
    // the counts are compared.
    idleFor(1000);
    assertEquals("nothing reported before the agreement", events, server.statisticEvents().size());
    assertEquals("no log check before the agreement", checks, server.logChecks().size());
    clickText("同意并继续");
    assertTrue(PrivacyGate.isAgreed());
    // a first start shows the novice guide; its button enters home
    waitFor("the novice guide", () -> showsText("立即体验"));
    clickText("立即体验");
    assertEquals(ElvoLiaTabPageActivity.class.getName(), startedPages(splash.get()).get(0));
    assertTrue(splash.get().isFinishing());
    // Robolectric only records the started Intent, so the tab page is built by hand; the active
    // event is expected once it runs.
    Robolectric.buildActivity(ElvoLiaTabPageActivity.class).setup();
    waitFor("the active event after the agreement", () -> server.statisticEvents().size() > events);
  }

  @Test
  public void returningUserGoesHomeWithTabsAndTheVipPageTheSwitchesName() {
    server.setSwitch("returning_vip_type", "1");
    PrivacyGate.markAgreed();
    // After a finished first launch, the second launch skips the novice guide and routes straight
    // on.
    launch().get().finish(); // the first start
    ActivityController<ElvoLiaSplashActivity> splash = launch();
    try {
      // With the switch at 1 the splash starts the home tabs and then the VIP start page. The
      // finally resets the switch to 2 for later tests.
      assertEquals(List.of(ElvoLiaTabPageActivity.class.getName(), ElvoLiaVipStartActivity.class.getName()),
          startedPages(splash.get()));
    } finally {
      server.setSwitch("returning_vip_type", "2");
    }

    Robolectric.buildActivity(ElvoLiaTabPageActivity.class).setup();
    idleFor(500);
    for (String tab : new String[] {"首页", "文件", "模板", "我的"}) assertTrue(tab, showsText(tab));
    clickText("我的");
    idleFor(500);
    assertTrue("the MINE tab shows", showsText("我的订单"));
  }
}

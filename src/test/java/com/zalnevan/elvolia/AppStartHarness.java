package com.zalnevan.elvolia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import com.zalnevan.elvolia.splash.ElvoLiaSplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): boots the manifest's Application and launcher activity against the local
 * stand-in server, runs the main looper, prints each screen's visible texts and writes a PNG of it under
 * target/screens/. It walks the way a first start goes: the privacy protocol, then the tab page and its tabs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartHarness extends AppTest {

  @Test
  public void start() throws Exception {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), ElvoLiaSplashActivity.class.getName());
    ActivityController<ElvoLiaSplashActivity> splash = Robolectric.buildActivity(ElvoLiaSplashActivity.class, launcher).setup();
    waitFor("the protocol dialog", () -> showsText("同意并继续"));
    show("splash");
    clickText("同意并继续");
    Intent next = null;
    long end = System.currentTimeMillis() + 15000;
    while (next == null && System.currentTimeMillis() < end) {
      idleFor(200);
      next = shadowOf(splash.get()).getNextStartedActivity();
    }
    assertTrue("the splash opens the next page", next != null);
    Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    idleFor(1000);
    show(page.getClass().getSimpleName());
    for (String tab : new String[] {"文件", "模板", "我的", "首页"}) {
      if (!showsText(tab)) continue;
      clickText(tab);
      idleFor(1500);
      show(page.getClass().getSimpleName() + "-" + tab);
    }
  }

  private static void show(String name) throws Exception {
    System.out.println("== " + name + ": " + visibleTexts());
    writeScreens(name);
  }
}

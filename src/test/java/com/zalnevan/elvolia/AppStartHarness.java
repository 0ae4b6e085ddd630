/*
 * Drives one first launch from end to end. It builds the launcher activity from a real launcher
 * intent and taps through the protocol dialog and the novice guide. It then collects every
 * activity the splash started and builds each of them in turn. Each step calls show, which prints
 * the top window's texts and saves screenshots through AppTest. For the tab page it also taps each
 * bottom tab.
 */
package com.zalnevan.elvolia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import com.zalnevan.elvolia.splash.ElvoLiaSplashActivity;
import com.zalnevan.elvolia.home.ElvoLiaTabPageActivity;
import java.util.ArrayList;
import java.util.List;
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
    // a first start shows the novice guide, whose button enters home
    waitFor("the novice guide", () -> showsText("立即体验"));
    show("novice-guide");
    clickText("立即体验");
    // The guide's button may start the next page only after queued or background work, so this
    // polls rather than checking once.
    waitFor("the next page", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
    // Gives any further startActivity calls queued behind the first one time to run before the
    // intents are drained.
    idleFor(500);
    List<Intent> pages = new ArrayList<>();
    // getNextStartedActivity pops the most recent intent first, so inserting at index 0 restores
    // start order: starts A then B pop as B, A and end up as [A, B].
    for (Intent i; (i = shadowOf(splash.get()).getNextStartedActivity()) != null; ) pages.add(0, i);
    // The splash is torn down before the next pages are built, as it would be once it hands over.
    splash.pause().stop().destroy();
    for (Intent next : pages) {
      // Rebuilds each started intent's target class by name. Class.forName or asSubclass throws if
      // the component is not an Activity on the test classpath.
      Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
      idleFor(1500);
      String name = page.getClass().getSimpleName();
      show(name);
      // Only the tab page gets its tabs walked; any other started page is shot once, finished and
      // left.
      if (!(page instanceof ElvoLiaTabPageActivity)) {
        page.finish();
        idleFor(500);
        continue;
      }
      // Each tab is tapped by its exact label, so a relabelled tab fails clickText with the texts
      // then visible.
      for (String tab : new String[] {"文件", "模板", "我的", "首页"}) {
        clickText(tab);
        idleFor(1500);
        show(name + "-" + tab);
      }
    }
  }

  private static void show(String name) throws Exception {
    // the texts of the top-most window: the page, or the dialog over it
    List<String> texts = new ArrayList<>();
    List<android.view.View> roots = windows();
    // windows() lists the top-most window last, so a dialog wins over its page; with no shown
    // window this get(-1) throws.
    collectTexts(roots.get(roots.size() - 1), texts);
    System.out.println("== " + name + ": " + texts);
    writeScreens(name);
  }
}

package com.zalnevan.elvolia;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import app.http.AppConfig;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import localserver.LocalServer;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the local stand-in server runs in-process and the app's one server setting
 * points at it before the Application starts; helpers drive the main looper and read what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTest {
  protected static LocalServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = LocalServer.start(0);
    System.setProperty(AppConfig.SERVER_URL_PROPERTY, server.baseUrl());
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Before
  public void startProcessLifecycle() {
    // Robolectric creates no manifest ContentProvider by itself: androidx.startup's one starts ProcessLifecycleOwner
    Robolectric.setupContentProvider(InitializationProvider.class, "com.zalnevan.elvolia.androidx-startup");
  }

  @After
  public void forgetTheApplication() throws Exception {
    // app singletons outlive Robolectric's per-test Application; the preferences one must bind to the next
    Field instance = storage.SPManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    // and a new process starts the SDK modules and statistics on its Application again
    Field started = app.module.ElvoLiaStarterManager.class.getDeclaredField("initialized");
    started.setAccessible(true);
    started.set(null, false);
    // a VIP query whose answer was still queued on the dropped main looper leaves the in-flight flag
    // set; the app itself always clears it, and a new process has no query in flight
    Field requesting = app.login.LoginManager.class.getDeclaredField("requesting");
    requesting.setAccessible(true);
    requesting.set(null, false);
  }

  /** Runs the main looper until the condition holds, letting background threads (network, Rx) work. */
  protected static void waitFor(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Lets the main looper run its due and delayed messages for the given time. */
  protected static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
  }

  /** The root views of every window on screen (activities, dialogs), top-most last. */
  @SuppressWarnings("unchecked")
  protected static List<View> windows() {
    try {
      Class<?> global = Class.forName("android.view.WindowManagerGlobal");
      Object instance = global.getMethod("getInstance").invoke(null);
      Field views = global.getDeclaredField("mViews");
      views.setAccessible(true);
      List<View> result = new ArrayList<>();
      for (View v : (List<View>) views.get(instance)) if (v.isShown()) result.add(v);
      return result;
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Every visible text of the windows on screen. */
  protected static List<String> visibleTexts() {
    List<String> texts = new ArrayList<>();
    for (View root : windows()) collectTexts(root, texts);
    return texts;
  }

  protected static void collectTexts(View view, List<String> out) {
    if (!view.isShown()) return;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) out.add(text.toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
    }
  }

  /** The latest toast's text: a plain one, or the texts of a custom toast view (showCenterToast). */
  protected static String toast() {
    android.widget.Toast t = ShadowToast.getLatestToast();
    if (t == null) return null;
    if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
    return textsOf(t.getView());
  }

  /** The texts of a view tree, shown or not (a toast's view is in no window). */
  private static String textsOf(View view) {
    if (view instanceof TextView) return ((TextView) view).getText().toString();
    StringBuilder texts = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(textsOf(((ViewGroup) view).getChildAt(i)));
    }
    return texts.toString();
  }

  /** androidx FileProvider keeps its roots in a static cache: drops those of an earlier test's files dir. */
  protected static void forgetFileProviderRoots() throws Exception {
    Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((java.util.Map<?, ?>) roots.get(null)).clear();
  }

  /** The newest request to the path: the one the running test made, whatever ran before it in this class. */
  protected static LocalServer.Recorded lastRequest(String path) {
    List<LocalServer.Recorded> all = server.requests(path);
    return all.get(all.size() - 1);
  }

  protected static boolean showsText(String text) {
    for (String t : visibleTexts()) if (t.contains(text)) return true;
    return false;
  }

  /** Taps the top-most visible text that is exactly the given one. */
  protected static void clickText(String text) {
    List<View> roots = windows();
    for (int i = roots.size() - 1; i >= 0; i--) {
      View v = findText(roots.get(i), text);
      if (v != null) {
        // the tap lands on the nearest view that handles clicks, as a finger on the text would
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError("no visible \"" + text + "\" in " + visibleTexts());
  }

  private static View findText(View view, String text) {
    if (!view.isShown()) return null;
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = group.getChildCount() - 1; i >= 0; i--) {
        View found = findText(group.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Writes a PNG of every window on screen (needs native graphics) to target/screens/NAME-N.png. */
  protected static void writeScreens(String name) throws Exception {
    File dir = new File("target/screens");
    dir.mkdirs();
    int n = 0;
    for (View root : windows()) {
      if (root.getWidth() <= 0 || root.getHeight() <= 0) continue;
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream(new File(dir, name + "-" + (n++) + ".png"))) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
    }
  }
}

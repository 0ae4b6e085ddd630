package com.zalnevan.elvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.logupload.AutoLogUploader;
import com.zalnevan.elvolia.home.ElvoLiaTabPageActivity;
import com.zalnevan.elvolia.splash.ElvoLiaSplashActivity;
import com.zalnevan.statistic.data.JBStatisticDataHelper;
import device.DeviceIds;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import privacy.PrivacyGate;

/** J48-J57: the background jobs and SDK parts, as the running app joins them. */
public class BackgroundTest extends AppTest {

  /** A returning user's launch (privacy agreed, the first start done). */
  private static ActivityController<ElvoLiaSplashActivity> launchReturning() {
    PrivacyGate.markAgreed();
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), ElvoLiaSplashActivity.class.getName());
    Robolectric.buildActivity(ElvoLiaSplashActivity.class, launcher).setup().get().finish();
    return Robolectric.buildActivity(ElvoLiaSplashActivity.class, launcher).setup();
  }

  private static List<String> eventNames() {
    List<String> names = new ArrayList<>();
    for (Map<String, String> e : server.statisticEvents()) names.add(e.get("event"));
    return names;
  }

  private static void setField(Object target, String name, Object value) throws Exception {
    Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
    Field f = cls.getDeclaredField(name);
    f.setAccessible(true);
    f.set(target instanceof Class ? null : target, value);
  }

  @Test
  public void j48_launchRegistersTheDeviceAndReportsTheActiveEvent() {
    int before = server.statisticEvents().size();
    launchReturning();
    waitFor("the device registration", () -> !server.registeredDevices().isEmpty());
    waitFor("the device id", () -> DeviceIds.INSTANCE.getDeviceId() != null);
    waitFor("the active event", () -> eventNames().subList(before, eventNames().size()).contains("active"));
    Map<String, String> active = server.statisticEvents().get(eventNames().lastIndexOf("active"));
    long sent = Long.parseLong(active.get("event_time"));
    assertTrue("event_time is in seconds", Math.abs(sent - System.currentTimeMillis() / 1000) < 60);
    // a reported event leaves the database
    waitFor("the stored events to be sent", () -> {
      List<?> left = JBStatisticDataHelper.INSTANCE.getWeekEvents(java.util.Calendar.getInstance());
      return left == null || left.isEmpty();
    });
  }

  @Test
  public void j49_theServerAsksForLogsAndTheyAreUploaded() throws Exception {
    setField(AutoLogUploader.INSTANCE, "lastUploadTime", 0L);
    server.requestLogUpload(true);
    launchReturning();
    waitFor("the log upload", () -> !server.uploadedLogs().isEmpty());
    assertFalse(server.logChecks().isEmpty());
    byte[] zip = server.uploadedLogs().values().iterator().next();
    assertTrue("a zip file", zip.length > 4 && zip[0] == 'P' && zip[1] == 'K');
  }

  @Test
  public void j50_splashAdShowsWhenTheSwitchIsOnThenHome() {
    server.setSwitch("splash_ad1_enabled", 1);
    try {
      ActivityController<ElvoLiaSplashActivity> splash = launchReturning();
      waitFor("the splash ad", () -> showsText("广告"));
      idleFor(6000);
      waitFor("home", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
      List<String> pages = new ArrayList<>();
      for (Intent i; (i = shadowOf(splash.get()).getNextStartedActivity()) != null; ) pages.add(0, i.getComponent().getClassName());
      assertEquals(ElvoLiaTabPageActivity.class.getName(), pages.get(0));
      waitFor("the ad events", () -> eventNames().contains("kp_csj_zx"));
    } finally {
      server.setSwitch("splash_ad1_enabled", 0);
    }
  }
}

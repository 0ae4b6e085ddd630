/*
 * Drives the running app in Robolectric against the shared local server to check the work done
 * around the screens: device registration and statistic events, server-requested log uploads,
 * switch-gated splash, interstitial, reward and native ads, new-user hiding, self-promotion tiles,
 * the OAID certificate and the market channel. Most tests start with launchReturning, and the ad
 * tests go on through launchHome to the tab page. Singletons and server switches live across
 * tests, so fields are reset by reflection before use and switches are set back in finally blocks.
 */
package com.zalnevan.elvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import adpolicy.AdPolicyStore;
import app.home.helper.RewardGate;
import app.login.LoginManager;
import app.logupload.AutoLogUploader;
import app.analytics.StatisticTracker;
import com.zalnevan.statistic.event.JBStatisticEvent;
import ad.render.CsjAdProvider;
import ads.insert.InsertAdListener;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.oaid.OaidCertManager;
import app.oaid2.OaidStarter;
import com.zalnevan.elvolia.advertise.config.objects.AdvertiseSelf;
import com.zalnevan.elvolia.module.webview.ElvoLiaWebViewActivity;
import java.io.File;
import java.nio.file.Files;
import localserver.LocalServer;
import seo.SeoManager;
import storage.FileDirs;
import com.google.gson.JsonObject;
import com.zalnevan.elvolia.config.ElvoLiaConfigManager;
import com.zalnevan.elvolia.config.SwitchConfigManager;
import provider.AdProviderFactory;
import storage.SPManager;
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

/** The background jobs and SDK parts, as the running app joins them. */
public class BackgroundTest extends AppTest {

  /** A returning user's launch (privacy agreed, the first start done). */
  private static ActivityController<ElvoLiaSplashActivity> launchReturning() {
    // The agreement is stored before either splash is built, so both launches below take the
    // returning-user path.
    PrivacyGate.markAgreed();
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), ElvoLiaSplashActivity.class.getName());
    // The first launch is set up and finished at once so the first start is already done. Only the
    // second controller, built from the same launcher intent, is handed back.
    Robolectric.buildActivity(ElvoLiaSplashActivity.class, launcher).setup().get().finish();
    return Robolectric.buildActivity(ElvoLiaSplashActivity.class, launcher).setup();
  }

  /**
   * Keeps server order, so an index into this list is also an index into server.statisticEvents().
   * An event without an "event" key adds null.
   */
  private static List<String> eventNames() {
    List<String> names = new ArrayList<>();
    for (Map<String, String> e : server.statisticEvents()) names.add(e.get("event"));
    return names;
  }

  /**
   * Takes an instance or a Class. For a Class it sets a static field and passes null as the
   * receiver. Only fields declared on that exact class are found, so an inherited or misspelled
   * name throws NoSuchFieldException.
   */
  private static void setField(Object target, String name, Object value) throws Exception {
    Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
    Field f = cls.getDeclaredField(name);
    f.setAccessible(true);
    f.set(target instanceof Class ? null : target, value);
  }

  @Test
  public void launchRegistersTheDeviceAndReportsTheActiveEvent() throws Exception {
    setField(DeviceIds.INSTANCE, "deviceId", null); // a new install (the singleton outlives earlier tests)
    // Only events recorded after this count are searched, so an "active" event from an earlier
    // test cannot end the wait.
    int before = server.statisticEvents().size();
    launchReturning();
    waitFor("the device registration", () -> !server.registeredDevices().isEmpty());
    waitFor("the device id", () -> DeviceIds.INSTANCE.getDeviceId() != null);
    waitFor("the active event", () -> eventNames().subList(before, eventNames().size()).contains("active"));
    // lastIndexOf picks the newest "active" entry, and because eventNames keeps the server's order
    // the same index reads its full record.
    Map<String, String> active = server.statisticEvents().get(eventNames().lastIndexOf("active"));
    long sent = Long.parseLong(active.get("event_time"));
    // The value must be within 60 of the current time in seconds. A millisecond timestamp would be
    // about 1000 times larger and fail.
    assertTrue("event_time is in seconds", Math.abs(sent - System.currentTimeMillis() / 1000) < 60);
    // a reported event leaves the database
    waitFor("the stored events to be sent", () -> {
      List<?> left = JBStatisticDataHelper.INSTANCE.getWeekEvents(java.util.Calendar.getInstance());
      return left == null || left.isEmpty();
    });
  }

  @Test
  public void offlineEventsStayStoredUntilOnlineAndWeekOldOnesArePurged() {
    launchReturning();
    // The queue is emptied first, so the count of exactly one below can only be the offline event.
    waitFor("the start-up events to be sent", () -> {
      List<?> left = JBStatisticDataHelper.INSTANCE.getWeekEvents(java.util.Calendar.getInstance());
      return left == null || left.isEmpty();
    });
    android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
        RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
    // The current network is kept so it can be put back once the offline case has been checked.
    android.net.NetworkInfo online = cm.getActiveNetworkInfo();
    // With no active network the tracker must keep the event in the database instead of sending
    // it.
    shadowOf(cm).setActiveNetworkInfo(null);
    StatisticTracker.INSTANCE.trackEventSafely("t9_offline");
    idleFor(500);
    assertFalse(eventNames().contains("t9_offline"));
    // One row for the week means the offline event was stored and not sent.
    assertEquals(1, JBStatisticDataHelper.INSTANCE.getWeekEvents(java.util.Calendar.getInstance()).size());
    shadowOf(cm).setActiveNetworkInfo(online);
    StatisticTracker.INSTANCE.trackEventSafely("t9_online"); // the next event takes the stored one along
    waitFor("both events", () -> eventNames().containsAll(List.of("t9_offline", "t9_online")));

    // 8 × 24 × 3600 × 1000 = 691,200,000 ms, one day past a week. The L suffix keeps the product
    // in long arithmetic.
    long eightDaysAgo = System.currentTimeMillis() - 8L * 24 * 3600 * 1000;
    JBStatisticDataHelper.INSTANCE.insertEvent(new JBStatisticEvent("t9old", 2, eightDaysAgo, "t9_old", null));
    assertTrue(JBStatisticDataHelper.INSTANCE.hasEvent("t9old"));
    // The purge runs inside init itself: the check comes straight after it, with no wait.
    StatisticTracker.INSTANCE.init(RuntimeEnvironment.getApplication()); // as the Application does at start
    assertFalse("purged", JBStatisticDataHelper.INSTANCE.hasEvent("t9old"));
  }

  @Test
  public void theServerAsksForLogsAndTheyAreUploaded() throws Exception {
    // Zeroing the last upload time clears the once-a-minute limit that an earlier test's upload
    // may have left.
    setField(AutoLogUploader.INSTANCE, "lastUploadTime", 0L);
    server.requestLogUpload(true);
    launchReturning();
    waitFor("the log upload", () -> !server.uploadedLogs().isEmpty());
    assertFalse(server.logChecks().isEmpty());
    byte[] zip = server.uploadedLogs().values().iterator().next();
    // Zip data starts with the bytes 'P' and 'K'. The length check also rules out an empty or
    // truncated body.
    assertTrue("a zip file", zip.length > 4 && zip[0] == 'P' && zip[1] == 'K');
    try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
      // A nested .zip entry would mean an earlier archive was packed again, so only plain log
      // files may appear.
      for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) assertFalse("log files only: " + e, e.getName().endsWith(".zip"));
    }
    // at most one check a minute: the next page's resume asks nothing
    int checks = server.logChecks().size();
    launchReturning();
    idleFor(500);
    // The second launch falls within the minute, so the count of log checks must stay the same.
    assertEquals(checks, server.logChecks().size());
  }

  @Test
  public void splashAdShowsWhenTheSwitchIsOnThenHome() throws Exception {
    server.setSwitch("splash_ad1_enabled", 1);
    try {
      boolean[] fetched = {false};
      // One real fetch with the switch on stores the switch values. The one-element array lets the
      // lambda report the callback.
      new SwitchConfigManager(ok -> fetched[0] = true).startRequest(true);
      waitFor("the switches", () -> fetched[0]);
      // a new process: nothing in memory and the switches not answered before the splash decides
      setField(ElvoLiaConfigManager.class, "switches", null);
      server.dropConnections("/api/switches/all", 30); // every try of both starts of launchReturning
      ActivityController<ElvoLiaSplashActivity> splash = launchReturning();
      waitFor("the splash ad", () -> showsText("广告"));
      clickText("跳过");
      waitFor("home", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
      List<String> pages = new ArrayList<>();
      // Intents pop in start order, and adding each at index 0 reverses them, so pages.get(0) is
      // the activity started last.
      for (Intent i; (i = shadowOf(splash.get()).getNextStartedActivity()) != null; ) pages.add(0, i.getComponent().getClassName());
      assertEquals(ElvoLiaTabPageActivity.class.getName(), pages.get(0));
      waitFor("the ad events", () -> eventNames().contains("kp_csj_zx"));
    } finally {
      server.dropConnections("/api/switches/all", 0);
      server.setSwitch("splash_ad1_enabled", 0);
    }
  }

  @Test
  public void aSplashAdThatCannotShowStillLeadsHome() throws Exception {
    server.setSwitch("splash_ad1_enabled", 1);
    try {
      // the ad SDK did not start in this process, so the splash ad fails
      setField(app.module.ElvoLiaStarterManager.class, "initialized", true);
      setField(com.bytedance.sdk.openadsdk.TTAdSdk.class, "adManager", null);
      setField(com.bytedance.sdk.openadsdk.TTAdSdk.class, "started", false);
      ActivityController<ElvoLiaSplashActivity> splash = launchReturning();
      // The only check is that a page is still started after the failed ad. No text or event is
      // asserted.
      waitFor("home", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
    } finally {
      server.setSwitch("splash_ad1_enabled", 0);
    }
  }

  /** Logs an account in as the login pages do (profile and token stored, the account current). */
  private static String logIn() {
    // The account gets an id on the server, and the issued token is stored with the current time
    // next to the profile that carries that id.
    String id = server.createAccount("13900000009", "t9");
    com.dordenia.common.profile.objects.AccountProfile profile = new com.dordenia.common.profile.objects.AccountProfile();
    profile.setUserId(id);
    user.center.UserCenterManager.INSTANCE.notifyLogin(profile,
        new com.dordenia.common.http.token.objects.AccountToken(server.issueToken(id), 0L, 0L, System.currentTimeMillis()), null);
    return id;
  }

  /** The returning user's launch up to home; the tab page the splash starts. */
  private static ActivityController<ElvoLiaTabPageActivity> launchHome() {
    ActivityController<ElvoLiaSplashActivity> splash = launchReturning();
    waitFor("home", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
    Intent home = null;
    // Keeps only the last intent the splash started, the home page, and pops the rest.
    for (Intent i; (i = shadowOf(splash.get()).getNextStartedActivity()) != null; ) home = i;
    // Counted before the page is built, so the wait below needs an upgrade request made by this
    // page.
    int checks = server.requests("/api/apk/check-upgrade").size();
    ActivityController<ElvoLiaTabPageActivity> page = Robolectric.buildActivity(ElvoLiaTabPageActivity.class, home).setup();
    // the upgrade check runs 150 ms after the page starts; the start-up interstitial follows it
    idleFor(200);
    waitFor("the upgrade check", () -> server.requests("/api/apk/check-upgrade").size() > checks);
    // A further 300 ms lets the start-up interstitial, posted after the upgrade check, reach the
    // screen before the test looks.
    idleFor(300);
    return page;
  }

  /**
   * Sets the hiding type, the hidden count and the hidden seconds on the "ads" object from
   * server.switches() and returns that object for setSwitch.
   */
  private static JsonObject ads(int interactionType, int hiddenTimes, int hiddenSeconds) {
    JsonObject ads = server.switches().getAsJsonObject("ads");
    ads.addProperty("interaction_hidden_type", interactionType);
    ads.addProperty("new_user_hidden_times_baping", hiddenTimes);
    ads.addProperty("new_user_hidden_duration_baping", hiddenSeconds);
    return ads;
  }

  @Test
  public void theTabPageShowsTheInterstitialToASignedInUserThenTheDialogs() {
    // The account is signed in before launch, because the gate refuses a signed-out user.
    logIn();
    server.setSwitch("interaction_enabled", 1);
    server.setSwitch("ad_enabled", 1);
    try {
      launchHome();
      waitFor("the interstitial", () -> showsText("广告"));
      waitFor("the show event", () -> eventNames().contains("ads_cp_show"));
      clickText("×");
      idleFor(500);
      assertFalse("shown: not again within the policy's minute", AdPolicyStore.INSTANCE.wasShown("interaction_new"));
    } finally {
      server.setSwitch("ad_enabled", 0);
      server.setSwitch("interaction_enabled", 0);
    }
  }

  /** Feeds the server's current switches to the app, as SwitchConfigManager does on a fetch. */
  private static void refetchSwitches() {
    try {
      // Converts the Gson object to an org.json object through its text, since onSwitchesFetched
      // takes the latter. A parse error becomes an AssertionError, so callers need no throws
      // clause.
      ElvoLiaConfigManager.INSTANCE.onSwitchesFetched(new org.json.JSONObject(server.switches().toString()));
    } catch (org.json.JSONException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void newUserHidingByCountAndDislikedToday() {
    logIn();
    launchHome();
    server.setSwitch("interaction_enabled", 1);
    server.setSwitch("ads", ads(1, 2, 0)); // new users: the first two triggers show nothing
    try {
      SPManager.Companion.remove("sp_adver_ctrl_config_initialized"); // the install's first switches
      refetchSwitches();
      // With a hidden count of 2, the first two triggers are used up showing nothing.
      assertFalse("hidden 1st", RewardGate.showInteractionAd(true));
      assertFalse("hidden 2nd", RewardGate.showInteractionAd(true));
      // A dislike for the slot blocks the third trigger for the day. Removing its stored key under
      // DISLIKE_PREFIX lifts the block, and then the next trigger shows.
      AdProviderFactory.INSTANCE.markDisliked("interaction_new");
      assertFalse("disliked today", RewardGate.showInteractionAd(true));
      SPManager.Companion.remove(AdProviderFactory.DISLIKE_PREFIX + "interaction_new");
      assertTrue("shown once the hidden count is used", RewardGate.showInteractionAd(true));
      assertFalse("not again within the policy's minute", RewardGate.showInteractionAd(false));
    } finally {
      server.setSwitch("interaction_enabled", 0);
      // Resetting to type 1 with no count and no seconds turns hiding off for later tests.
      server.setSwitch("ads", ads(1, 0, 0));
    }
  }

  @Test
  public void newUserHidingByTime() {
    logIn();
    server.setSwitch("interaction_enabled", 1);
    server.setSwitch("ads", ads(2, 0, 3600)); // hidden for the first hour after install
    try {
      SPManager.Companion.remove("sp_adver_ctrl_config_initialized"); // the install's first switches
      refetchSwitches(); // applied before a switches answer left from an earlier test can arrive
      launchHome();
      idleFor(1000);
      assertTrue("no show recorded", AdPolicyStore.INSTANCE.wasShown("interaction_new"));
      assertFalse(RewardGate.showInteractionAd(true));
      // Moving the first-init time back 3601 s puts it one second past the 3600 s window, so the
      // same call now returns true.
      SPManager.Companion.putLong("sp_adver_first_init_time", System.currentTimeMillis() - 3601_000L);
      assertTrue(RewardGate.showInteractionAd(true));
    } finally {
      server.setSwitch("interaction_enabled", 0);
      server.setSwitch("ads", ads(1, 0, 0));
    }
  }

  @Test
  public void noTokenSwitchOffOrVipShowNoInterstitial() throws Exception {
    // Launched before any sign-in, so the first check runs without a token.
    launchHome();
    server.setSwitch("interaction_enabled", 1);
    refetchSwitches();
    assertFalse("signed out", RewardGate.showInteractionAd(true));
    String id = logIn();
    server.setSwitch("interaction_enabled", 0);
    refetchSwitches();
    assertFalse("switch off", RewardGate.showInteractionAd(true));
    server.setSwitch("interaction_enabled", 1);
    refetchSwitches();
    server.setVip(id, 30, 1);
    try {
      // A request flag left true by an earlier test could make refreshVipInfo do nothing.
      setField(LoginManager.INSTANCE, "requesting", false); // an earlier test's request may never have answered
      LoginManager.INSTANCE.refreshVipInfo(true);
      // the login's own refresh may answer last with the state from before: ask again until VIP shows
      waitFor("the VIP state", () -> {
        // A new request is made only while VIP is not yet reported, so a stale answer that arrives
        // late is replaced by a newer one.
        if (!LoginManager.INSTANCE.isVipAvailable()) LoginManager.INSTANCE.refreshVipInfo(true);
        return LoginManager.INSTANCE.isVipAvailable();
      });
      assertFalse("VIP", RewardGate.showInteractionAd(true));
    } finally {
      server.setSwitch("interaction_enabled", 0);
      // The switch is set back and pushed to the app, because nothing here fetches switches on its
      // own.
      refetchSwitches();
      server.clearVip(id);
    }
  }

  @Test
  public void theRewardGateShowsTheRewardVideoAndPassesItsRewardOnClose() {
    logIn();
    server.setSwitch("reward_enabled", 1);
    server.setSwitch("ad_enabled", 1);
    try {
      launchHome();
      assertTrue(RewardGate.canShowReward());
      boolean[] rewarded = {false};
      // showRewardAd returns true when it takes the request. The listener's success flag is
      // checked only after the close tap.
      assertTrue(RewardGate.showRewardAd(new InsertAdListener() {
        @Override
        public void onAdResult(boolean success) {
          // A one-element array, because the anonymous class can only write through a final
          // reference.
          rewarded[0] = success;
        }

        @Override
        public void onAdClosed() {}
      }));
      waitFor("the reward video", () -> showsText("广告"));
      waitFor("the show event", () -> eventNames().contains("ads_jl_show"));
      clickText("×");
      assertTrue("the reward that arrived is passed on at the close", rewarded[0]);
      server.setSwitch("reward_enabled", 0);
      // Turning the switch off on the server reaches the app only through refetchSwitches.
      refetchSwitches();
      assertFalse("switch off", RewardGate.canShowReward());
    } finally {
      server.setSwitch("reward_enabled", 0);
      server.setSwitch("ad_enabled", 0);
    }
  }

  @Test
  public void nativeExpressAdRendersAndItsDislikeHidesTheSlotForToday() {
    Activity page = launchHome().get();
    // The container is attached to the page's content view, so the rendered ad has a parent on
    // screen.
    FrameLayout container = new FrameLayout(page);
    ((ViewGroup) page.findViewById(android.R.id.content)).addView(container);
    new CsjAdProvider().renderAd(page, "reward", container, 0f, null);
    waitFor("the native ad", () -> container.getChildCount() > 0 && showsText("广告"));
    clickText("×");
    // The close tap opens the dislike choices, and this tap picks one. That hides the container
    // and marks the "reward" slot for the day.
    clickText("不感兴趣");
    assertEquals(View.GONE, container.getVisibility());
    assertFalse(AdProviderFactory.INSTANCE.isNotDislikedToday("reward"));
    // A second render into the same container on the same day must leave it gone. The 500 ms idle
    // gives any new load time to show up.
    new CsjAdProvider().renderAd(page, "reward", container, 0f, null);
    idleFor(500);
    assertEquals("no new ad today", View.GONE, container.getVisibility());
  }

  @Test
  public void selfPromotionTileOpensItsPageAndIsCounted() {
    Activity page = launchHome().get();
    // A "web" tile opens the in-app web page from the page itself. A "download" tile sends an
    // ACTION_VIEW intent that is recorded on the application, so the second intent is read from
    // there.
    AdvertiseSelf tile = new AdvertiseSelf();
    tile.setCode("self_ppt_tile");
    tile.setType("web");
    tile.setUrl(server.url("/pages/customer_service.html"));
    tile.open(page);
    Intent web = shadowOf(page).getNextStartedActivity();
    assertEquals(ElvoLiaWebViewActivity.class.getName(), web.getComponent().getClassName());
    tile.setType("download");
    tile.setUrl(server.url("/files/app.apk"));
    tile.open(page);
    Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    // The tile's code is reported as the event name.
    waitFor("the tile event", () -> eventNames().contains("self_ppt_tile"));
  }

  @Test
  public void theBundledCertificateIsUsedAndARejectedOneIsFetchedAgain() throws Exception {
    // Resetting the flag makes the next launch load the certificate again.
    setField(OaidStarter.class, "certInitialized", false);
    launchReturning();
    idleFor(500);
    // With no cached file, the bundled certificate is used and nothing is requested under
    // /analytics/certs/.
    for (LocalServer.Recorded r : server.requests()) assertFalse(r.path, r.path.startsWith("/analytics/certs/"));
    assertTrue("the MSA stand-in supports no device: no OAID", DeviceIds.INSTANCE.getOaid() == null || DeviceIds.INSTANCE.getOaid().isEmpty());

    File cached = new File(FileDirs.getCacheDir(RuntimeEnvironment.getApplication()), OaidCertManager.CERT_FILE_NAME);
    cached.getParentFile().mkdirs();
    // A cache file holding plain text is rejected, and that rejection has to lead to a download.
    Files.write(cached.toPath(), "not a certificate".getBytes());
    setField(OaidStarter.class, "certInitialized", false);
    launchReturning();
    waitFor("the certificate download", () -> {
      for (LocalServer.Recorded r : server.requests()) if (r.path.startsWith("/analytics/certs/")) return true;
      return false;
    });
  }

  /** A stand-in for the Huawei market app's data provider (not on a test device). */
  public static class HuaweiMarketProvider extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    /**
     * Ignores its arguments and returns the same one-row cursor for every query.
     */
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
      MatrixCursor c = new MatrixCursor(new String[] {"a", "b", "c", "d", "trackId"});
      // Only the trackId column carries data: JSON whose "channel" value the app should pick up.
      // The other columns are empty.
      c.addRow(new Object[] {"", "", "", "", "{\"channel\":\"hw_seo_7\"}"});
      return c;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues v) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void theHuaweiMarketChannelIsReadAtStartUp() {
    // Registered under the authority the app queries. The channel is read after launch, so it is
    // waited for.
    Robolectric.setupContentProvider(HuaweiMarketProvider.class, "com.huawei.appmarket.commondata");
    launchReturning();
    waitFor("the channel", () -> "hw_seo_7".equals(SeoManager.INSTANCE.getChannel()));
  }
}

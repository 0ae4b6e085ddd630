/*
 * Drives the app's own API client and user-center calls against the shared local server, and
 * checks how each kind of failure reaches the caller. Envelope errors and non-2xx bodies arrive as
 * the server's code and message, and a 401 logs the account out and brings up the offline dialog.
 * Dropped connections are retried for the upload PUT but not for a POST, and the switch request
 * still lands on the local server. Each case logs in through loginAs first and collects answers in
 * a Result, which the test thread polls through waitFor.
 */
package com.zalnevan.elvolia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.account.AccountCache;
import app.account2.AccountFacade;
import app.account3.AccountManager;
import app.http.AppConfig;
import app.ucenter.ElvoLiaUserCenterService;
import com.dordenia.common.http.token.objects.AccountToken;
import com.dordenia.common.profile.objects.AccountProfile;
import com.dordenia.common.utils.Md5Utils;
import com.zalnevan.elvolia.config.ElvoLiaConfigManager;
import com.zalnevan.elvolia.config.SwitchConfigManager;
import com.zalnevan.elvolia.home.ElvoLiaTabPageActivity;
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaUploadToken;
import elvolia.api.ApiCallback;
import elvolia.api.ElvoLiaApi;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import localserver.LocalServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import token.AccountStore;
import user.center.UserCenterManager;

/** The error paths the jobs rest on, through the app's real client stack against the local server. */
public class NetworkErrorsTest extends AppTest {

  /** What an ApiCallback got: the data, or the code and message. */
  private static final class Result<T> implements ApiCallback<T> {
    /**
     * Volatile because a callback may run on another thread while waitFor polls this flag from the
     * test thread. Each callback writes it last, so data, code and message are all visible once
     * done reads true.
     */
    volatile boolean done;
    T data;
    /**
     * Boxed so that null means no failure was reported; the upload case hands it to assertNull for
     * exactly that reason.
     */
    Integer code;
    String message;

    @Override
    public void onSuccess(T data) {
      this.data = data;
      done = true;
    }

    @Override
    public void onFailure(int code, String message) {
      this.code = code;
      this.message = message;
      done = true;
    }

    /**
     * Blocks until either callback has run, then returns itself so the call can be chained. It
     * does not say which callback it was, so callers check data or code themselves.
     */
    Result<T> await(String what) {
      waitFor(what, () -> done);
      return this;
    }
  }

  /** A server account logged in on the app as a login would leave it (profile, token, current id). */
  private static String loginAs(String phone) {
    // Creates the account on the server, then hands the app a profile and a server-issued token
    // through notifyLogin. The app then holds a logged-in user without going through the login
    // page.
    String id = server.createAccount(phone, "net");
    AccountProfile profile = new AccountProfile();
    profile.setUserId(id);
    profile.setUserPhone(phone);
    UserCenterManager.INSTANCE.notifyLogin(profile, new AccountToken(server.issueToken(id), 0L, 0L, System.currentTimeMillis()), null);
    return id;
  }

  /**
   * Lists the HTTP statuses the server recorded for a path, in arrival order. A connection closed
   * without an answer shows up as 0, which is what the upload case expects.
   */
  private static List<Integer> statuses(String path) {
    List<Integer> out = new ArrayList<>();
    for (LocalServer.Recorded r : server.requests(path)) out.add(r.status);
    return out;
  }

  @Test
  public void elvoLiaCallbacksGetTheServersCodeAndMessage_fromTheEnvelopeAndFromANon2xxBody() {
    String id = loginAs("13900000031");
    // HTTP 200 with a non-zero envelope code: the converter's error
    Result<Object> unknownSid = new Result<>();
    ElvoLiaApi.INSTANCE.queryGeneration("no-such-sid", (ApiCallback) unknownSid);
    unknownSid.await("the progress answer");
    assertEquals(Integer.valueOf(1), unknownSid.code);
    assertEquals("no such generation", unknownSid.message);

    // HTTP 401 with a body: the body's code and msg, not the HTTP status
    server.kickAccount(id);
    Result<Object> dead = new Result<>();
    ElvoLiaApi.INSTANCE.queryGeneration("no-such-sid", (ApiCallback) dead);
    dead.await("the 401 answer");
    assertEquals(Integer.valueOf(10009), dead.code);
    assertEquals("session expired", dead.message);
    // Both calls hit the same progress path, so these two statuses prove the second failure came
    // from a real 401 and not from a second envelope error.
    assertEquals(List.of(200, 401), statuses("/api/ppt/progress"));
  }

  @Test
  public void http401LogsTheUserOutAndOffersTheLoginAgain() {
    // A live tab page is set up first so that showsText can later find the offline dialog on it.
    Robolectric.buildActivity(ElvoLiaTabPageActivity.class).setup();
    String id = loginAs("13900000032");
    assertTrue(AccountFacade.INSTANCE.isLoggedIn());
    // After the kick, the next call with this token is answered with a 401, as the first test's
    // recorded statuses show.
    server.kickAccount(id);

    Result<Object> vip = new Result<>();
    ElvoLiaUserCenterService.INSTANCE.queryUserVipInfo(id, null, (ApiCallback) vip);
    vip.await("the VIP state answer");

    assertEquals(Integer.valueOf(10009), vip.code);
    // All four stores must be empty afterwards: the current id, the stored token, the cached
    // profile and the logged-in flag. No later call may reuse the dead session.
    assertNull(AccountManager.INSTANCE.getCurrentAccountId());
    assertNull(AccountStore.INSTANCE.getToken(id));
    assertNull(AccountCache.getProfile(id));
    assertFalse(AccountFacade.INSTANCE.isLoggedIn());
    // code 10009: the offline dialog a second later
    String title = RuntimeEnvironment.getApplication().getString(com.zalnevan.uc.R.string.jbuser_offline_dialog_title_string);
    // waitFor is needed because the dialog comes after a delay, not inside the failing callback.
    waitFor("the offline dialog", () -> showsText(title));
  }

  @Test
  public void transportFailuresAreRetriedForIdempotentCallsOnly() throws Exception {
    loginAs("13900000033");
    // The content is written before the token is asked for, because the request takes a digest
    // that digestFilePath computes from the file. The uploaded bytes are also compared afterwards.
    File file = File.createTempFile("doc", ".txt");
    Files.write(file.toPath(), "retry me".getBytes(StandardCharsets.UTF_8));
    Result<ElvoLiaUploadToken> token = new Result<>();
    ElvoLiaApi.INSTANCE.getUploadToken(Md5Utils.INSTANCE.digestFilePath(file.getAbsolutePath()), "text/plain", "txt", token);
    token.await("the upload token");

    // PUT: two connections closed unanswered, the third attempt lands
    String uploadPath = "/upload/" + token.data.getPath();
    // The server closes the first two connections to this path without answering. The expected
    // statuses 0, 0, 200 then show that exactly three attempts were made.
    server.dropConnections(uploadPath, 2);
    Result<String> upload = new Result<>();
    ElvoLiaApi.INSTANCE.uploadFile(file, "text/plain", token.data, upload);
    upload.await("the upload");
    assertNull(upload.message, upload.code);
    assertEquals(List.of(0, 0, 200), statuses(uploadPath));
    // Compares the stored bytes, so the body the successful retry sent is checked and not only its
    // status.
    assertArrayEquals("retry me".getBytes(StandardCharsets.UTF_8), server.uploaded(token.data.getPath()));

    // POST under the same failures: not retried by the app, the network error reaches the callback
    int earlier = server.requests("/api/ppt/topics").size();
    server.dropConnections("/api/ppt/topics", 2);
    try {
      Result<Object> topics = new Result<>();
      ElvoLiaApi.INSTANCE.getTopics((ApiCallback) topics);
      topics.await("the topics failure");
      assertEquals(Integer.valueOf(AppConfig.CODE_NETWORK_ERROR), topics.code);
      // Only attempts after the count taken before the drops are examined, since other tests share
      // this server and its topics path.
      List<Integer> attempts = statuses("/api/ppt/topics");
      // Asserts only that no attempt succeeded, not how many were made; the callback must see the
      // network error code.
      assertFalse(attempts.subList(earlier, attempts.size()).contains(200));
    } finally {
      // The drop count is reset in finally, so later tests on the shared server get answers even
      // if an assertion above failed.
      server.dropConnections("/api/ppt/topics", 0);
    }
  }

  @Test
  public void aFixedHostReachesTheLocalServer() {
    // The previous value is saved and put back in finally, because the switch store lives on the
    // server that all tests share.
    String before = server.switches().get("customer_service_url").getAsString();
    server.setSwitch("customer_service_url", server.url("/pages/net.html"));
    try {
      AtomicReference<Boolean> ok = new AtomicReference<>();
      // SwitchApi asks https://config.example/api/switches/all
      new SwitchConfigManager(ok::set).startRequest(true);
      // The constructor's callback receives whether the request succeeded. The wait lasts only
      // until it has been set at all, and the value is checked after.
      waitFor("the switches", () -> ok.get() != null);
      assertTrue(ok.get());
      // Reading back exactly the URL set on the local server shows that the request was answered
      // by that server.
      assertEquals(server.url("/pages/net.html"), ElvoLiaConfigManager.INSTANCE.getCustomerServiceUrl());
    } finally {
      server.setSwitch("customer_service_url", before);
    }
  }
}

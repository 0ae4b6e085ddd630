/*
 * Checks CrashUploader against the test server. Log files are built the way the crash module
 * leaves them, then uploadAll runs twice, so the first call meets a dropped connection and the
 * second one succeeds. The static block routes plain http through a connection that buffers the
 * posted body and replays it when getResponseCode is called.
 */
package com.umeng.crash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.zalnevan.elvolia.AppTest;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.Random;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The crash module's copy sends finished exception logs to the report URL its caller gives. */
public class CrashUploadTest extends AppTest {

  static {
    // Android's HttpURLConnection gives the status of a post made with doInput off, as the uploader's; the
    // JVM's one that Robolectric leaves in place refuses to. Plain http here goes through one that answers it.
    URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
      // setURLStreamHandlerFactory may be called only once per JVM, and returning null for other
      // protocols keeps their default handlers.
      @Override
      protected URLConnection openConnection(URL url) {
        return new HttpURLConnection(url) {
          // Collects whatever the uploader writes; nothing is sent until getResponseCode.
          private final ByteArrayOutputStream body = new ByteArrayOutputStream();

          @Override
          public OutputStream getOutputStream() {
            return body;
          }

          @Override
          public int getResponseCode() throws IOException {
            // Each call rebuilds the request from url, method and the bytes written so far, and
            // sends it again.
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url.toString()))
                .method(method, HttpRequest.BodyPublishers.ofByteArray(body.toByteArray()));
            getRequestProperties().forEach((name, values) -> {
              // HttpClient refuses to set the restricted Connection header itself, so that header
              // is skipped while all the others are copied.
              if (!"Connection".equalsIgnoreCase(name)) values.forEach(v -> request.header(name, v));
            });
            try {
              return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.discarding()).statusCode();
            } catch (InterruptedException e) {
              // An interruption reaches the uploader as an IOException, the failure type
              // getResponseCode is allowed to throw.
              throw new IOException(e);
            }
          }

          // connect and disconnect do nothing, because the real exchange happens inside
          // getResponseCode.
          @Override
          public void connect() {}

          @Override
          public void disconnect() {}

          @Override
          public boolean usingProxy() {
            return false;
          }
        };
      }
    });
  }

  /** A finished (end-marked, gzipped) exception log of {@code size} random bytes, as the module leaves it. */
  private static File exceptionLog(long createTime, int size) throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File log = new File(CrashFileUtils.getCrashDir(context), CrashFileUtils.buildFileName(createTime, "_exception.log"));
    byte[] data = new byte[size];
    // Seeding Random with createTime makes each log's bytes the same on every run.
    new Random(createTime).nextBytes(data);
    Files.write(log.toPath(), data);
    File gz = CrashUploader.compressFile(log);
    gz.setLastModified(createTime);
    return gz;
  }

  @Test
  public void logsAreSentUntilTheServerTakesThemAndTooSmallOnesAreDropped() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    CrashConfig.init(context, "t57key");
    File tiny = exceptionLog(1_000_000L, 10);
    File log = exceptionLog(2_000_000L, 4000);
    // The gzipped bytes are read before any upload, because a successful send deletes the file.
    byte[] sent = Files.readAllBytes(log.toPath());
    String reportUrl = server.url("/crash/report");

    // With a count of 1, only the first post to this path fails, and the second uploadAll goes
    // through.
    server.dropConnections("/crash/report", 1); // the first post fails in transit
    CrashUploader.uploadAll(context, reportUrl);
    assertFalse("under 256 bytes: deleted unsent", tiny.exists());
    assertTrue("a failed send keeps the file for later", log.exists());
    assertTrue(server.crashReports().isEmpty());

    CrashUploader.uploadAll(context, reportUrl);
    // The server keys the reports it receives by file name, and the body must match the gzipped
    // file byte for byte.
    assertArrayEquals(sent, server.crashReports().get(log.getName()));
    assertFalse("sent: deleted", log.exists());
    assertEquals(1, server.crashReports().size());
  }
}

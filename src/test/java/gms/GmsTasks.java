/*
 * Test helpers that pump the Robolectric main looper until a Play-services Task finishes, then
 * check that it failed only because the API is not available on the device.
 */
package gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/** Waits for a Play-services Task (the library answers on its own handler thread) and checks the answer. */
final class GmsTasks {
  private GmsTasks() {}

  static void await(Task<?> task) {
    // Allows 15 seconds of wall-clock time, so a task that never completes fails the test instead
    // of hanging it.
    long end = System.currentTimeMillis() + 15000;
    while (!task.isComplete()) {
      // Runs whatever is queued on the paused Robolectric main looper, so callbacks the library
      // posts there can complete the task.
      shadowOf(Looper.getMainLooper()).idle();
      if (System.currentTimeMillis() > end) throw new AssertionError("task did not complete");
      try {
        // A short sleep lets the library's own thread make progress between checks without
        // spinning.
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /**
   * With no Play services on this machine the library fails the call with ApiException API_NOT_CONNECTED,
   * naming the API and carrying the connection result SERVICE_INVALID.
   */
  static void assertApiUnavailable(Task<?> task, String apiName) {
    await(task);
    assertFalse(task.isSuccessful());
    // The exception's text is the failure message, so an unexpected failure shows what actually
    // came back.
    assertTrue(String.valueOf(task.getException()), task.getException() instanceof ApiException);
    Status status = ((ApiException) task.getException()).getStatus();
    assertEquals(CommonStatusCodes.API_NOT_CONNECTED, status.getStatusCode());
    // startsWith accepts any text the library appends after this sentence.
    assertTrue(status.getStatusMessage(), status.getStatusMessage().startsWith("API: " + apiName + " is not available on this device."));
    assertEquals(ConnectionResult.SERVICE_INVALID, status.getConnectionResult().getErrorCode());
  }
}

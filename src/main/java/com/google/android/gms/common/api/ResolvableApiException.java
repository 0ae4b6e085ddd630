package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.annotation.NonNull;

/**
 * Exception for Google Play services API errors that can be resolved by the user. The error can be
 * resolved via a call to {@link #f(Activity, int)} from an {@link android.app.Activity}.
 */
public class ResolvableApiException extends ApiException {

  /**
   * Constructs an exception from an unsuccessful {@link Status} than can be resolved by the user.
   *
   * @param status The status information for this error, containing a resolution.
   */
  public ResolvableApiException(@NonNull Status status) {
    super(status);
  }

  /**
   * Triggers resolution of this error. Calls {@link Status#lQ(Activity, int)} for {@link #w()}.
   *
   * @param activity The activity to use as the parent activity for resolution.
   * @param requestCode Request code to send with the resolution request.
   * @throws IntentSender.SendIntentException if the resolution intent has been canceled or is no
   *     longer able to execute the request.
   */
  public void f(@NonNull Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    // Status.lQ returns early when the status has no pending intent, so this call then does
    // nothing. The constructor never checks that a resolution exists.
    w().lQ(activity, requestCode);
  }

  /** Returns the {@link PendingIntent} used to resolve this error. */
  @NonNull
  public PendingIntent m() {
    // Returns the status's pending intent as stored; it is null when the status was built without
    // one.
    return w().T();
  }

  // Public names of the served library's class (this copy replaces it on the class path).
  public void startResolutionForResult(@NonNull Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    f(activity, requestCode);
  }

  @NonNull
  public PendingIntent getResolution() {
    return m();
  }
}

package com.google.android.gms.common.api;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Exception carrying the {@link Status} of a failed Google Play services API call.
 *
 */
public class ApiException extends Exception {

  /**
   * The status carried by this exception.
   * @see Status#Y()
   */
  @Deprecated
  @NonNull
  protected final Status mStatus;

  /**
   * Constructs an exception from an unsuccessful {@link Status}. The exception message is made of
   * the status code and, if present, the status message.
   */
  public ApiException(@NonNull Status status) {
    // The message is the code, ": ", then the status message or nothing; code 8 with no message
    // gives "8: ".
    super(status.Y()
        + ": "
        + ((status.W() != null) ? status.W() : ""));

    mStatus = status;
  }

  /**
   * Gets the {@link Status} message associated with this exception.
   *
   * @return The text status message, or null if none was set.
   */
  @Deprecated
  @Nullable
  public String l() {
    // Returns null when the status has no message; there is no fallback to the text for the code,
    // as Status.lU() gives.
    return mStatus.W();
  }

  /**
   * Gets the {@link Status} associated with this exception.
   *
   * <p>The status gives access to its
   * {@link Status#Y() code},
   * {@link Status#W() message}, and
   * {@link Status#T() resolution}.
   */
  @NonNull
  public Status w() {
    return mStatus;
  }

  /**
   * Returns the status code of the associated {@link Status}.
   *
   * @return The status code.
   */
  public int z() {
    return mStatus.Y();
  }

  // Names under which the Play-services library reaches this class (this copy replaces the library's).
  @NonNull
  public Status getStatus() {
    return w();
  }

  public int getStatusCode() {
    return z();
  }

  // Public names of the served library's class (this copy replaces it on the class path).
  @Deprecated
  @Nullable
  public String getStatusMessage() {
    return l();
  }
}

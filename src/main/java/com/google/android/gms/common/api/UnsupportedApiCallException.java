package com.google.android.gms.common.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;

import androidx.annotation.NonNull;

/**
 * Exception raised by the client API when an API call requires a {@link Feature} that is missing.
 */
public final class UnsupportedApiCallException extends UnsupportedOperationException {

  private final Feature feature;

  /**
   * Constructs an exception indicating an unsupported API call.
   *
   * @param feature the specific {@link Feature} that is missing.
   */
  @KeepForSdk
  public UnsupportedApiCallException(@NonNull Feature feature) {
    // The feature is kept only to build the message.
    this.feature = feature;
  }

  @Override
  @NonNull
  public String getMessage() {
    // The message is built on each call from the feature's string form; the superclass gets no
    // message of its own.
    return "Missing " + feature;
  }
}

package com.google.android.gms.common.api;

import annotation.PublicApi;
import util.Checks;
import util.KeepForSdk;

import nullness.Nullable;
import nullness.NonNull;

/**
 * Holder for a Status and a corresponding boolean value.
 */
public class f_2 implements g_2 {
  public final Status w;
  public final boolean z;

  @KeepForSdk
  @PublicApi
  public f_2(@NonNull Status status, boolean value) {
    // The status must not be null, because equals, hashCode and l() all use it without a check.
    this.w = Checks.requireNonNull(status, "Status must not be null");
    this.z = value;
  }

  @Override
  public final boolean equals(@Nullable Object o) {
    if (o == null) {
      return false;
    }
    if (o == this) {
      return true;
    }
    if (!(o instanceof f_2)) {
      return false;
    }
    f_2 other = (f_2) o;
    // Equality needs both the status and the boolean to match.
    return w.equals(other.w) && z == other.z;
  }

  @Override
  public final int hashCode() {
    // This starts at 17 and folds in both fields with factor 31, matching equals. Status hash h
    // with true gives 31*(31*17+h)+1.
    int result = 17;
    result = 31 * result + w.hashCode();
    result = 31 * result + (z ? 1 : 0);
    return result;
  }

  @Override
  @NonNull
  public Status l() {
    return w;
  }

  public boolean w() {
    return z;
  }
}

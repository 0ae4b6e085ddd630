/*
 * Pairs a required Status with a boolean value as a Result, and bases equality and hashing on both
 * fields together.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Holder for a Status and a corresponding boolean value.
 */
public class f_2 implements Result {
  public final Status w;
  public final boolean z;

  @KeepForSdk
  public f_2(@NonNull Status status, boolean value) {
    // A null status fails here, so getStatus() never returns null for a constructed instance.
    this.w = Preconditions.checkNotNull(status, "Status must not be null");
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
    return w.equals(other.w) && z == other.z;
  }

  @Override
  public final int hashCode() {
    // Starts at 17 and folds in each field times 31, with true counting as 1 and false as 0, so
    // objects that are equal hash equally.
    int result = 17;
    result = 31 * result + w.hashCode();
    result = 31 * result + (z ? 1 : 0);
    return result;
  }

  @Override
  @NonNull
  public Status getStatus() {
    return w;
  }

  public boolean w() {
    return z;
  }
}

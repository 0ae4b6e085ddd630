/*
 * Binder status callback that passes each Status it receives to the wrapped result holder through
 * setResult.
 */
package com.google.android.gms.common.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.api.Status;

@KeepForSdk
public class h_2 extends IStatusCallback.Stub {

  @KeepForSdk
  public final BaseImplementation.ResultHolder<Status> w;

  @KeepForSdk
  public h_2(@NonNull BaseImplementation.ResultHolder<Status> callback) {
    this.w = callback;
  }

  @KeepForSdk
  @Override
  public void onResult(@NonNull Status status) {
    this.w.setResult(status);
  }
}

package com.google.android.gms.common.api.internal;

import annotation.NonNull;

import api.PublicApi;

import com.google.android.gms.common.api.Status;

/**
 * Passes the received status to the callback's setResult.
 */
@PublicApi
public class h_2 extends f_2.w_2 {

  @PublicApi
  public final z_2.z_3<Status> w;

  @PublicApi
  public h_2(@NonNull z_2.z_3<Status> callback) {
    this.w = callback;
  }

  @PublicApi
  @Override
  public void wH(@NonNull Status status) {
    this.w.setResult(status);
  }
}

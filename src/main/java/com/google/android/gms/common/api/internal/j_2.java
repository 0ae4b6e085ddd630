package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import annotation.NonNull;

import api.PublicApi;

import tasks.TaskCompletionSource;

/**
 * Subclasses implement z to act on the client. z receives a task source for a Boolean result.
 */
@PublicApi
public abstract class j_2<A extends com.google.android.gms.common.api.w_2.z_2, L> {

  public final p_2.w_2 w;

  @PublicApi
  public j_2(@NonNull p_2.w_2<L> listenerKey) {
    this.w = listenerKey;
  }

  @PublicApi
  @NonNull
  public p_2.w_2<L> w() {
    return this.w;
  }

  @PublicApi
  public abstract void z(@NonNull A client, @NonNull TaskCompletionSource<Boolean> taskSource)
      throws RemoteException;
}

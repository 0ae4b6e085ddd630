/*
 * Abstract base that keeps a listener key and leaves to subclasses a step z, which acts on a
 * client with a Boolean task source and may throw RemoteException.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.tasks.TaskCompletionSource;

@KeepForSdk
public abstract class j_2<A extends com.google.android.gms.common.api.Api.AnyClient, L> {

  /**
   * Stored untyped; w() hands it back typed to L.
   */
  public final ListenerHolder.ListenerKey w;

  @KeepForSdk
  public j_2(@NonNull ListenerHolder.ListenerKey<L> listenerKey) {
    this.w = listenerKey;
  }

  @KeepForSdk
  @NonNull
  public ListenerHolder.ListenerKey<L> w() {
    return this.w;
  }

  @KeepForSdk
  public abstract void z(@NonNull A client, @NonNull TaskCompletionSource<Boolean> taskSource)
      throws RemoteException;
}

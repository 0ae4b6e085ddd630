/*
 * Listener notifier that passes a stored DataHolder to the subclass's l() on notify, and closes
 * the holder itself only when notification fails.
 */
package com.google.android.gms.common.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.data.DataHolder;

@KeepForSdk
public abstract class l_2<L> implements ListenerHolder.Notifier<L> {

  public final DataHolder w;

  /** @param dataHolder {@link DataHolder} to notify the listener of, and close after. */
  @KeepForSdk
  public l_2(@NonNull DataHolder dataHolder) {
    this.w = dataHolder;
  }

  @KeepForSdk
  @Override
  public final void notifyListener(@NonNull L listener) {
    this.l(listener, this.w);
  }

  @KeepForSdk
  @Override
  public void onNotifyListenerFailed() {
    // The constructor does not reject null, so the holder may be null here.
    if (w != null) {
      w.close();
    }
  }

  @KeepForSdk
  public abstract void l(@NonNull L listener, @NonNull DataHolder dataHolder);
}

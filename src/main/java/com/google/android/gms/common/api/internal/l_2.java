package com.google.android.gms.common.api.internal;

import annotation.NonNull;

import api.PublicApi;

import com.google.android.gms.common.data.DataHolder;

/**
 * w hands the holder to l but does not close it. z does the closing.
 */
@PublicApi
public abstract class l_2<L> implements p_2.z_2<L> {

  public final DataHolder w;

  /** @param dataHolder {@link DataHolder} to notify the listener of, and close after. */
  @PublicApi
  public l_2(@NonNull DataHolder dataHolder) {
    this.w = dataHolder;
  }

  @PublicApi
  @Override
  public final void w(@NonNull L listener) {
    this.l(listener, this.w);
  }

  @PublicApi
  @Override
  public void z() {
    // Checks for null even though the constructor argument is marked non-null.
    if (w != null) {
      w.close();
    }
  }

  @PublicApi
  public abstract void l(@NonNull L listener, @NonNull DataHolder dataHolder);
}

package com.google.android.gms.common.api;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import nullness.NonNull;

/**
 * The result of an asynchronous operation.
 */
public abstract class c_2<R extends g_2> {

  /**
   * Sets the callback to be invoked with this result.
   *
   * @param callback The callback to be invoked.
   */
  public abstract void z(@NonNull n_2<? super R> callback);

  /**
   * Transforms this result using the {@link o_2} passed in.
   *
   * @param transform the {@link o_2} to use to transform this {@link g_2} into a new {@link g_2}.
   * @param <S> the type of {@link g_2} returned by the resulting {@link c_2}.
   * @return the {@link c_2} that will used to return the new {@link g_2}
   */
  @ResultIgnorabilityUnspecified
  @NonNull
  public abstract <S extends g_2> c_2<S> l(@NonNull o_2<? super R, ? extends S> transform);
}

package com.google.android.gms.common.api;


import androidx.annotation.NonNull;

/**
 * The result of an asynchronous operation.
 */
public abstract class c_2<R extends Result> {

  /**
   * Sets the callback to be invoked with this result.
   *
   * @param callback The callback to be invoked.
   */
  public abstract void z(@NonNull ResultCallbacks<? super R> callback);

  /**
   * Transforms this result using the {@link o_2} passed in.
   *
   * @param transform the {@link o_2} to use to transform this {@link g_2} into a new {@link g_2}.
   * @param <S> the type of {@link g_2} returned by the resulting {@link c_2}.
   * @return the {@link c_2} that will used to return the new {@link g_2}
   */
  @NonNull
  public abstract <S extends Result> c_2<S> l(@NonNull ResultTransform<? super R, ? extends S> transform);
}

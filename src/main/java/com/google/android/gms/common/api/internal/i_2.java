/*
 * Contract implemented by g_2. It covers starting a connection and waiting for it with or without
 * a timeout, submitting requests, reporting connection state and per-api results, and writing a
 * text dump.
 */
package com.google.android.gms.common.api.internal;

import annotation.NonNull;
import annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import connection.UnbindRequest;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

public interface i_2 {

  boolean a(UnbindRequest request);

  void f();

  boolean h();

  ConnectionResult j(long timeout, TimeUnit unit);

  void l();

  void m();

  void p();

  void q(
      String prefix,
      @Nullable FileDescriptor fd,
      PrintWriter writer,
      @Nullable String[] args);

  z_2.w_2 t(@NonNull z_2.w_2 request);

  boolean u();

  /**
   * May be null; g_2 returns null when the api's key has no client or no cached result.
   */
  @Nullable
  ConnectionResult x(@NonNull com.google.android.gms.common.api.w_2 api);

  z_2.w_2 y(@NonNull z_2.w_2 request);

  ConnectionResult z();
}

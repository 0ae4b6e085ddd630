/*
 * State installed by g_2 at start and after v(). It rejects a() requests, queues p() requests on
 * the hub's list j, and ignores connection callbacks. Its l() moves the owner on through g(), and
 * its z() calls r() on every client and empties the hub's set g.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collection;
import java.util.Collections;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class k_2 implements b_2 {

  @NotOnlyInitialized public final g_2 w;

  public k_2(g_2 owner) {
    this.w = owner;
  }

  @Override
  public final z_2.w_2 a(z_2.w_2 request) {
    throw new IllegalStateException("GoogleApiClient is not connected yet.");
  }

  @Override
  public final void f(int cause) {
  }

  @Override
  public final void l() {
    this.w.g();
  }

  @Override
  public final void m(
      ConnectionResult connectionResult, com.google.android.gms.common.api.w_2 api, boolean flag) {
  }

  @Override
  public final z_2.w_2 p(z_2.w_2 request) {
    this.w.u.j.add(request);
    return request;
  }

  @Override
  public final boolean q() {
    // Allows g_2.p() to clear cached per-key results while this state is installed.
    return true;
  }

  @Override
  public final void w(@Nullable Bundle bundle) {
  }

  @Override
  public final void z() {
    for (com.google.android.gms.common.api.w_2.p_2 client :
        (Collection<com.google.android.gms.common.api.w_2.p_2>) this.w.p.values()) {
      client.r();
    }

    this.w.u.g = Collections.emptySet();
  }
}

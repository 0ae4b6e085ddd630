/*
 * Coordinates a client's connection through a swappable state object held in j. That object starts
 * as a k_2 and is replaced only by b(), g() and v(). Each replacement happens under lock w, runs
 * the new state's z() and then signals condition z. Outside calls, such as connection callbacks
 * and request submission, are forwarded to whichever state is current. The blocking z() and j()
 * call l() to begin, then wait while the state is a y_2 and report ConnectionResult.C for a u_2,
 * the saved failure s, or code 13. Results and runtime exceptions are posted to handler f as
 * messages 1 and 2.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import annotation.NonNull;
import annotation.Nullable;

import client.ClientCallbacks;
import client.ReportUtil;

import com.google.android.gms.common.ConnectionResult;

import concurrent.GuardedBy;

import connection.ClientRegistrar;
import connection.ConnectionCallbacks;
import connection.ConnectionHandler;
import connection.ListenerRegistry;
import connection.ResultMessage;
import connection.UnbindRequest;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import settings.ClientSettings;

public final class g_2 implements i_2, ConnectionCallbacks {

  /**
   * Guards every write of j and s; the same lock is handed to y_2 and returned by the static
   * accessor r.
   */
  public final Lock w;

  public final ClientSettings m;

  /**
   * Clients keyed by the value of api.z(); read by x() and the dump, and each gets r() from
   * k_2.z().
   */
  public final Map p;

  /**
   * Only the keys are read here, for the dump; the whole map is passed to y_2.
   */
  public final Map x;

  /**
   * Every write happens under w, while h() and u() read it without taking the lock.
   */
  @NotOnlyInitialized public volatile b_2 j;
  public final ListenerRegistry y;
  public final Context l;
  public final r_2 u;
  /**
   * Cached per-key results read by x(), cleared by p() when the current state's q() allows it.
   */
  public final Map q;
  public final ConnectionHandler f;
  /**
   * Condition on lock w, signalled after each state change so threads blocked in z() or j()
   * re-check the state.
   */
  public final Condition z;

  @Nullable public final ClientCallbacks a;

  /**
   * Failure saved by v(); returned by the blocking methods when the final state is neither u_2 nor
   * y_2.
   */
  @Nullable public ConnectionResult s;

  @Nullable public final com.google.android.gms.common.api.w_2.w_3 h;

  public int t;

  public g_2(
      Context context,
      r_2 hub,
      Lock lock,
      Looper looper,
      ClientSettings settings,
      Map clients,
      @Nullable ClientCallbacks clientCallbacks,
      Map apis,
      @Nullable com.google.android.gms.common.api.w_2.w_3 apiOptions,
      ArrayList managers,
      ListenerRegistry listenerRegistry) {
    this.q = new HashMap();
    this.s = null;
    this.l = context;
    this.w = lock;
    this.m = settings;
    this.p = clients;
    this.a = clientCallbacks;
    this.x = apis;
    this.h = apiOptions;
    this.u = hub;
    this.y = listenerRegistry;
    // Managers are attached before f, z and j are assigned.
    int managerCount = managers.size();
    for (int i = 0; i < managerCount; i++) {
      ClientRegistrar manager = (ClientRegistrar) managers.get(i);
      manager.attach(this);
    }
    this.f = new ConnectionHandler(this, looper);
    this.z = lock.newCondition();
    // Initial state; its l() calls g() to leave it.
    this.j = new k_2(this);
  }

  public static Lock r(g_2 client) {
    return client.w;
  }

  public static b_2 w(g_2 client) {
    return client.j;
  }

  @Override
  public final boolean a(UnbindRequest request) {
    return false;
  }

  /**
   * P() is called on the hub before u_2 is installed; waiters then wake and return
   * ConnectionResult.C.
   */
  public final void b() {
    this.w.lock();
    try {
      this.u.P();
      this.j = new u_2(this);
      this.j.z();
      this.z.signalAll();
    } finally {
      this.w.unlock();
    }
  }

  @Override
  public final void f() {}

  /**
   * Waiters woken here keep waiting, because their loops continue while the state is a y_2.
   */
  public final void g() {
    this.w.lock();
    try {
      this.j = new y_2(this, a, x, m, h, w, l);
      this.j.z();
      this.z.signalAll();
    } finally {
      this.w.unlock();
    }
  }

  @Override
  public final boolean h() {
    return this.j instanceof y_2;
  }

  /**
   * awaitNanos returns the time left, so the budget carries across wakeups: with 5 s
   * (5,000,000,000 ns), if 2 s pass before a signal that leaves a y_2 installed, the next wait
   * gets about 3 s.
   */
  @Override
  @GuardedBy("lock")
  public final ConnectionResult j(long timeout, TimeUnit unit) {
    this.l();
    long nanos = unit.toNanos(timeout);
    while (this.j instanceof y_2) {
      try {
        // Out of time while still in y_2: p() may drop cached results, then code 14 is returned.
        if (nanos <= 0L) {
          this.p();
          return new ConnectionResult(14, null);
        }

        nanos = z.awaitNanos(nanos);
      } catch (InterruptedException e) {
        // Restores the interrupt flag before returning code 15.
        Thread.currentThread().interrupt();
        return new ConnectionResult(15, null);
      }
    }

    if (this.j instanceof u_2) {
      return ConnectionResult.C;
    }

    // Neither u_2 nor y_2, so the failure from v() is returned, or code 13 when none was saved.
    if (s != null) {
      return s;
    } else {
      return new ConnectionResult(13, null);
    }
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    this.w.lock();
    try {
      this.j.f(cause);
    } finally {
      this.w.unlock();
    }
  }

  @Override
  @GuardedBy("lock")
  public final void l() {
    this.j.l();
  }

  @Override
  @GuardedBy("lock")
  public final void m() {
    if (this.j instanceof u_2) {
      ((u_2) this.j).h();
    }
  }

  public final void n(ResultMessage result) {
    // Handled later on the looper passed to the constructor, as message 1.
    this.f.sendMessage(f.obtainMessage(1, result));
  }

  public final void o(RuntimeException exception) {
    this.f.sendMessage(f.obtainMessage(2, exception));
  }

  @Override
  @GuardedBy("lock")
  public final void p() {
    // The current state decides whether cached results may be dropped; k_2 always allows it.
    if (j.q()) {
      this.q.clear();
    }
  }

  @Override
  public final void q(
      String prefix,
      @Nullable FileDescriptor fd,
      PrintWriter writer,
      @Nullable String[] args) {
    // Prints the state, then for each api its name and the matching client's own dump, indented
    // two more spaces.
    writer.append(prefix).append("mState=").println(j);
    Iterator iterator = this.x.keySet().iterator();

    while (iterator.hasNext()) {
      com.google.android.gms.common.api.w_2 api =
          (com.google.android.gms.common.api.w_2) iterator.next();
      String tag = String.valueOf(prefix);
      writer.append(prefix).append(api.m()).println(":");
      ReportUtil.forClient((com.google.android.gms.common.api.w_2.p_2) p.get(api.z()))
          .b(tag.concat("  "), fd, writer, args);
    }
  }

  @Override
  public final void onConnected(@Nullable Bundle bundle) {
    this.w.lock();
    try {
      this.j.w(bundle);
    } finally {
      this.w.unlock();
    }
  }

  @Override
  @GuardedBy("lock")
  public final z_2.w_2 t(@NonNull z_2.w_2 request) {
    // r() is called on the request before the state sees it; in k_2, p() queues it on the hub's
    // list j.
    request.r();
    this.j.p(request);
    return request;
  }

  @Override
  public final boolean u() {
    return this.j instanceof u_2;
  }

  @Override
  public final void onClientFailure(
      @NonNull ConnectionResult connectionResult,
      @NonNull com.google.android.gms.common.api.w_2 api,
      boolean flag) {
    this.w.lock();
    try {
      this.j.m(connectionResult, api, flag);
    } finally {
      this.w.unlock();
    }
  }

  /**
   * s is stored before k_2 is installed, so woken waiters that see a non-u_2 state return this
   * value.
   */
  public final void v(@Nullable ConnectionResult failureResult) {
    this.w.lock();
    try {
      this.s = failureResult;
      this.j = new k_2(this);
      this.j.z();
      this.z.signalAll();
    } finally {
      this.w.unlock();
    }
  }

  @Override
  @GuardedBy("lock")
  @Nullable
  public final ConnectionResult x(@NonNull com.google.android.gms.common.api.w_2 api) {
    // Yields ConnectionResult.C if the key's client reports l() true, otherwise the cached result
    // for the key, or null when there is no client or no cached result.
    com.google.android.gms.common.api.w_2.l_2 key = api.z();
    if (this.p.containsKey(key)) {
      if (((com.google.android.gms.common.api.w_2.p_2) p.get(key)).l()) {
        return ConnectionResult.C;
      }

      return q.containsKey(key) ? (ConnectionResult) q.get(key)
          : null;
    } else {
      return null;
    }
  }

  @Override
  @GuardedBy("lock")
  public final z_2.w_2 y(@NonNull z_2.w_2 request) {
    request.r();
    // In k_2, a() throws, so these requests fail until the state changes.
    return this.j.a(request);
  }

  @Override
  @GuardedBy("lock")
  public final ConnectionResult z() {
    // Untimed form of j(): it returns only when the state is no longer a y_2 or the thread is
    // interrupted; await requires the caller to hold lock w.
    l();

    while (j instanceof y_2) {
      try {
        z.await();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return new ConnectionResult(15, null);
      }
    }

    if (this.j instanceof u_2) {
      return ConnectionResult.C;
    }

    if (s != null) {
      return s;
    } else {
      return new ConnectionResult(13, null);
    }
  }
}

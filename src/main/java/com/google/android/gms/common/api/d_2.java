package com.google.android.gms.common.api;

/**
 * Listener that counts down the outstanding statuses of a {@link z_2} and sets its result once
 * none are left.
 *
 */
public final class d_2 implements u_2.w_2 {
  public final z_2 w;

  public d_2(z_2 pendingResult) {
    this.w = pendingResult;
  }

  @Override
  public final void w(Status status) {
    // All counter and flag updates happen under z_2's lock. Once a result is set, any later
    // statuses are ignored.
    synchronized (z_2.c(w)) {
      if (w.p()) {
        return;
      }
      // Code 16 is checked first, so it sets only this flag even though lB() is false for it.
      if (status.lX()) {
        z_2.d(w, true);
      } else if (!status.lB()) {
        z_2.i(w, true);
      }
      z_2.e(w, z_2.o(w) - 1);
      // Exactly one outcome is produced when the count reaches zero: z_2.Z, or a result of code 13
      // or Status.p.
      if (z_2.o(w) == 0) {
        if (z_2.O(w)) {
          z_2.Z(w);
        } else {
          Status result = z_2.A(w) ? new Status(13) : Status.p;
          w.setResult(new l_2(result, z_2.C(w)));
        }
      }
    }
  }
}

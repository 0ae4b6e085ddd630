/*
 * Task-based fused location client. Most methods put one operation and a number into an mU.r_2
 * builder and submit it through wl or J. Callback updates instead go through
 * requestLocationUpdatesInternal, which registers a listener holder through L.
 * removeLocationUpdates(LocationCallback) unregisters the matching holder through M.
 * getCurrentLocation runs a one-off request on top of that internal path and removes its callback
 * when an optional cancellation token fires.
 */
package location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.internal.p_2;
import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.common.api.x_2;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import fi.h_2;

import mU.t_2;
import mU.z_2;

public class LocationClient extends x_2<com.google.android.gms.common.api.w_2.m_2.m_3> {

    /**
     * Same text as FusedLocationApi.MOCK_LOCATION_EXTRA.
     */
    @v.wn_2
    public static final String MOCK_LOCATION = "mockLocation";

    @v.wn_2
    public static final String VERTICAL_ACCURACY = "verticalAccuracy";

    @v.zr_2(otherwise = 3)
    public LocationClient(@v.wn_2 Activity activity) {
        super(activity, ww_2.w, com.google.android.gms.common.api.w_2.m_2.wt, new z_2());
    }

    @v.zr_2(otherwise = 3)
    public LocationClient(@v.wn_2 Context context) {
        super(context, ww_2.w, com.google.android.gms.common.api.w_2.m_2.wt, new z_2());
    }

    /**
     * Shared path for all callback updates. It wraps locationCallback in a holder keyed by the
     * LocationCallback class's simple name and bound to looper through wa_2.w. It builds a wg_2
     * state over that holder, then registers registerCall, the state and the holder together under
     * methodKey via L. The returned Void task belongs to the registration, not to any location.
     */
    public final fi.v_2<Void> requestLocationUpdatesInternal(zzba internalRequest, LocationCallback locationCallback, Looper looper, wo_2 onRemoved, int methodKey) {
        p_2 listenerHolder = q_2.w(locationCallback, com.google.android.gms.internal.location.wa_2.w(looper), LocationCallback.class.getSimpleName());
        wi_2 updateState = new wg_2(this, listenerHolder);
        // Runs each time the call executes. wn_2 pairs the completion source with a
        // RemoveUpdatesCallback, whose w() clears updateState, removes this callback and then runs
        // onRemoved. internalRequest is then stamped with wq() in place before wo sends it with
        // the holder.
        t_2 registerCall = (t_2<com.google.android.gms.internal.location.e_2, fi.n_2>) (client, completionSource) -> {
            wn_2 listener = new wn_2(completionSource, new RemoveUpdatesCallback(this, updateState, locationCallback, onRemoved));
            internalRequest.X(wq());
            client.wo(internalRequest, listenerHolder, listener);
        };
        return L(com.google.android.gms.common.api.internal.x_2.w().l(registerCall).q(updateState).a(listenerHolder).p(methodKey).w());
    }

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public fi.v_2<Location> getCurrentLocation(int priority, @v.wn_2 h_2 cancellationToken) {
        // The request takes the given priority, 0 through both lD and lN, and 30000 through lU.
        // The zzba wrapper then gets T(true) and d(10000L).
        LocationRequest request = LocationRequest.X();
        request.lG(priority);
        request.lD(0L);
        request.lN(0L);
        request.lU(30000L);
        zzba internalRequest = zzba.b(null, request);
        internalRequest.T(true);
        internalRequest.d(10000L);
        // Each execution makes a fresh wb_2 callback tied to completionSource. With a token,
        // cancelling calls removeLocationUpdates for that exact callback, which works because
        // removal matches on the callback object.
        t_2 currentLocationCall = (t_2<com.google.android.gms.internal.location.e_2, fi.n_2>) (client, completionSource) -> {
            LocationCallback callback = new wb_2(this, completionSource);
            if (cancellationToken != null) {
                cancellationToken.z(() -> removeLocationUpdates(callback));
            }
            // Updates go to the main looper under number 2437, with an mw_2 as the removal hook.
            // wx_2 is attached to the registration task through y.
            requestLocationUpdatesInternal(internalRequest, callback, Looper.getMainLooper(), new mw_2(completionSource), 2437).y(new wx_2(completionSource));
        };
        // The outer call goes through J under number 2415, with f given lo_2.m.
        fi.v_2 task = J(mU.r_2.w().l(currentLocationCall).f(lo_2.m).p(2415).w());
        // With a token, the caller gets the task of an n_2 built from the token, and wj is
        // attached to the inner task through y. Without a token, the inner task is returned as is.
        if (cancellationToken != null) {
            fi.n_2 taskCompletionSource = new fi.n_2<>(cancellationToken);
            task.y(new wj(taskCompletionSource));
            task = taskCompletionSource.w();
        }
        return task;
    }

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public fi.v_2<LocationAvailability> getLocationAvailability() {
        return J(mU.r_2.w().l(ws_2.w).p(2416).w());
    }

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public fi.v_2<Location> getLastLocation() {
        // The location is read from wG with wq() inside the call and set as the result directly;
        // no callback object is involved.
        return J(mU.r_2.w().l((client, completionSource) -> completionSource.setResult(client.wG(wq()))).p(2414).w());
    }

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public fi.v_2<Void> requestLocationUpdates(@v.wn_2 LocationRequest locationRequest, @v.wn_2 LocationCallback locationCallback, @v.wn_2 Looper looper) {
        // Uses the same internal path as getCurrentLocation, but with null as the removal hook and
        // number 2436.
        return requestLocationUpdatesInternal(zzba.b(null, locationRequest), locationCallback, looper, null, 2436);
    }

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public fi.v_2<Void> setMockLocation(@v.wn_2 Location location) {
        return wl(mU.r_2.w().l(new wr_2(location)).p(2421).w());
    }

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public fi.v_2<Void> setMockMode(boolean isMockMode) {
        return wl(mU.r_2.w().l(new wk_2(isMockMode)).p(2420).w());
    }

    @v.wn_2
    public fi.v_2<Void> removeLocationUpdates(@v.wn_2 PendingIntent pendingIntent) {
        return wl(mU.r_2.w().l(new wy_2(pendingIntent)).p(2418).w());
    }

    @v.wn_2
    public fi.v_2<Void> flushLocations() {
        return wl(mU.r_2.w().l(FlushLocationsOperation.INSTANCE).p(2422).w());
    }

    @v.wn_2
    public fi.v_2<Void> removeLocationUpdates(@v.wn_2 LocationCallback locationCallback) {
        // The key is built from the callback and the same simple name that
        // requestLocationUpdatesInternal used, so it matches that registration. mU.b_2.l turns M's
        // result into the Void task.
        return mU.b_2.l(M(q_2.l(locationCallback, LocationCallback.class.getSimpleName())));
    }

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public fi.v_2<Void> requestLocationUpdates(@v.wn_2 final LocationRequest locationRequest, @v.wn_2 final PendingIntent pendingIntent) {
        // The wrapper is made once, outside the lambda, so every execution stamps this same object
        // with wq() before wi sends it with the PendingIntent and a wc_2 status callback under
        // 2417.
        final zzba internalRequest = zzba.b(null, locationRequest);
        return wl(mU.r_2.w().l((client, completionSource) -> {
            wc_2 statusCallback = new wc_2(completionSource);
            internalRequest.X(wq());
            client.wi(internalRequest, pendingIntent, statusCallback);
        }).p(2417).w());
    }
}

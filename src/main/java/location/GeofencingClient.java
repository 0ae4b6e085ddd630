/*
 * Adds and removes geofences as Void tasks, built on ww_2.w and submitted through wl. addGeofences
 * submits a wd_2 under number 2424. Both removeGeofences overloads, by id list through zw_2 or by
 * PendingIntent through we_2, use 2425. NO_FLAGS is 0.
 */
package location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.x_2;
import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

public class GeofencingClient extends x_2<com.google.android.gms.common.api.w_2.m_2.m_3> {
    public static final int NO_FLAGS = 0;

    public GeofencingClient(@v.wn_2 Activity activity) {
        super(activity, ww_2.w, com.google.android.gms.common.api.w_2.m_2.wt, x_2.w_2.l);
    }

    public GeofencingClient(@v.wn_2 Context context) {
        super(context, ww_2.w, com.google.android.gms.common.api.w_2.m_2.wt, x_2.w_2.l);
    }

    @v.wn_2
    public fi.v_2<Void> removeGeofences(@v.wn_2 List<String> list) {
        return wl(mU.r_2.w().l(new zw_2(list)).p(2425).w());
    }

    @v.zq_2("android.permission.ACCESS_FINE_LOCATION")
    @v.wn_2
    public fi.v_2<Void> addGeofences(@v.wn_2 GeofencingRequest geofencingRequest, @v.wn_2 PendingIntent pendingIntent) {
        // The builder receives whatever Y returns when given wq(), not geofencingRequest itself.
        GeofencingRequest attributedRequest = geofencingRequest.Y(wq());
        return wl(mU.r_2.w().l(new wd_2(attributedRequest, pendingIntent)).p(2424).w());
    }

    @v.wn_2
    public fi.v_2<Void> removeGeofences(@v.wn_2 PendingIntent pendingIntent) {
        // Shares number 2425 with the id-list overload; only the operation object differs.
        return wl(mU.r_2.w().l(new we_2(pendingIntent)).p(2425).w());
    }
}

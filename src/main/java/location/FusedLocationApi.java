package location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.u_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

/**
 * Deprecated. Calls that read or request location carry the coarse-or-fine permission annotation;
 * remove and flush calls carry none.
 */
@Deprecated
public interface FusedLocationApi {
    @Deprecated
    @v.wn_2
    public static final String LOCATION_ACTION = "com.google.android.location.LOCATION";
    /**
     * The string "mockLocation" also appears as LocationClient.MOCK_LOCATION, so change both
     * together.
     */
    @v.wn_2
    public static final String MOCK_LOCATION_EXTRA = "mockLocation";

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    Location getLastLocation(@v.wn_2 h_2 apiClient);

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    LocationAvailability getLocationAvailability(@v.wn_2 h_2 apiClient);

    @v.wn_2
    u_2<Status> removeLocationUpdates(@v.wn_2 h_2 apiClient, @v.wn_2 PendingIntent pendingIntent);

    /**
     * There are three removal overloads, one for each registration form: PendingIntent,
     * LocationCallback and LocationListener.
     */
    @v.wn_2
    u_2<Status> removeLocationUpdates(@v.wn_2 h_2 apiClient, @v.wn_2 LocationCallback callback);

    @v.wn_2
    u_2<Status> removeLocationUpdates(@v.wn_2 h_2 apiClient, @v.wn_2 LocationListener listener);

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    u_2<Status> requestLocationUpdates(@v.wn_2 h_2 apiClient, @v.wn_2 LocationRequest request, @v.wn_2 PendingIntent pendingIntent);

    /**
     * Only the LocationCallback form requires a Looper. Listeners take either no Looper or an
     * explicit one.
     */
    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    u_2<Status> requestLocationUpdates(@v.wn_2 h_2 apiClient, @v.wn_2 LocationRequest request, @v.wn_2 LocationCallback callback, @v.wn_2 Looper looper);

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    u_2<Status> requestLocationUpdates(@v.wn_2 h_2 apiClient, @v.wn_2 LocationRequest request, @v.wn_2 LocationListener listener);

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    u_2<Status> requestLocationUpdates(@v.wn_2 h_2 apiClient, @v.wn_2 LocationRequest request, @v.wn_2 LocationListener listener, @v.wn_2 Looper looper);

    /**
     * The mock calls need the same location permission as the real ones.
     */
    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    u_2<Status> setMockLocation(@v.wn_2 h_2 apiClient, @v.wn_2 Location mockLocation);

    @v.wn_2
    @v.zq_2(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    u_2<Status> setMockMode(@v.wn_2 h_2 apiClient, boolean isMockMode);

    /**
     * flushLocations has no permission annotation.
     */
    @v.wn_2
    u_2<Status> flushLocations(@v.wn_2 h_2 apiClient);
}

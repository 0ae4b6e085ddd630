/*
 * Declares the GoogleApiClient-based fused location surface: the last known location,
 * availability, starting and stopping updates, mocking and flushing. Updates go to a
 * PendingIntent, to a LocationCallback with a Looper, or to a LocationListener with or without a
 * Looper. Each of those three targets has a matching removeLocationUpdates overload. Every method
 * except the two getters returns a PendingResult<Status>.
 */
package location;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

@Deprecated
public interface FusedLocationApi {
    /**
     * Intent action string, marked deprecated on top of the interface itself.
     */
    @Deprecated
    @NonNull
    public static final String LOCATION_ACTION = "com.google.android.location.LOCATION";
    /**
     * Holds "mockLocation", the same text as LocationClient.MOCK_LOCATION.
     */
    @NonNull
    public static final String MOCK_LOCATION_EXTRA = "mockLocation";

    /**
     * Returns a Location directly rather than a PendingResult, and is annotated with coarse or
     * fine location permission.
     */
    @NonNull
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    Location getLastLocation(@NonNull GoogleApiClient apiClient);

    /**
     * Also returns its value directly, under the same permission annotation as getLastLocation.
     */
    @NonNull
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    LocationAvailability getLocationAvailability(@NonNull GoogleApiClient apiClient);

    /**
     * None of the three removal overloads carries a permission annotation, while every request
     * overload does.
     */
    @NonNull
    PendingResult<Status> removeLocationUpdates(@NonNull GoogleApiClient apiClient, @NonNull PendingIntent pendingIntent);

    @NonNull
    PendingResult<Status> removeLocationUpdates(@NonNull GoogleApiClient apiClient, @NonNull LocationCallback callback);

    @NonNull
    PendingResult<Status> removeLocationUpdates(@NonNull GoogleApiClient apiClient, @NonNull LocationListener listener);

    @NonNull
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    PendingResult<Status> requestLocationUpdates(@NonNull GoogleApiClient apiClient, @NonNull LocationRequest request, @NonNull PendingIntent pendingIntent);

    /**
     * The LocationCallback form always takes an explicit Looper, while the LocationListener form
     * below comes both with and without one.
     */
    @NonNull
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    PendingResult<Status> requestLocationUpdates(@NonNull GoogleApiClient apiClient, @NonNull LocationRequest request, @NonNull LocationCallback callback, @NonNull Looper looper);

    @NonNull
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    PendingResult<Status> requestLocationUpdates(@NonNull GoogleApiClient apiClient, @NonNull LocationRequest request, @NonNull LocationListener listener);

    @NonNull
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    PendingResult<Status> requestLocationUpdates(@NonNull GoogleApiClient apiClient, @NonNull LocationRequest request, @NonNull LocationListener listener, @NonNull Looper looper);

    /**
     * setMockLocation and setMockMode carry the same location permission annotation as the request
     * overloads.
     */
    @NonNull
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    PendingResult<Status> setMockLocation(@NonNull GoogleApiClient apiClient, @NonNull Location mockLocation);

    @NonNull
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    PendingResult<Status> setMockMode(@NonNull GoogleApiClient apiClient, boolean isMockMode);

    /**
     * Like the removals, flushLocations has no permission annotation.
     */
    @NonNull
    PendingResult<Status> flushLocations(@NonNull GoogleApiClient apiClient);
}

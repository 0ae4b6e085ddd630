package location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Both hooks do nothing by default, so a subclass overrides only the events it needs.
 */
public abstract class LocationCallback {
    public void onLocationAvailability(@v.wn_2 LocationAvailability locationAvailability) {
    }

    public void onLocationResult(@v.wn_2 LocationResult locationResult) {
    }
}

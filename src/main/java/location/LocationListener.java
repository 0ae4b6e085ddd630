package location;

import android.location.Location;

/**
 * There is a single abstract method, so a lambda can implement it.
 */
public interface LocationListener {
    void onLocationChanged(@v.wn_2 Location location);
}

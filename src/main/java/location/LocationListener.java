/*
 * Single-method callback that receives a non-null Location through onLocationChanged.
 */
package location;

import androidx.annotation.NonNull;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(@NonNull Location location);
}

/*
 * Declares a resolvable-outcome contract: isResolvable plus startResolution from an activity with
 * a request code.
 */
package fido;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

@Deprecated
public interface U2fResolution {
    boolean isResolvable();

    void startResolution(@NonNull Activity activity, int requestCode) throws IntentSender.SendIntentException;
}

package fido;

import android.app.Activity;
import android.content.IntentSender;

import v.wn_2;

/**
 * Deprecated. startResolution can throw SendIntentException when the intent cannot be sent.
 */
@Deprecated
public interface U2fResolution {
    boolean isResolvable();

    void startResolution(@wn_2 Activity activity, int requestCode) throws IntentSender.SendIntentException;
}

/*
 * Holds a transition request and its PendingIntent for a remote call. The constructor takes the
 * request first and the intent second. accept casts the client to e_2 and calls wQ with both,
 * passing an ls_2 wrapped around the completion source.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.location.ActivityTransitionRequest;

import mU.t_2;

public final class ActivityTransitionOperation implements t_2 {
    public final PendingIntent pendingIntent;
    public final ActivityTransitionRequest request;

    public ActivityTransitionOperation(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent) {
        this.request = activityTransitionRequest;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        ((com.google.android.gms.internal.location.e_2) remoteClient).wQ(this.request, this.pendingIntent, new ls_2((fi.n_2) completionSource));
    }
}

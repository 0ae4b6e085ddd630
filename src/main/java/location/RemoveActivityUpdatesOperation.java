/*
 * Removes activity updates for a stored PendingIntent. accept calls wF on the e_2 client with that
 * intent and an ls_2 wrapped around the completion source.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import mU.t_2;

public final class RemoveActivityUpdatesOperation implements t_2 {
    public final PendingIntent pendingIntent;

    public RemoveActivityUpdatesOperation(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        ((com.google.android.gms.internal.location.e_2) remoteClient).wF(this.pendingIntent, new ls_2((fi.n_2) completionSource));
    }
}

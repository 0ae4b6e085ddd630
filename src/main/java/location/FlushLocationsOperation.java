/*
 * Stateless flush operation, shared through INSTANCE. accept calls wX on the e_2 client with a
 * wc_2 wrapped around the completion source.
 */
package location;

import android.os.RemoteException;

import mU.t_2;

public final class FlushLocationsOperation implements t_2 {
    public static final t_2 INSTANCE = new FlushLocationsOperation();

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        ((com.google.android.gms.internal.location.e_2) remoteClient).wX(new wc_2((fi.n_2) completionSource));
    }
}

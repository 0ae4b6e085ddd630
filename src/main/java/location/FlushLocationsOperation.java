package location;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class FlushLocationsOperation implements RemoteCall {
    /**
     * The class holds no state, so every flushLocations call shares this one instance.
     */
    public static final RemoteCall INSTANCE = new FlushLocationsOperation();

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        ((com.google.android.gms.internal.location.e_2) remoteClient).wX(new wc_2((TaskCompletionSource) completionSource));
    }
}

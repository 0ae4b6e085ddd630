/*
 * Requests activity updates at a detection interval for a PendingIntent. accept calls wB on the
 * e_2 client and then completes the task.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import mU.t_2;

public final class ActivityUpdateOperation implements t_2 {
    public final long detectionIntervalMillis;
    public final PendingIntent pendingIntent;

    public ActivityUpdateOperation(long detectionIntervalMillis, PendingIntent pendingIntent) {
        this.detectionIntervalMillis = detectionIntervalMillis;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        com.google.android.gms.internal.location.e_2 client = (com.google.android.gms.internal.location.e_2) remoteClient;
        fi.n_2 taskCompletionSource = (fi.n_2) completionSource;
        client.wB(this.detectionIntervalMillis, this.pendingIntent);
        // The task is completed here with a null result, right after wB returns, not from a
        // callback. If wB throws, this line is not reached.
        taskCompletionSource.setResult(null);
    }
}

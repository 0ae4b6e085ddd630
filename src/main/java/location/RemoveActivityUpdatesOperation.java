package location;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

/**
 * Stops activity updates for the given intent, and ls_2 completes the task.
 */
public final class RemoveActivityUpdatesOperation implements RemoteCall {
    public final PendingIntent pendingIntent;

    public RemoveActivityUpdatesOperation(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        ((com.google.android.gms.internal.location.e_2) remoteClient).wF(this.pendingIntent, new ls_2((TaskCompletionSource) completionSource));
    }
}

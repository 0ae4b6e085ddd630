package ipc.support;

import android.os.RemoteException;

/**
 * Remote availability check paired with a release hook.
 */
public interface RemoteOperation {
    boolean isAvailable() throws RemoteException;

    void release();
}

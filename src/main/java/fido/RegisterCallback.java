package fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.qs;
import com.google.android.gms.internal.fido.qt_2;

import fi.n_2;

import mU.b_2;

public final class RegisterCallback extends qt_2 {
    public final n_2 callback;

    /**
     * The client argument is ignored and only the completion source is kept.
     */
    public RegisterCallback(U2fClient u2fClient, n_2 taskCompletionSource) {
        this.callback = taskCompletionSource;
    }

    @Override
    public final void m(Status status, PendingIntent pendingIntent) throws RemoteException {
        b_2.z(status, new qs(pendingIntent), this.callback);
    }
}

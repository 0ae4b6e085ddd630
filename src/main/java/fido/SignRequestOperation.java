/*
 * Runs the sign step of a U2F task. accept casts the connected client to zzac, takes its zzaa
 * service and calls zzd with the stored params and a SignCallback bound to the call's completion
 * source, so the task waits on that callback.
 */
package fido;

import android.os.RemoteException;

import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.internal.fido.zzac;
import com.google.android.gms.internal.fido.zzaa;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class SignRequestOperation implements RemoteCall {
    public final U2fClient client;
    public final SignRequestParams params;

    public SignRequestOperation(U2fClient client, SignRequestParams params) {
        this.client = client;
        this.params = params;
    }

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        zzaa service = (zzaa) ((zzac) remoteClient).getService();
        service.zzd(new SignCallback(this.client, (TaskCompletionSource) completionSource), this.params);
    }
}

/*
 * Runs the register step of a U2F task. accept casts the connected client to zzac and takes its
 * zzaa service. It then calls zzc with the stored params and a RegisterCallback bound to this
 * call's completion source, so the returned task only completes when that callback fires.
 */
package fido;

import android.os.RemoteException;

import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.internal.fido.zzac;
import com.google.android.gms.internal.fido.zzaa;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class RegisterRequestOperation implements RemoteCall {
    public final U2fClient client;
    public final RegisterRequestParams params;

    public RegisterRequestOperation(U2fClient client, RegisterRequestParams params) {
        this.client = client;
        this.params = params;
    }

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        zzaa service = (zzaa) ((zzac) remoteClient).getService();
        service.zzc(new RegisterCallback(this.client, (TaskCompletionSource) completionSource), this.params);
    }
}

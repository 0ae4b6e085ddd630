package fido;

import android.os.RemoteException;

import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.internal.fido.qr_2;
import com.google.android.gms.internal.fido.qy_2;

import fi.n_2;

import mU.t_2;

/**
 * Sends one register request: the params go to the service with a RegisterCallback that completes
 * the caller's task source.
 */
public final class RegisterRequestOperation implements t_2 {
    public final U2fClient client;
    public final RegisterRequestParams params;

    public RegisterRequestOperation(U2fClient client, RegisterRequestParams params) {
        this.client = client;
        this.params = params;
    }

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        // Both arguments are cast unchecked, so other runtime types throw ClassCastException
        // before anything is sent.
        qy_2 service = (qy_2) ((qr_2) remoteClient).N();
        service.zs(new RegisterCallback(this.client, (n_2) completionSource), this.params);
    }
}

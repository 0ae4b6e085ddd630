/*
 * Remote credential service interface plus its binder plumbing. Callers get an instance from
 * Stub.asInterface, then call getCredential, register or clearRegistry. Each call passes an
 * IdentityCredentialCallbacks object alongside the request. Proxy marshals each call as the
 * interface token, then the callbacks binder, then the request parcelable, using transaction codes
 * 1, 2 and 3.
 */
package miretra;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.miretra.ClearRegistryRequest;
import com.google.android.gms.miretra.GetCredentialRequest;
import com.google.android.gms.miretra.RegistrationRequest;

import ipc.support.BinderProxy;
import ipc.support.ParcelHelper;
import ipc.support.RemoteStub;

import annotation.NonNull;

public interface IdentityCredentialService extends IInterface {
    void clearRegistry(@NonNull IdentityCredentialCallbacks callbacks, @NonNull ClearRegistryRequest request) throws RemoteException;

    void getCredential(@NonNull IdentityCredentialCallbacks callbacks, @NonNull GetCredentialRequest request) throws RemoteException;

    void register(@NonNull IdentityCredentialCallbacks callbacks, @NonNull RegistrationRequest request) throws RemoteException;

    abstract class Stub extends RemoteStub implements IdentityCredentialService {
        @NonNull
        public static IdentityCredentialService asInterface(@NonNull IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.miretra.internal.IIdentityCredentialService");
            return queryLocalInterface instanceof IdentityCredentialService ? (IdentityCredentialService) queryLocalInterface : new Proxy(binder);
        }

        protected Stub() {
            super((String) null);
        }

        public static class Proxy extends BinderProxy implements IdentityCredentialService {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.miretra.internal.IIdentityCredentialService");
            }

            @Override
            public void getCredential(@NonNull IdentityCredentialCallbacks callbacks, @NonNull GetCredentialRequest request) throws RemoteException {
                // The parcel opens with the interface token; the callbacks and the request follow
                // in this fixed order.
                Parcel newParcel = this.createRequestParcel();
                ParcelHelper.writeStrongInterface(newParcel, callbacks);
                ParcelHelper.writeParcelable(newParcel, request);
                // Code 1 here; register uses 2 and clearRegistry 3. transactAndRecycle recycles
                // newParcel and rethrows a remote exception, so the parcel must not be used after
                // this call.
                transactAndRecycle(1, newParcel);
            }

            @Override
            public void register(@NonNull IdentityCredentialCallbacks callbacks, @NonNull RegistrationRequest request) throws RemoteException {
                Parcel newParcel = this.createRequestParcel();
                ParcelHelper.writeStrongInterface(newParcel, callbacks);
                ParcelHelper.writeParcelable(newParcel, request);
                transactAndRecycle(2, newParcel);
            }

            @Override
            public void clearRegistry(@NonNull IdentityCredentialCallbacks callbacks, @NonNull ClearRegistryRequest request) throws RemoteException {
                Parcel newParcel = this.createRequestParcel();
                ParcelHelper.writeStrongInterface(newParcel, callbacks);
                ParcelHelper.writeParcelable(newParcel, request);
                transactAndRecycle(3, newParcel);
            }
        }
    }
}

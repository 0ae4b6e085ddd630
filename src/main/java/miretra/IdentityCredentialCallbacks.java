/*
 * Callback interface for credential operation results, plus the binder Stub that decodes incoming
 * transactions. Each transaction carries a Status followed by one response object.
 * dispatchTransaction reads both in that order, checks the parcel, then calls the matching method.
 * Implementations extend Stub and provide the five on-methods.
 */
package miretra;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.miretra.ClearRegistryResponse;
import com.google.android.gms.miretra.PendingGetCredentialHandle;
import com.google.android.gms.miretra.PendingImportCredentialsHandle;
import com.google.android.gms.miretra.RegisterExportResponse;
import com.google.android.gms.miretra.RegistrationResponse;

import ipc.support.ParcelHelper;
import ipc.support.RemoteStub;

import annotation.NonNull;
import annotation.Nullable2;

public interface IdentityCredentialCallbacks extends IInterface {
    void onClearRegistry(@NonNull Status status, @Nullable2 ClearRegistryResponse response) throws RemoteException;

    void onGetCredential(@NonNull Status status, @Nullable2 PendingGetCredentialHandle response) throws RemoteException;

    void onImportCredentials(@NonNull Status status, @Nullable2 PendingImportCredentialsHandle response) throws RemoteException;

    void onRegisterExport(@NonNull Status status, @Nullable2 RegisterExportResponse response) throws RemoteException;

    void onRegistration(@NonNull Status status, @Nullable2 RegistrationResponse response) throws RemoteException;

    abstract class Stub extends RemoteStub implements IdentityCredentialCallbacks {
        /**
         * Hands the callbacks' interface descriptor to the base stub.
         */
        public Stub() {
            super("com.google.android.gms.miretra.internal.IIdentityCredentialCallbacks");
        }

        @Override
        public boolean dispatchTransaction(int code, @NonNull Parcel data, @NonNull Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // Reads must follow the sender's write order: the Status first, then the response,
                // whose parameter is marked nullable.
                Status status = (Status) ParcelHelper.createTypedObject(data, Status.CREATOR);
                PendingGetCredentialHandle handle = (PendingGetCredentialHandle) ParcelHelper.createTypedObject(data, PendingGetCredentialHandle.CREATOR);
                enforceNoDataAvail(data);
                onGetCredential(status, handle);
            } else if (code == 2) {
                Status status = (Status) ParcelHelper.createTypedObject(data, Status.CREATOR);
                RegistrationResponse response = (RegistrationResponse) ParcelHelper.createTypedObject(data, RegistrationResponse.CREATOR);
                enforceNoDataAvail(data);
                onRegistration(status, response);
            } else if (code == 3) {
                Status status = (Status) ParcelHelper.createTypedObject(data, Status.CREATOR);
                ClearRegistryResponse response = (ClearRegistryResponse) ParcelHelper.createTypedObject(data, ClearRegistryResponse.CREATOR);
                enforceNoDataAvail(data);
                onClearRegistry(status, response);
            } else if (code == 4) {
                Status status = (Status) ParcelHelper.createTypedObject(data, Status.CREATOR);
                PendingImportCredentialsHandle handle = (PendingImportCredentialsHandle) ParcelHelper.createTypedObject(data, PendingImportCredentialsHandle.CREATOR);
                enforceNoDataAvail(data);
                onImportCredentials(status, handle);
            } else if (code != 5) {
                return false;
            } else {
                Status status = (Status) ParcelHelper.createTypedObject(data, Status.CREATOR);
                RegisterExportResponse response = (RegisterExportResponse) ParcelHelper.createTypedObject(data, RegisterExportResponse.CREATOR);
                enforceNoDataAvail(data);
                onRegisterExport(status, response);
            }
            // Each handled code reaches this after its callback returns.
            return true;
        }
    }
}

/*
 * Base for client-side binder proxies. Every request parcel starts with the interface token, and
 * transactAndRecycle sends it, rethrows any remote exception and recycles both parcels.
 */
package ipc.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    public Parcel createRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * Flags 0 makes the call wait for the reply. The finally block recycles both parcels even when
     * transact or readException throws, so callers must not touch in2 afterwards.
     */
    public void transactAndRecycle(int transactionCode, Parcel in2) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(transactionCode, in2, obtain, 0);
            obtain.readException();
        } finally {
            in2.recycle();
            obtain.recycle();
        }
    }
}

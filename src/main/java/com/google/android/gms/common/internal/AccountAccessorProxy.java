/*
 * Client-side AccountAccessor that sends code 2 over the wrapped binder and rebuilds the reply as
 * an Account through Account.CREATOR. That code matches the one the stub handles.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.h_2;

/**
 * Proxy for a remote {@link AccountAccessor}.
 */
public final class AccountAccessorProxy extends com.google.android.gms.internal.common.w_2
        implements AccountAccessor {

    public AccountAccessorProxy(IBinder impl) {
        super(impl, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel parcel = s(2, zs());
        Account account = (Account) h_2.w(parcel, Account.CREATOR);
        // The reply is recycled only after the Account has been read from it.
        parcel.recycle();
        return account;
    }
}

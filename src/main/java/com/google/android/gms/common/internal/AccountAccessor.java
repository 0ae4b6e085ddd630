/*
 * Exposes one remote call that returns an Account over a Binder connection. asInterface turns an
 * IBinder into an AccountAccessor: it returns the local object when the binder lives in this
 * process, and otherwise wraps the binder in AccountAccessorProxy. The abstract stub answers
 * incoming code 2 by calling the subclass's getAccount. Both sides must use the same descriptor
 * string and the same code 2.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.h_2;
import com.google.android.gms.internal.common.x_2;

import v.wn_2;

/**
 * Binder interface for retrieving an account.
 */
public interface AccountAccessor extends IInterface {
    /**
     * Get the account.
     *
     * @return the account.
     */
    @wn_2
    Account getAccount() throws RemoteException;

    /**
     * {@link AccountAccessor} implementation.
     */
    public abstract static class AccountAccessorStub extends x_2 implements
            AccountAccessor {

        public AccountAccessorStub() {
            // This descriptor must equal the one used by asInterface and AccountAccessorProxy, or
            // local lookup and remote calls will not match.
            super("com.google.android.gms.common.internal.IAccountAccessor");
        }

        /**
         * Use this to construct an {@link AccountAccessor} from an {@link IBinder}
         */
        @wn_2
        public static AccountAccessor asInterface(@wn_2 IBinder binder) {
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface(
                    "com.google.android.gms.common.internal.IAccountAccessor");
            // queryLocalInterface finds the object only when it lives in the caller's process. A
            // null result, or a non-null result of another type, falls through to the proxy.
            if (iInterface instanceof AccountAccessor) {
                return (AccountAccessor) iInterface;
            }
            return new AccountAccessorProxy(binder);
        }

        @Override
        public final boolean s(int i, @wn_2 Parcel parcel, @wn_2 Parcel parcel2, int i2)
                throws RemoteException {
            // Any code other than 2 returns false and is not handled here.
            if (i != 2) return false;
            Account account = getAccount();
            // The no-exception marker is written before the account, so a reader checks status
            // first.
            parcel2.writeNoException();
            h_2.m(parcel2, account);
            return true;
        }
    }
}

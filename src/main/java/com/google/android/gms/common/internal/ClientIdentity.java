package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import mD.b_2;
import mD.wm_2;

import v.wc_2;
import v.wn_2;

/**
 * Identifies a client by its uid and package name.
 */
@mT.w_2
@SafeParcelable.w_2(creator = "ClientIdentityCreator")
@SafeParcelable.q_2(1000)
public class ClientIdentity extends AbstractSafeParcelable {
    @mT.w_2
    @wn_2
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new wm_2();

    @SafeParcelable.l_2(id = 1, defaultValueUnchecked = "0")
    @mT.w_2
    public final int uid;

    @SafeParcelable.l_2(id = 2, defaultValueUnchecked = "null")
    @mT.w_2
    @wc_2
    public final String packageName;

    /**
     * Constructs {@link ClientIdentity} based upon a given identity.
     *
     * @param uid the uid of the client associated with this identity.
     * @param packageName the package name of the App
     */
    @SafeParcelable.z_2
    public ClientIdentity(@SafeParcelable.f_2(id = 1) int uid,
                          @SafeParcelable.f_2(id = 2) @wc_2 String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(@wc_2 Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientIdentity)) {
            return false;
        }
        ClientIdentity that = (ClientIdentity) other;
        // Two identities are equal only when the uids match and b_2.z accepts the pair of package
        // names.
        return that.uid == this.uid && b_2.z(that.packageName, this.packageName);
    }

    @Override
    public final int hashCode() {
        // Hashing on uid alone keeps equal objects hashing alike, since equals needs matching
        // uids; identities that differ only in package name share a hash.
        return uid;
    }

    @wn_2
    @Override
    public final String toString() {
        // A null package name prints as text, e.g. uid 10001 with no package gives "10001:null".
        return uid + ":" + packageName;
    }

    @Override
    public final void writeToParcel(@wn_2 Parcel out, int flags) {
        int uid = this.uid;
        // Ids 1 and 2 written below match the ids on the fields and constructor parameters; start
        // must be passed to the final call.
        int start = mY.w_2.w(out);
        mY.w_2.V(out, 1, uid);
        mY.w_2.L(out, 2, packageName, false);
        mY.w_2.z(out, start);
    }
}

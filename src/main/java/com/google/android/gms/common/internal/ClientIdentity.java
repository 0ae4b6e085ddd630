/*
 * Value object pairing a uid with an optional package name, comparable and writable as a
 * SafeParcelable. Equality needs both fields to match, while the hash uses the uid alone.
 * writeToParcel emits the same field ids, 1 and 2, that the constructor parameters declare.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.internal.Objects;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Identifies a client by its uid and package name.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "ClientIdentityCreator")
@SafeParcelable.Reserved(1000)
public class ClientIdentity extends AbstractSafeParcelable {
    @KeepForSdk
    @NonNull
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new zaa();

    @SafeParcelable.Field(id = 1, defaultValueUnchecked = "0")
    @KeepForSdk
    public final int uid;

    @SafeParcelable.Field(id = 2, defaultValueUnchecked = "null")
    @KeepForSdk
    @Nullable
    public final String packageName;

    /**
     * Constructs {@link ClientIdentity} based upon a given identity.
     *
     * @param uid the uid of the client associated with this identity.
     * @param packageName the package name of the App
     */
    @SafeParcelable.Constructor
    public ClientIdentity(@SafeParcelable.Param(id = 1) int uid,
                          @SafeParcelable.Param(id = 2) @Nullable String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientIdentity)) {
            return false;
        }
        ClientIdentity that = (ClientIdentity) other;
        // Objects.equal lets two null package names compare equal, so (10123, null) equals (10123,
        // null).
        return that.uid == this.uid && Objects.equal(that.packageName, this.packageName);
    }

    @Override
    public final int hashCode() {
        // Hashing only the uid stays consistent with equals, because equal identities always share
        // a uid. Identities that differ only in package name share a hash but are not equal.
        return uid;
    }

    @NonNull
    @Override
    public final String toString() {
        // Example: uid 10123 with a null package name gives "10123:null".
        return uid + ":" + packageName;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        int uid = this.uid;
        // finishObjectHeader needs the position returned here to fill in the object's size, so
        // every field write must sit between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, uid);
        SafeParcelWriter.writeString(out, 2, packageName, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}

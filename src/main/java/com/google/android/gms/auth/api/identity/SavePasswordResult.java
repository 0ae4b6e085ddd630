/*
 * Holds the non-null PendingIntent returned for a password save and parcels it as field 1. Because
 * the constructor rejects null, getPendingIntent never returns null. Equality and hashing follow
 * the intent alone.
 */
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "SavePasswordResultCreator")
@Deprecated
public class SavePasswordResult extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<SavePasswordResult> CREATOR = new zbt();
    @SafeParcelable.Field(getter = "getPendingIntent", id = 1)
    public final PendingIntent pendingIntent;

    @SafeParcelable.Constructor
    public SavePasswordResult(@SafeParcelable.Param(id = 1) @NonNull PendingIntent pendingIntent) {
        // Null is rejected with a NullPointerException, which is what lets the getter be declared
        // @NonNull.
        this.pendingIntent = Preconditions.checkNotNull(pendingIntent);
    }

    @NonNull
    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SavePasswordResult)) {
            return false;
        }
        return Objects.equal(this.pendingIntent, ((SavePasswordResult) obj).pendingIntent);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.pendingIntent);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The flags are forwarded to the PendingIntent's own writer; the false argument never
        // takes effect because the value cannot be null.
        SafeParcelWriter.writeParcelable(parcel, 1, getPendingIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

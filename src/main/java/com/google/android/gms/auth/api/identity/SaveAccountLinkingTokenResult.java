/*
 * Wraps an optional PendingIntent from saving an account-linking token and parcels it as field 1.
 * Callers test hasPendingIntent, or its alias hasResolution, before calling getPendingIntent,
 * which may return null. Equality and hashing depend only on that intent.
 */
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "SaveAccountLinkingTokenResultCreator")
public class SaveAccountLinkingTokenResult extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<SaveAccountLinkingTokenResult> CREATOR = new zbr();
    @Nullable
    @SafeParcelable.Field(getter = "getPendingIntent", id = 1)
    public final PendingIntent pendingIntent;

    @SafeParcelable.Constructor
    public SaveAccountLinkingTokenResult(@SafeParcelable.Param(id = 1) @Nullable PendingIntent pendingIntent) {
        // No null check is made, so a result without an intent is valid and reports false from
        // hasPendingIntent.
        this.pendingIntent = pendingIntent;
    }

    public boolean hasPendingIntent() {
        return this.pendingIntent != null;
    }

    @Nullable
    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SaveAccountLinkingTokenResult)) {
            return false;
        }
        return Objects.equal(this.pendingIntent, ((SaveAccountLinkingTokenResult) obj).pendingIntent);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.pendingIntent);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Passes the caller's flags on to the PendingIntent; a null intent is omitted because the
        // last argument is false.
        SafeParcelWriter.writeParcelable(parcel, 1, getPendingIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    // Public names of the served library's class (this copy replaces it on the class path).
    public boolean hasResolution() {
        return hasPendingIntent();
    }
}

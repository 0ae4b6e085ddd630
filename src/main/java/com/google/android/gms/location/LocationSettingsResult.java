/*
 * Pairs a Status with optional LocationSettingsStates as a Result, and writes both into a Parcel
 * as SafeParcelable fields 1 and 2. writeToParcel reads the fields through the same getters that
 * callers use. CREATOR reads an instance back.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;


import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Reserved(1000)
@SafeParcelable.Class(creator = "LocationSettingsResultCreator")
public final class LocationSettingsResult extends AbstractSafeParcelable implements Result {
    @NonNull
    public static final Parcelable.Creator<LocationSettingsResult> CREATOR = new zzah();
    @SafeParcelable.Field(getter = "getStatus", id = 1)
    public final Status w;
    @SafeParcelable.Field(getter = "getLocationSettingsStates", id = 2)
    @Nullable
    public final LocationSettingsStates z;

    @SafeParcelable.Constructor
    public LocationSettingsResult(@SafeParcelable.Param(id = 1) @NonNull Status status, @SafeParcelable.Param(id = 2) @Nullable LocationSettingsStates locationSettingsStates) {
        this.w = status;
        this.z = locationSettingsStates;
    }

    @Nullable
    public LocationSettingsStates getLocationSettingsStates() {
        return this.z;
    }

    @Override // com.google.android.gms.common.api.Result
    @NonNull
    public Status getStatus() {
        return this.w;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // The header comes first, then status as field 1 and states as field 2, and
        // finishObjectHeader fills in the length counted from start. Because writeNull is false, a
        // null states object is left out of the parcel rather than written as an explicit null
        // entry, so a reader finds no field 2.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, getStatus(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, getLocationSettingsStates(), i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

/*
 * Holds six flags, saying whether GPS, network location and BLE are usable and whether each is
 * present, and writes them into a Parcel as SafeParcelable fields 1 to 6. An instance can also be
 * read from an intent extra under a fixed key, using CREATOR. Two derived checks combine the GPS
 * and network flags. The public-named methods at the end only forward to b, zo and lX.
 */
package com.google.android.gms.location;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;


import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

@SafeParcelable.Reserved(1000)
@SafeParcelable.Class(creator = "LocationSettingsStatesCreator")
public final class LocationSettingsStates extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<LocationSettingsStates> CREATOR = new zzai();
    @SafeParcelable.Field(getter = "isGpsUsable", id = 1)
    public final boolean w;
    @SafeParcelable.Field(getter = "isNetworkLocationUsable", id = 2)
    public final boolean z;
    @SafeParcelable.Field(getter = "isBleUsable", id = 3)
    public final boolean l;
    @SafeParcelable.Field(getter = "isGpsPresent", id = 4)
    public final boolean m;
    @SafeParcelable.Field(getter = "isNetworkLocationPresent", id = 5)
    public final boolean f;
    @SafeParcelable.Field(getter = "isBlePresent", id = 6)
    public final boolean p;

    /**
     * Parameter order matches the field ids: usable flags are ids 1 to 3 and present flags are ids
     * 4 to 6. Since all six are boolean, swapping two arguments compiles and silently swaps their
     * meanings.
     */
    @SafeParcelable.Constructor
    public LocationSettingsStates(@SafeParcelable.Param(id = 1) boolean gpsUsable, @SafeParcelable.Param(id = 2) boolean networkLocationUsable, @SafeParcelable.Param(id = 3) boolean bleUsable, @SafeParcelable.Param(id = 4) boolean gpsPresent, @SafeParcelable.Param(id = 5) boolean networkLocationPresent, @SafeParcelable.Param(id = 6) boolean blePresent) {
        this.w = gpsUsable;
        this.z = networkLocationUsable;
        this.l = bleUsable;
        this.m = gpsPresent;
        this.f = networkLocationPresent;
        this.p = blePresent;
    }

    // Reads the states passed back as an intent extra.
    @Nullable
    public static LocationSettingsStates b(@NonNull Intent intent) {
        // The extra is decoded with CREATOR. A missing extra gives null, as the Nullable return
        // allows.
        return SafeParcelableSerializer.deserializeFromIntentExtra(intent, "com.google.android.gms.location.LOCATION_SETTINGS_STATES", CREATOR);
    }

    public boolean isBleUsable() {
        return this.l;
    }

    public boolean isBlePresent() {
        return this.p;
    }

    public boolean isGpsPresent() {
        return this.m;
    }

    public boolean isGpsUsable() {
        return this.w;
    }

    public boolean isNetworkLocationPresent() {
        return this.f;
    }

    public boolean isNetworkLocationUsable() {
        return this.z;
    }

    // True when GPS or network location is present.
    public boolean zo() {
        // BLE is not counted. For example, GPS absent with network present gives true, while only
        // BLE present gives false.
        return this.m || this.f;
    }

    // True when GPS or network location is usable.
    public boolean lX() {
        // Same rule as zo but over the usable flags. For example, GPS false, network false and BLE
        // true gives false.
        return this.w || this.z;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Writes ids 1 to 6 through the getters, so each id keeps the meaning the constructor
        // gives it. finishObjectHeader then fills in the length from start.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, isGpsUsable());
        SafeParcelWriter.writeBoolean(parcel, 2, isNetworkLocationUsable());
        SafeParcelWriter.writeBoolean(parcel, 3, isBleUsable());
        SafeParcelWriter.writeBoolean(parcel, 4, isGpsPresent());
        SafeParcelWriter.writeBoolean(parcel, 5, isNetworkLocationPresent());
        SafeParcelWriter.writeBoolean(parcel, 6, isBlePresent());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    // Public names of the served library's class (this copy replaces it on the class path).
    public boolean isLocationPresent() {
        // Same result as zo, with BLE left out.
        return zo();
    }

    public boolean isLocationUsable() {
        return lX();
    }

    /**
     * Same as b, including a null result when the extra is missing.
     */
    @Nullable
    public static LocationSettingsStates fromIntent(@NonNull Intent intent) {
        return b(intent);
    }
}

/*
 * Carries a list of location requests, two flags and an optional parcelable configuration, and
 * writes them into a Parcel as a SafeParcelable object with field ids 1, 2, 3 and 5. The nested
 * builder gathers requests and flags, with both flags starting false. Its build method passes all
 * of this to the four-argument constructor with no configuration. Reading back from a Parcel goes
 * through CREATOR.
 */
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Reserved(1000)
@SafeParcelable.Class(creator = "LocationSettingsRequestCreator")
public final class LocationSettingsRequest extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<LocationSettingsRequest> CREATOR = new zzag();
    @SafeParcelable.Field(getter = "getLocationRequests", id = 1)
    public final List<LocationRequest> w;
    @SafeParcelable.Field(defaultValue = "false", getter = "alwaysShow", id = 2)
    public final boolean z;
    @SafeParcelable.Field(getter = "needBle", id = 3)
    public final boolean l;
    @SafeParcelable.Field(getter = "getConfiguration", id = 5)
    @Nullable
    public Parcelable m;

    // Collects location requests and flags for a settings request.
    public static final class w_2 {
        /**
         * Requests gathered so far. The built request receives this list itself rather than a
         * copy, so requests added after building also appear in it.
         */
        public final ArrayList<LocationRequest> w = new ArrayList<>();
        public boolean z = false;
        public boolean l = false;

        @NonNull
        public LocationSettingsRequest.w_2 f(boolean needBle) {
            this.l = needBle;
            return this;
        }

        /**
         * Builds with configuration null, so field 5 starts empty. Calling it twice yields two
         * requests that share one list.
         */
        @NonNull
        public LocationSettingsRequest l() {
            return new LocationSettingsRequest(this.w, this.z, this.l, null);
        }

        @NonNull
        public LocationSettingsRequest.w_2 m(boolean alwaysShow) {
            this.z = alwaysShow;
            return this;
        }

        // Null entries are skipped.
        @NonNull
        public LocationSettingsRequest.w_2 w(@NonNull Collection<LocationRequest> collection) {
            // A null collection throws NullPointerException at this loop, before anything is
            // added.
            for (LocationRequest locationRequest : collection) {
                if (locationRequest != null) {
                    this.w.add(locationRequest);
                }
            }
            return this;
        }

        /**
         * A null request is ignored and the builder is still returned, so chained calls go on.
         */
        @NonNull
        public LocationSettingsRequest.w_2 z(@NonNull LocationRequest locationRequest) {
            if (locationRequest != null) {
                this.w.add(locationRequest);
            }
            return this;
        }
    }

    @SafeParcelable.Constructor
    public LocationSettingsRequest(@SafeParcelable.Param(id = 1) List<LocationRequest> locationRequests, @SafeParcelable.Param(id = 2) boolean alwaysShow, @SafeParcelable.Param(id = 3) boolean needBle, @SafeParcelable.Param(id = 5) @Nullable Parcelable configuration) {
        this.w = locationRequests;
        this.z = alwaysShow;
        this.l = needBle;
        this.m = configuration;
    }

    /**
     * Writes a header, then fields 1, 2, 3 and 5 in that order, and finishObjectHeader fills in
     * the object's length counted from start. Id 4 is never written.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The list is wrapped for writing, not copied. A null list throws NullPointerException
        // here.
        SafeParcelWriter.writeTypedList(parcel, 1, Collections.unmodifiableList(this.w), false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.z);
        SafeParcelWriter.writeBoolean(parcel, 3, this.l);
        SafeParcelWriter.writeParcelable(parcel, 5, this.m, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    // The served library's form has no field 5: its creator and its Builder use this constructor.
    LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow, boolean needBle) {
        this(locationRequests, alwaysShow, needBle, null);
    }
}

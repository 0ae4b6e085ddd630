/*
 * Carries the answer to a module-availability query across process boundaries as a safe-parcelable
 * pair: a boolean flag and an integer status. The constructor stores both values unchecked and the
 * getters return them. writeToParcel emits them under field ids 1 and 2, the same ids the
 * annotated constructor parameters use, so a reader can rebuild the object from the parcel.
 */
package com.google.android.gms.common.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import androidx.annotation.NonNull;

/**
 * Contains information about the availability of modules.
 */
@SafeParcelable.Class(creator = "ModuleAvailabilityResponseCreator")
public class ModuleAvailabilityResponse extends AbstractSafeParcelable {

    @Retention(RetentionPolicy.CLASS)
    public @interface AvailabilityStatus {
        /**
         * The statuses are plain ints, and nothing here ties the status to modulesAvailable, so a
         * caller can pass, for example, true together with STATUS_UNKNOWN (0).
         */
        int STATUS_UNKNOWN = 0;
        int STATUS_AVAILABLE = 1;
        int STATUS_UNAVAILABLE = 2;
    }

    @NonNull
    public static final Parcelable.Creator<ModuleAvailabilityResponse> CREATOR = new zaa();

    @SafeParcelable.Field(getter = "areModulesAvailable", id = 1)
    public final boolean modulesAvailable;

    @SafeParcelable.Field(getter = "getAvailabilityStatus", id = 2)
    public final int availabilityStatus;

    @KeepForSdk
    @SafeParcelable.Constructor
    public ModuleAvailabilityResponse(@SafeParcelable.Param(id = 1) boolean modulesAvailable,
                                      @SafeParcelable.Param(id = 2) int availabilityStatus) {
        this.modulesAvailable = modulesAvailable;
        this.availabilityStatus = availabilityStatus;
    }

    @AvailabilityStatus
    public int getAvailabilityStatus() {
        return availabilityStatus;
    }

    public boolean areModulesAvailable() {
        return modulesAvailable;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // beginObjectHeader reserves a header and returns its position. finishObjectHeader must
        // run last with that value so the header can record the total length written.
        int size = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, areModulesAvailable());
        SafeParcelWriter.writeInt(dest, 2, getAvailabilityStatus());
        SafeParcelWriter.finishObjectHeader(dest, size);
    }

}

package com.google.android.gms.common.moduleinstall;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Contains an intent that can be launched for the user to interact with the module installation
 * process.
 */
@SafeParcelable.Class(creator = "ModuleInstallIntentResponseCreator")
public class ModuleInstallIntentResponse extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<ModuleInstallIntentResponse> CREATOR = new zab();

    /**
     * An intent that can be launched for the user to interact with the module installation
     * process.
     */
    @SafeParcelable.Field(getter = "getPendingIntent", id = 1)
    @Nullable
    public final PendingIntent pendingIntent;

    /**
     * A null intent is accepted, so callers must check getPendingIntent before launching it.
     */
    @KeepForSdk
    @SafeParcelable.Constructor
    public ModuleInstallIntentResponse(
            @Nullable @SafeParcelable.Param(id = 1) PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Nullable
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(dest);
        // The caller's flags are passed on to the PendingIntent write. Id 1 must match the Field
        // and Param ids.
        SafeParcelWriter.writeParcelable(dest, 1, getPendingIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, size);
    }

}

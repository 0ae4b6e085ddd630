/*
 * Reports the outcome of a module install request as a session id plus a flag telling whether a
 * listener should be unregistered. A session id of 0 counts as success and as the modules already
 * being installed; any other id makes both of those checks false. The one-argument constructor
 * delegates with the flag set to false, which matches the field's declared default. writeToParcel
 * writes both fields under the ids the annotated constructor uses.
 */
package com.google.android.gms.common.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import androidx.annotation.NonNull;

/**
 * Contains info about the current request to install a module.
 */
@SafeParcelable.Class(creator = "ModuleInstallResponseCreator")
public class ModuleInstallResponse extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<ModuleInstallResponse> CREATOR = new zac();

    /**
     * The current session id.
     */
    @SafeParcelable.Field(getter = "getSessionId", id = 1)
    public final int sessionId;

    /**
     * Whether the listener should be unregistered.
     */
    @SafeParcelable.Field(getter = "getShouldUnregisterListener", id = 2, defaultValue = "false")
    public final boolean shouldUnregisterListener;

    /**
     * Constructs a response with the given session id.
     */
    @KeepForSdk
    public ModuleInstallResponse(int sessionId) {
        this(sessionId, false);
    }

    @SafeParcelable.Constructor
    public ModuleInstallResponse(
            @SafeParcelable.Param(id = 1) int sessionId,
            @SafeParcelable.Param(id = 2) boolean shouldUnregisterListener) {
        this.sessionId = sessionId;
        this.shouldUnregisterListener = shouldUnregisterListener;
    }

    public int getSessionId() {
        return sessionId;
    }

    public boolean isSuccess() {
        // For example, new ModuleInstallResponse(0) gives true here and from
        // areModulesAlreadyInstalled, while new ModuleInstallResponse(7) gives false from both.
        return sessionId == 0;
    }

    public final boolean getShouldUnregisterListener() {
        return shouldUnregisterListener;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, getSessionId());
        // Writes the field directly instead of going through the getter. The value is the same,
        // since getShouldUnregisterListener is final and returns the field.
        SafeParcelWriter.writeBoolean(dest, 2, shouldUnregisterListener);
        SafeParcelWriter.finishObjectHeader(dest, size);
    }


    // Name under which the Play-services library reaches this class (this copy replaces the library's).
    public final boolean zaa() {
        // Returns the same value as getShouldUnregisterListener.
        return getShouldUnregisterListener();
    }

    public boolean areModulesAlreadyInstalled() {
        return isSuccess();
    }
}

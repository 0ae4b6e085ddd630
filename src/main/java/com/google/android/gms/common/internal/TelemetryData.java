/*
 * Holds a telemetry configuration version and a growable list of MethodInvocation records for
 * parceling. The list may start null: addMethodInvocation creates an ArrayList on first use.
 * getMethodInvocations hands out that same list, so a caller holding it sees later additions. zaa,
 * zab and zac simply forward to the getters and the adder.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;


import androidx.annotation.NonNull;

/**
 * Collected telemetry data: a configuration version and a list of method invocations.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "TelemetryDataCreator")
public class TelemetryData extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<TelemetryData> CREATOR = new zaal();

    @SafeParcelable.Field(id = 1, getter = "getTelemetryConfigVersion")
    public final int telemetryConfigVersion;

    /**
     * Stays null until the first add when built with null. The raw List type means its element
     * type is not checked.
     */
    @SafeParcelable.Field(id = 2, getter = "getMethodInvocations")
    @Nullable
    public List methodInvocations;

    @SafeParcelable.Constructor
    public TelemetryData(
            @SafeParcelable.Param(id = 1) int telemetryConfigVersion,
            @SafeParcelable.Param(id = 2) @Nullable List methodInvocations) {
        this.telemetryConfigVersion = telemetryConfigVersion;
        this.methodInvocations = methodInvocations;
    }

    /**
     * Adds the method invocation to the {@link com.google.android.gms.common.internal.TelemetryData}
     * instance.
     */
    public final void addMethodInvocation(@NonNull MethodInvocation methodInvocation) {
        // Example: after new TelemetryData(3, null), the first add creates the list, which then
        // holds one item.
        if (methodInvocations == null) {
            methodInvocations = new ArrayList();
        }
        methodInvocations.add(methodInvocation);
    }

    /**
     * Returns the collected method invocations.
     */
    @Nullable
    public final List getMethodInvocations() {
        // Returns the stored list itself, not a copy. It is null if the object was built with null
        // and nothing has been added.
        return methodInvocations;
    }

    /**
     * Returns the version of the telemetry configuration.
     */
    public final int getTelemetryConfigVersion() {
        return telemetryConfigVersion;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        // Both field writes must fall between this header and finishObjectHeader, which uses the
        // returned position.
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, telemetryConfigVersion);
        SafeParcelWriter.writeTypedList(out, 2, methodInvocations, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    // Names under which the Play-services library reaches this class (this copy replaces the library's).
    public final int zaa() {
        return getTelemetryConfigVersion();
    }

    @Nullable
    public final List zab() {
        return getMethodInvocations();
    }

    /**
     * Routing through addMethodInvocation gives this path the same lazy list creation.
     */
    public final void zac(@NonNull MethodInvocation methodInvocation) {
        addMethodInvocation(methodInvocation);
    }
}

package com.google.android.gms.common.internal;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;


import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Telemetry configuration of a connection, based on a {@link RootTelemetryConfiguration}.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "ConnectionTelemetryConfigurationCreator")
public class ConnectionTelemetryConfiguration extends AbstractSafeParcelable {
    @KeepForSdk
    @NonNull
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR =
            new zzl();

    @SafeParcelable.Field(id = 1, getter = "getRootTelemetryConfiguration")
    public final RootTelemetryConfiguration rootConfiguration;

    /**
     * This flag is stored apart from the same-named flag in the root configuration; nothing in
     * this class combines the two.
     */
    @SafeParcelable.Field(id = 2, getter = "getMethodInvocationTelemetryEnabled")
    public final boolean methodInvocationTelemetryEnabled;

    @SafeParcelable.Field(id = 3, getter = "getMethodTimingTelemetryEnabled")
    public final boolean methodTimingTelemetryEnabled;

    @SafeParcelable.Field(id = 4, getter = "getMethodInvocationMethodKeyAllowlist")
    @Nullable
    public final int[] methodInvocationMethodKeyAllowlist;

    /**
     * No range check is made, so zero or a negative limit is stored and written as given.
     */
    @SafeParcelable.Field(id = 5, getter = "getMaxMethodInvocationsLogged")
    public final int maxMethodInvocationsLogged;

    @SafeParcelable.Field(id = 6, getter = "getMethodInvocationMethodKeyDisallowlist")
    @Nullable
    public final int[] methodInvocationMethodKeyDisallowlist;

    /**
     * Ids 1 to 6 on these parameters, on the fields and in writeToParcel must stay the same.
     */
    @SafeParcelable.Constructor
    public ConnectionTelemetryConfiguration(
            @SafeParcelable.Param(id = 1) @NonNull RootTelemetryConfiguration rootConfiguration,
            @SafeParcelable.Param(id = 2) boolean methodInvocationTelemetryEnabled,
            @SafeParcelable.Param(id = 3) boolean methodTimingTelemetryEnabled,
            @SafeParcelable.Param(id = 4) @Nullable int[] methodInvocationMethodKeyAllowlist,
            @SafeParcelable.Param(id = 5) int maxMethodInvocationsLogged,
            @SafeParcelable.Param(id = 6) @Nullable int[] methodInvocationMethodKeyDisallowlist) {
        this.rootConfiguration = rootConfiguration;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        // Both key lists keep the array objects the caller passed, and the getters return those
        // same arrays; null is stored as null.
        this.methodInvocationMethodKeyAllowlist = methodInvocationMethodKeyAllowlist;
        this.maxMethodInvocationsLogged = maxMethodInvocationsLogged;
        this.methodInvocationMethodKeyDisallowlist = methodInvocationMethodKeyDisallowlist;
    }

    /**
     * Returns the method key allowlist.
     *
     * @return the method key allowlist.
     */
    @KeepForSdk
    @Nullable
    public int[] getMethodInvocationMethodKeyAllowlist() {
        return methodInvocationMethodKeyAllowlist;
    }

    /**
     * Returns whether method invocation telemetry should be recorded.
     *
     * @return {@code true} if method invocation telemetry should be recorded, {@code false}
     *         otherwise.
     */
    @KeepForSdk
    public boolean getMethodInvocationTelemetryEnabled() {
        return methodInvocationTelemetryEnabled;
    }

    /**
     * Returns the maximum number of method invocations that can be logged.
     *
     * @return the maximum number of method invocations that can be logged.
     */
    @KeepForSdk
    public int getMaxMethodInvocationsLogged() {
        return maxMethodInvocationsLogged;
    }

    /**
     * Returns the method key disallowlist.
     *
     * @return the method key disallowlist.
     */
    @KeepForSdk
    @Nullable
    public int[] getMethodInvocationMethodKeyDisallowlist() {
        return methodInvocationMethodKeyDisallowlist;
    }

    /**
     * Returns the {@link RootTelemetryConfiguration} this config is based on.
     *
     * @return the {@link RootTelemetryConfiguration} this config is based on.
     */
    @NonNull
    public final RootTelemetryConfiguration getRootTelemetryConfiguration() {
        return rootConfiguration;
    }

    /**
     * Returns whether method timing telemetry should be recorded.
     *
     * @return {@code true} if method timing telemetry should be recorded, {@code false} otherwise.
     */
    @KeepForSdk
    public boolean getMethodTimingTelemetryEnabled() {
        return methodTimingTelemetryEnabled;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        final int start = SafeParcelWriter.beginObjectHeader(out);
        // Values are read through the getters in id order. A subclass overriding a non-final
        // getter changes what gets written. The outer flags pass through to the nested root
        // configuration.
        SafeParcelWriter.writeParcelable(out, 1, getRootTelemetryConfiguration(), flags, false);
        SafeParcelWriter.writeBoolean(out, 2, getMethodInvocationTelemetryEnabled());
        SafeParcelWriter.writeBoolean(out, 3, getMethodTimingTelemetryEnabled());
        SafeParcelWriter.writeIntArray(out, 4, getMethodInvocationMethodKeyAllowlist(), false);
        SafeParcelWriter.writeInt(out, 5, getMaxMethodInvocationsLogged());
        SafeParcelWriter.writeIntArray(out, 6, getMethodInvocationMethodKeyDisallowlist(), false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    // Name under which the Play-services library reaches this class (this copy replaces the library's).
    @NonNull
    public final RootTelemetryConfiguration zza() {
        return getRootTelemetryConfiguration();
    }
}

package com.google.android.gms.common.internal;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;


import androidx.annotation.NonNull;

/**
 * Root configuration of the telemetry produced by this process.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "RootTelemetryConfigurationCreator")
public class RootTelemetryConfiguration extends AbstractSafeParcelable {
    @KeepForSdk
    @NonNull
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR =
            new zzal();

    @SafeParcelable.Field(id = 1, getter = "getVersion")
    public final int version;

    @SafeParcelable.Field(id = 2, getter = "getMethodInvocationTelemetryEnabled")
    public final boolean methodInvocationTelemetryEnabled;

    @SafeParcelable.Field(id = 3, getter = "getMethodTimingTelemetryEnabled")
    public final boolean methodTimingTelemetryEnabled;

    /**
     * An int of milliseconds tops out at 2,147,483,647, a little under 24.9 days.
     */
    @SafeParcelable.Field(id = 4, getter = "getBatchPeriodMillis")
    public final int batchPeriodMillis;

    @SafeParcelable.Field(id = 5, getter = "getMaxMethodInvocationsInBatch")
    public final int maxMethodInvocationsInBatch;

    @SafeParcelable.Constructor
    public RootTelemetryConfiguration(
            @SafeParcelable.Param(id = 1) int version,
            @SafeParcelable.Param(id = 2) boolean methodInvocationTelemetryEnabled,
            @SafeParcelable.Param(id = 3) boolean methodTimingTelemetryEnabled,
            @SafeParcelable.Param(id = 4) int batchPeriodMillis,
            @SafeParcelable.Param(id = 5) int maxMethodInvocationsInBatch) {
        // Nothing is validated, so a zero or negative batch period or batch size is stored as
        // given.
        this.version = version;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxMethodInvocationsInBatch = maxMethodInvocationsInBatch;
    }

    /**
     * Returns the maximum number of method invocations in a batch.
     *
     * @return the maximum number of method invocations in a batch.
     */
    @KeepForSdk
    public int getMaxMethodInvocationsInBatch() {
        return maxMethodInvocationsInBatch;
    }

    /**
     * Returns whether timing method telemetry should be recorded.
     *
     * @return {@code true} if timing method telemetry should be recorded, {@code false} otherwise.
     */
    @KeepForSdk
    public boolean getMethodTimingTelemetryEnabled() {
        return methodTimingTelemetryEnabled;
    }

    /**
     * Returns the batch period in milliseconds.
     *
     * @return the batch period in milliseconds.
     */
    @KeepForSdk
    public int getBatchPeriodMillis() {
        return batchPeriodMillis;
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
     * Returns the version of this configuration instance.
     *
     * @return the configuration version.
     */
    @KeepForSdk
    public int getVersion() {
        return version;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        // Values come from the getters in id order 1 to 5. The getters are not final, so a
        // subclass overriding one changes what this final method writes.
        final int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, getVersion());
        SafeParcelWriter.writeBoolean(out, 2, getMethodInvocationTelemetryEnabled());
        SafeParcelWriter.writeBoolean(out, 3, getMethodTimingTelemetryEnabled());
        SafeParcelWriter.writeInt(out, 4, getBatchPeriodMillis());
        SafeParcelWriter.writeInt(out, 5, getMaxMethodInvocationsInBatch());
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}

package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import mD.zu_2;

import v.wn_2;

/**
 * Root configuration of the telemetry produced by this process.
 */
@mT.w_2
@SafeParcelable.w_2(creator = "RootTelemetryConfigurationCreator")
public class RootTelemetryConfiguration extends AbstractSafeParcelable {
    @mT.w_2
    @wn_2
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR =
            new zu_2();

    @SafeParcelable.l_2(id = 1, getter = "getVersion")
    public final int version;

    @SafeParcelable.l_2(id = 2, getter = "getMethodInvocationTelemetryEnabled")
    public final boolean methodInvocationTelemetryEnabled;

    @SafeParcelable.l_2(id = 3, getter = "getMethodTimingTelemetryEnabled")
    public final boolean methodTimingTelemetryEnabled;

    /**
     * An int of milliseconds tops out at 2,147,483,647, a little under 24.9 days.
     */
    @SafeParcelable.l_2(id = 4, getter = "getBatchPeriodMillis")
    public final int batchPeriodMillis;

    @SafeParcelable.l_2(id = 5, getter = "getMaxMethodInvocationsInBatch")
    public final int maxMethodInvocationsInBatch;

    @SafeParcelable.z_2
    public RootTelemetryConfiguration(
            @SafeParcelable.f_2(id = 1) int version,
            @SafeParcelable.f_2(id = 2) boolean methodInvocationTelemetryEnabled,
            @SafeParcelable.f_2(id = 3) boolean methodTimingTelemetryEnabled,
            @SafeParcelable.f_2(id = 4) int batchPeriodMillis,
            @SafeParcelable.f_2(id = 5) int maxMethodInvocationsInBatch) {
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
    @mT.w_2
    public int getMaxMethodInvocationsInBatch() {
        return maxMethodInvocationsInBatch;
    }

    /**
     * Returns whether timing method telemetry should be recorded.
     *
     * @return {@code true} if timing method telemetry should be recorded, {@code false} otherwise.
     */
    @mT.w_2
    public boolean getMethodTimingTelemetryEnabled() {
        return methodTimingTelemetryEnabled;
    }

    /**
     * Returns the batch period in milliseconds.
     *
     * @return the batch period in milliseconds.
     */
    @mT.w_2
    public int getBatchPeriodMillis() {
        return batchPeriodMillis;
    }

    /**
     * Returns whether method invocation telemetry should be recorded.
     *
     * @return {@code true} if method invocation telemetry should be recorded, {@code false}
     *         otherwise.
     */
    @mT.w_2
    public boolean getMethodInvocationTelemetryEnabled() {
        return methodInvocationTelemetryEnabled;
    }

    /**
     * Returns the version of this configuration instance.
     *
     * @return the configuration version.
     */
    @mT.w_2
    public int getVersion() {
        return version;
    }

    @Override
    public final void writeToParcel(@wn_2 Parcel out, int flags) {
        // Values come from the getters in id order 1 to 5. The getters are not final, so a
        // subclass overriding one changes what this final method writes.
        final int start = mY.w_2.w(out);
        mY.w_2.V(out, 1, getVersion());
        mY.w_2.q(out, 2, getMethodInvocationTelemetryEnabled());
        mY.w_2.q(out, 3, getMethodTimingTelemetryEnabled());
        mY.w_2.V(out, 4, getBatchPeriodMillis());
        mY.w_2.V(out, 5, getMaxMethodInvocationsInBatch());
        mY.w_2.z(out, start);
    }
}

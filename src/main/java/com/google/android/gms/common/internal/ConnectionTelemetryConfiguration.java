package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import mD.ze_2;

import v.wc_2;
import v.wn_2;

/**
 * Telemetry configuration of a connection, based on a {@link RootTelemetryConfiguration}.
 */
@mT.w_2
@SafeParcelable.w_2(creator = "ConnectionTelemetryConfigurationCreator")
public class ConnectionTelemetryConfiguration extends AbstractSafeParcelable {
    @mT.w_2
    @wn_2
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR =
            new ze_2();

    @SafeParcelable.l_2(id = 1, getter = "getRootTelemetryConfiguration")
    public final RootTelemetryConfiguration rootConfiguration;

    /**
     * This flag is stored apart from the same-named flag in the root configuration; nothing in
     * this class combines the two.
     */
    @SafeParcelable.l_2(id = 2, getter = "getMethodInvocationTelemetryEnabled")
    public final boolean methodInvocationTelemetryEnabled;

    @SafeParcelable.l_2(id = 3, getter = "getMethodTimingTelemetryEnabled")
    public final boolean methodTimingTelemetryEnabled;

    @SafeParcelable.l_2(id = 4, getter = "getMethodInvocationMethodKeyAllowlist")
    @wc_2
    public final int[] methodInvocationMethodKeyAllowlist;

    /**
     * No range check is made, so zero or a negative limit is stored and written as given.
     */
    @SafeParcelable.l_2(id = 5, getter = "getMaxMethodInvocationsLogged")
    public final int maxMethodInvocationsLogged;

    @SafeParcelable.l_2(id = 6, getter = "getMethodInvocationMethodKeyDisallowlist")
    @wc_2
    public final int[] methodInvocationMethodKeyDisallowlist;

    /**
     * Ids 1 to 6 on these parameters, on the fields and in writeToParcel must stay the same.
     */
    @SafeParcelable.z_2
    public ConnectionTelemetryConfiguration(
            @SafeParcelable.f_2(id = 1) @wn_2 RootTelemetryConfiguration rootConfiguration,
            @SafeParcelable.f_2(id = 2) boolean methodInvocationTelemetryEnabled,
            @SafeParcelable.f_2(id = 3) boolean methodTimingTelemetryEnabled,
            @SafeParcelable.f_2(id = 4) @wc_2 int[] methodInvocationMethodKeyAllowlist,
            @SafeParcelable.f_2(id = 5) int maxMethodInvocationsLogged,
            @SafeParcelable.f_2(id = 6) @wc_2 int[] methodInvocationMethodKeyDisallowlist) {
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
    @mT.w_2
    @wc_2
    public int[] getMethodInvocationMethodKeyAllowlist() {
        return methodInvocationMethodKeyAllowlist;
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
     * Returns the maximum number of method invocations that can be logged.
     *
     * @return the maximum number of method invocations that can be logged.
     */
    @mT.w_2
    public int getMaxMethodInvocationsLogged() {
        return maxMethodInvocationsLogged;
    }

    /**
     * Returns the method key disallowlist.
     *
     * @return the method key disallowlist.
     */
    @mT.w_2
    @wc_2
    public int[] getMethodInvocationMethodKeyDisallowlist() {
        return methodInvocationMethodKeyDisallowlist;
    }

    /**
     * Returns the {@link RootTelemetryConfiguration} this config is based on.
     *
     * @return the {@link RootTelemetryConfiguration} this config is based on.
     */
    @wn_2
    public final RootTelemetryConfiguration getRootTelemetryConfiguration() {
        return rootConfiguration;
    }

    /**
     * Returns whether method timing telemetry should be recorded.
     *
     * @return {@code true} if method timing telemetry should be recorded, {@code false} otherwise.
     */
    @mT.w_2
    public boolean getMethodTimingTelemetryEnabled() {
        return methodTimingTelemetryEnabled;
    }

    @Override
    public final void writeToParcel(@wn_2 Parcel out, int flags) {
        final int start = mY.w_2.w(out);
        // Values are read through the getters in id order. A subclass overriding a non-final
        // getter changes what gets written. The outer flags pass through to the nested root
        // configuration.
        mY.w_2.H(out, 1, getRootTelemetryConfiguration(), flags, false);
        mY.w_2.q(out, 2, getMethodInvocationTelemetryEnabled());
        mY.w_2.q(out, 3, getMethodTimingTelemetryEnabled());
        mY.w_2.B(out, 4, getMethodInvocationMethodKeyAllowlist(), false);
        mY.w_2.V(out, 5, getMaxMethodInvocationsLogged());
        mY.w_2.B(out, 6, getMethodInvocationMethodKeyDisallowlist(), false);
        mY.w_2.z(out, start);
    }
}

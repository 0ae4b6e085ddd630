package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import mD.wf_2;

import v.wc_2;
import v.wn_2;

/**
 * Collected telemetry data: a configuration version and a list of method invocations.
 */
@mT.w_2
@SafeParcelable.w_2(creator = "TelemetryDataCreator")
public class TelemetryData extends AbstractSafeParcelable {
    @wn_2
    public static final Parcelable.Creator<TelemetryData> CREATOR = new wf_2();

    @SafeParcelable.l_2(id = 1, getter = "getTelemetryConfigVersion")
    public final int telemetryConfigVersion;

    /**
     * Raw list with no element type enforced. It stays null until the first addMethodInvocation
     * when constructed with null.
     */
    @SafeParcelable.l_2(id = 2, getter = "getMethodInvocations")
    @Nullable
    public List methodInvocations;

    @SafeParcelable.z_2
    public TelemetryData(
            @SafeParcelable.f_2(id = 1) int telemetryConfigVersion,
            @SafeParcelable.f_2(id = 2) @Nullable List methodInvocations) {
        this.telemetryConfigVersion = telemetryConfigVersion;
        this.methodInvocations = methodInvocations;
    }

    /**
     * Adds the method invocation to the {@link com.google.android.gms.common.internal.TelemetryData}
     * instance.
     */
    public final void addMethodInvocation(@wn_2 MethodInvocation methodInvocation) {
        // The list is created only on first add. When a list was passed in, additions go into that
        // same object, and an unmodifiable list would throw UnsupportedOperationException.
        if (methodInvocations == null) {
            methodInvocations = new ArrayList();
        }
        methodInvocations.add(methodInvocation);
    }

    /**
     * Returns the collected method invocations.
     */
    @wc_2
    public final List getMethodInvocations() {
        // Returns the stored list itself, which may be null.
        return methodInvocations;
    }

    /**
     * Returns the version of the telemetry configuration.
     */
    public final int getTelemetryConfigVersion() {
        return telemetryConfigVersion;
    }

    @Override
    public final void writeToParcel(@wn_2 Parcel out, int flags) {
        int start = mY.w_2.w(out);
        mY.w_2.V(out, 1, telemetryConfigVersion);
        mY.w_2.wm(out, 2, methodInvocations, false);
        mY.w_2.z(out, start);
    }
}

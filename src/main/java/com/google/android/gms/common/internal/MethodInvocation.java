package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import mD.wv_2;

import pp.u_2;

import v.wc_2;
import v.wn_2;

/**
 * Information about a remote method invocation.
 */
@mT.w_2
@SafeParcelable.w_2(creator = "MethodInvocationCreator")
public class MethodInvocation extends AbstractSafeParcelable {
    @wn_2
    public static final Parcelable.Creator<MethodInvocation> CREATOR = new wv_2();

    @SafeParcelable.l_2(id = 1, getter = "getMethodKey")
    public final int methodKey;

    @SafeParcelable.l_2(id = 2, getter = "getResultStatusCode")
    public final int resultStatusCode;

    @SafeParcelable.l_2(id = 3, getter = "getConnectionResultStatusCode")
    public final int connectionResultStatusCode;

    @SafeParcelable.l_2(id = 4, getter = "getStartTimeMillis")
    public final long startTimeMillis;

    @SafeParcelable.l_2(id = 5, getter = "getEndTimeMillis")
    public final long endTimeMillis;

    @SafeParcelable.l_2(id = 6, getter = "getCallingModuleId")
    @wc_2
    public final String callingModuleId;

    @SafeParcelable.l_2(id = 7, getter = "getCallingEntryPoint")
    @wc_2
    public final String callingEntryPoint;

    /**
     * Services that set no id carry 0 here.
     */
    @SafeParcelable.l_2(id = 8, defaultValue = "0", getter = "getServiceId")
    public final int serviceId;

    /**
     * -1 is the value used when no latency is given, matching the deprecated constructor below.
     */
    @SafeParcelable.l_2(id = 9, defaultValue = "-1", getter = "getLatencyMillis")
    public final int latencyMillis;

    /**
     * Constructs {@link com.google.android.gms.common.internal.MethodInvocation} with a latency
     * of -1.
     *
     * @param methodKey The integer key of method invocation
     * @param resultStatusCode The result status code of method invocation
     * @param connectionResultStatusCode The result status code for connection issue
     * @param startTimeMillis The start time of method invocation
     * @param endTimeMillis The end time of method invocation
     * @param callingModuleId The module ID of the calling app
     * @param callingEntryPoint The entry point inside the calling app
     * @param serviceId the id of the service that handled the method
     */
    @Deprecated
    @mT.w_2
    @u_2(replacement = "this(methodKey, resultStatusCode, "
            + "connectionResultStatusCode, startTimeMillis, endTimeMillis, callingModuleId, "
            + "callingEntryPoint, serviceId, -1)")
    public MethodInvocation(
            int methodKey,
            int resultStatusCode,
            int connectionResultStatusCode,
            long startTimeMillis,
            long endTimeMillis,
            @wc_2 String callingModuleId,
            @wc_2 String callingEntryPoint,
            int serviceId) {
        // Passes -1 as latencyMillis, the same value named as the default on field 9.
        this(
                methodKey,
                resultStatusCode,
                connectionResultStatusCode,
                startTimeMillis,
                endTimeMillis,
                callingModuleId,
                callingEntryPoint,
                serviceId,
                -1);
    }

    @Override
    public final void writeToParcel(@wn_2 Parcel out, int flags) {
        int methodKey = this.methodKey;
        // Ids 1 to 9 match the field and constructor ids. The two times are written by a different
        // call than the int fields because they are longs, and changing their type would change
        // the written form.
        int start = mY.w_2.w(out);
        mY.w_2.V(out, 1, methodKey);
        mY.w_2.V(out, 2, resultStatusCode);
        mY.w_2.V(out, 3, connectionResultStatusCode);
        mY.w_2.F(out, 4, startTimeMillis);
        mY.w_2.F(out, 5, endTimeMillis);
        mY.w_2.L(out, 6, callingModuleId, false);
        mY.w_2.L(out, 7, callingEntryPoint, false);
        mY.w_2.V(out, 8, serviceId);
        mY.w_2.V(out, 9, latencyMillis);
        mY.w_2.z(out, start);
    }

    /**
     * Constructs {@link com.google.android.gms.common.internal.MethodInvocation}.
     *
     * @param methodKey The integer key of method invocation
     * @param resultStatusCode The result status code of method invocation
     * @param connectionResultStatusCode The result status code for connection issue
     * @param startTimeMillis The start time of method invocation
     * @param endTimeMillis The end time of method invocation
     * @param callingModuleId The module ID of the calling app
     * @param callingEntryPoint The entry point inside the calling app
     * @param serviceId the id of the service that handled the method
     * @param latencyMillis the latency of the method invocation
     */
    @SafeParcelable.z_2
    public MethodInvocation(
            @SafeParcelable.f_2(id = 1) int methodKey,
            @SafeParcelable.f_2(id = 2) int resultStatusCode,
            @SafeParcelable.f_2(id = 3) int connectionResultStatusCode,
            @SafeParcelable.f_2(id = 4) long startTimeMillis,
            @SafeParcelable.f_2(id = 5) long endTimeMillis,
            @SafeParcelable.f_2(id = 6) @wc_2 String callingModuleId,
            @SafeParcelable.f_2(id = 7) @wc_2 String callingEntryPoint,
            @SafeParcelable.f_2(id = 8) int serviceId,
            @SafeParcelable.f_2(id = 9) int latencyMillis) {
        // Every value is stored as given, with no checks. Negative codes, an end time before the
        // start time and null strings all pass through. latencyMillis is independent of the times:
        // with start 1000 and end 1250 it stays whatever the caller passed, not 250.
        this.methodKey = methodKey;
        this.resultStatusCode = resultStatusCode;
        this.connectionResultStatusCode = connectionResultStatusCode;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.callingModuleId = callingModuleId;
        this.callingEntryPoint = callingEntryPoint;
        this.serviceId = serviceId;
        this.latencyMillis = latencyMillis;
    }
}

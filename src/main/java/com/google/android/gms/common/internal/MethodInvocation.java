package com.google.android.gms.common.internal;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;


import com.google.errorprone.annotations.InlineMe;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Information about a remote method invocation.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "MethodInvocationCreator")
public class MethodInvocation extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<MethodInvocation> CREATOR = new zax();

    @SafeParcelable.Field(id = 1, getter = "getMethodKey")
    public final int methodKey;

    @SafeParcelable.Field(id = 2, getter = "getResultStatusCode")
    public final int resultStatusCode;

    @SafeParcelable.Field(id = 3, getter = "getConnectionResultStatusCode")
    public final int connectionResultStatusCode;

    @SafeParcelable.Field(id = 4, getter = "getStartTimeMillis")
    public final long startTimeMillis;

    @SafeParcelable.Field(id = 5, getter = "getEndTimeMillis")
    public final long endTimeMillis;

    @SafeParcelable.Field(id = 6, getter = "getCallingModuleId")
    @Nullable
    public final String callingModuleId;

    @SafeParcelable.Field(id = 7, getter = "getCallingEntryPoint")
    @Nullable
    public final String callingEntryPoint;

    /**
     * Services that set no id carry 0 here.
     */
    @SafeParcelable.Field(id = 8, defaultValue = "0", getter = "getServiceId")
    public final int serviceId;

    /**
     * -1 is the value used when no latency is given, matching the deprecated constructor below.
     */
    @SafeParcelable.Field(id = 9, defaultValue = "-1", getter = "getLatencyMillis")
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
    @KeepForSdk
    @InlineMe(replacement = "this(methodKey, resultStatusCode, "
            + "connectionResultStatusCode, startTimeMillis, endTimeMillis, callingModuleId, "
            + "callingEntryPoint, serviceId, -1)")
    public MethodInvocation(
            int methodKey,
            int resultStatusCode,
            int connectionResultStatusCode,
            long startTimeMillis,
            long endTimeMillis,
            @Nullable String callingModuleId,
            @Nullable String callingEntryPoint,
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
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        int methodKey = this.methodKey;
        // Ids 1 to 9 match the field and constructor ids. The two times are written by a different
        // call than the int fields because they are longs, and changing their type would change
        // the written form.
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, methodKey);
        SafeParcelWriter.writeInt(out, 2, resultStatusCode);
        SafeParcelWriter.writeInt(out, 3, connectionResultStatusCode);
        SafeParcelWriter.writeLong(out, 4, startTimeMillis);
        SafeParcelWriter.writeLong(out, 5, endTimeMillis);
        SafeParcelWriter.writeString(out, 6, callingModuleId, false);
        SafeParcelWriter.writeString(out, 7, callingEntryPoint, false);
        SafeParcelWriter.writeInt(out, 8, serviceId);
        SafeParcelWriter.writeInt(out, 9, latencyMillis);
        SafeParcelWriter.finishObjectHeader(out, start);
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
    @SafeParcelable.Constructor
    public MethodInvocation(
            @SafeParcelable.Param(id = 1) int methodKey,
            @SafeParcelable.Param(id = 2) int resultStatusCode,
            @SafeParcelable.Param(id = 3) int connectionResultStatusCode,
            @SafeParcelable.Param(id = 4) long startTimeMillis,
            @SafeParcelable.Param(id = 5) long endTimeMillis,
            @SafeParcelable.Param(id = 6) @Nullable String callingModuleId,
            @SafeParcelable.Param(id = 7) @Nullable String callingEntryPoint,
            @SafeParcelable.Param(id = 8) int serviceId,
            @SafeParcelable.Param(id = 9) int latencyMillis) {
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

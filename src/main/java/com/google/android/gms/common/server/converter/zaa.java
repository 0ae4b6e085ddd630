/*
 * Wraps a StringToIntConverter so it can be parceled as a versioned object holding the converter
 * at field 2. b is the factory that checks its input, accepting a StringToIntConverter and
 * rejecting any other FieldConverter type; X hands the wrapped converter back, and zaa and zab
 * forward to b and X.
 */
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.server.response.FastJsonResponse;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(
    creator = "ConverterWrapperCreator"
)
public final class zaa extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zaa> CREATOR = new zab();
    @SafeParcelable.Field(
        getter = "getStringToIntConverter",
        id = 2
    )
    public final StringToIntConverter z;
    @SafeParcelable.VersionField(id = 1)
    public final int w;

    @SafeParcelable.Constructor
    public zaa(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) StringToIntConverter converter) {
        // The parcel constructor does not check converter, so z can be null here, which is the
        // case X guards against.
        this.w = version;
        this.z = converter;
    }

    public zaa(StringToIntConverter converter) {
        w = 1;
        this.z = converter;
    }

    public static zaa b(FastJsonResponse.FieldConverter fieldConverter) {
        if (fieldConverter instanceof StringToIntConverter) {
            return new zaa((StringToIntConverter) fieldConverter);
        } else {
            throw new IllegalArgumentException("Unsupported safe parcelable field converter class.");
        }
    }

    public final FastJsonResponse.FieldConverter X() {
        StringToIntConverter converter = z;
        if (converter != null) {
            return converter;
        } else {
            throw new IllegalStateException("There was no converter wrapped in this ConverterWrapper.");
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int version = w;
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, version);
        // The converter is written as a nested parcelable at id 2, with the caller's flags passed
        // through unchanged.
        SafeParcelWriter.writeParcelable(dest, 2, z, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }



    // Names under which the Play-services library reaches this class (this copy replaces the library's).
    public static zaa zaa(FastJsonResponse.FieldConverter fieldConverter) {
        // Behaves exactly like b, including its IllegalArgumentException for any converter type
        // other than StringToIntConverter.
        return b(fieldConverter);
    }

    public final FastJsonResponse.FieldConverter zab() {
        return X();
    }
}

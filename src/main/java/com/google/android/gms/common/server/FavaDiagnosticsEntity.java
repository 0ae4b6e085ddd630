/*
 * Holds a name and an int value as a versioned parcelable entity, and writes the version, name and
 * value into a Parcel as fields 1, 2 and 3 inside an object header. Both constructors copy the
 * name into z and zab and the value into l and zac, but only z and l are written, so zab and zac
 * live only in memory and are refilled from the same arguments when an instance is rebuilt.
 */
package com.google.android.gms.common.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import androidx.annotation.NonNull;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
@SafeParcelable.Class(creator = "FavaDiagnosticsEntityCreator")
public class FavaDiagnosticsEntity
        extends AbstractSafeParcelable
        implements ReflectedParcelable {

    @NonNull
    @KeepForSdk
    public static final Parcelable.Creator<FavaDiagnosticsEntity> CREATOR = new zaa();
    @SafeParcelable.Field(id = 2)
    @NonNull
    public final String z;
    @SafeParcelable.Field(id = 3)
    public final int l;
    @SafeParcelable.VersionField(id = 1)
    public final int w;
    @NonNull
    public final String zab;
    public final int zac;

    @SafeParcelable.Constructor
    public FavaDiagnosticsEntity(
            @SafeParcelable.Param(id = 1) int version, @NonNull @SafeParcelable.Param(id = 2) String name, @SafeParcelable.Param(id = 3) int value) {
        this.w = version;
        this.z = name;
        this.l = value;
        this.zab = name;
        this.zac = value;
    }

    @KeepForSdk
    public FavaDiagnosticsEntity(@NonNull String name, int value) {
        // Instances built outside parceling always get version 1, while the parcel constructor
        // keeps whatever version was read.
        this.w = 1;
        this.z = name;
        this.l = value;
        this.zab = name;
        this.zac = value;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int version = w;
        // The position returned here must be passed to finishObjectHeader after the last field, so
        // the header can record how long the object is.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeString(dest, 2, z, false);
        SafeParcelWriter.writeInt(dest, 3, l);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}

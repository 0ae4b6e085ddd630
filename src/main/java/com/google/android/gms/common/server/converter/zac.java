/*
 * Holds one string key and int value pair with a version, as the element StringToIntConverter
 * writes in its parceled list and reads back to rebuild its maps. Fields are written as version at
 * id 1, key at id 2 and value at id 3.
 */
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(
    creator = "StringToIntConverterEntryCreator"
)
public final class zac extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zac> CREATOR = new zae();
    @SafeParcelable.Field(
        id = 2
    )
    public final String z;
    @SafeParcelable.VersionField(id = 1)
    public final int w;
    @SafeParcelable.Field(
        id = 3
    )
    public final int l;

    @SafeParcelable.Constructor
    public zac(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) String key, @SafeParcelable.Param(id = 3) int value) {
        this.w = version;
        this.z = key;
        this.l = value;
    }

    public zac(String key, int value) {
        // StringToIntConverter uses this constructor when building its list, so freshly written
        // entries always carry version 1.
        w = 1;
        this.z = key;
        this.l = value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int version = this.w;
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeString(dest, 2, z, false);
        SafeParcelWriter.writeInt(dest, 3, l);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }


}

/*
 * Pairs a type string with a Bundle of data and moves both across a Parcel. CredentialCreator
 * writes them in writeToParcel, and CREATOR rebuilds the pair through the annotated constructor.
 */
package com.google.android.gms.miretra

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "CredentialCreator")
class Credential
@SafeParcelable.Constructor
constructor(
    @field:SafeParcelable.Field(getter = "getType", id = 1)
    @param:SafeParcelable.Param(id = 1) val type: String,
    @field:SafeParcelable.Field(getter = "getData", id = 2)
    @param:SafeParcelable.Param(id = 2) val data: Bundle
) : AbstractSafeParcelable() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credential> = CredentialCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        CredentialCreator.writeToParcel(this, dest, flags)
    }
}

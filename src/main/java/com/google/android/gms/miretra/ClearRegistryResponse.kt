/*
 * Carries one Boolean result across a Parcel. ClearRegistryResponseCreator writes it from
 * writeToParcel, and CREATOR reads it back into the annotated constructor.
 */
package com.google.android.gms.miretra

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "ClearRegistryResponseCreator")
class ClearRegistryResponse
@SafeParcelable.Constructor
constructor(
    @field:SafeParcelable.Field(getter = "isDeleted", id = 1)
    @param:SafeParcelable.Param(id = 1)
    val isDeleted: Boolean
) : AbstractSafeParcelable() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClearRegistryResponse> = ClearRegistryResponseCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ClearRegistryResponseCreator.writeToParcel(this, dest, flags)
    }
}

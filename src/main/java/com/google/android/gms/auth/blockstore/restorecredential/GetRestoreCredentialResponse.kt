/*
 * Transfers one response Bundle over a Parcel. GetRestoreCredentialResponseCreator writes it from
 * writeToParcel, and CREATOR reads it back and calls the annotated constructor.
 */
package com.google.android.gms.auth.blockstore.restorecredential

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "GetRestoreCredentialResponseCreator")
class GetRestoreCredentialResponse
@SafeParcelable.Constructor
constructor(
    @field:SafeParcelable.Field(getter = "getResponseBundle", id = 1)
    @param:SafeParcelable.Param(id = 1)
    val responseBundle: Bundle
) : AbstractSafeParcelable() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetRestoreCredentialResponse> =
            GetRestoreCredentialResponseCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        GetRestoreCredentialResponseCreator.writeToParcel(this, dest, flags)
    }
}

/*
 * Packs a single request Bundle into a Parcel. GetRestoreCredentialRequestCreator does the writing
 * in writeToParcel, and CREATOR recreates the request through the annotated constructor.
 */
package com.google.android.gms.auth.blockstore.restorecredential

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "GetRestoreCredentialRequestCreator")
class GetRestoreCredentialRequest
@SafeParcelable.Constructor
constructor(
    @field:SafeParcelable.Field(getter = "getRequestBundle", id = 1)
    @param:SafeParcelable.Param(id = 1)
    val requestBundle: Bundle
) : AbstractSafeParcelable() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetRestoreCredentialRequest> =
            GetRestoreCredentialRequestCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        GetRestoreCredentialRequestCreator.writeToParcel(this, dest, flags)
    }
}

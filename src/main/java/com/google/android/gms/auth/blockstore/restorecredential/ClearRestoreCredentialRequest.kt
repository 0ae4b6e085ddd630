/*
 * Carries one Bundle across a Parcel. writeToParcel hands the object to
 * ClearRestoreCredentialRequestCreator to write, and CREATOR reads it back into a new instance
 * through the annotated constructor.
 */
package com.google.android.gms.auth.blockstore.restorecredential

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "ClearRestoreCredentialRequestCreator")
class ClearRestoreCredentialRequest
@SafeParcelable.Constructor
constructor(
    @field:SafeParcelable.Field(getter = "getRequestBundle", id = 1)
    @param:SafeParcelable.Param(id = 1)
    val requestBundle: Bundle
) : AbstractSafeParcelable() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClearRestoreCredentialRequest> =
            ClearRestoreCredentialRequestCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ClearRestoreCredentialRequestCreator.writeToParcel(this, dest, flags)
    }
}

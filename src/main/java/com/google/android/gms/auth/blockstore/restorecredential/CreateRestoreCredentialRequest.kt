/*
 * Sends a single Bundle through a Parcel. CreateRestoreCredentialRequestCreator writes it when
 * writeToParcel is called, and CREATOR restores an instance by passing the read Bundle to the
 * annotated constructor.
 */
package com.google.android.gms.auth.blockstore.restorecredential

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "CreateRestoreCredentialRequestCreator")
class CreateRestoreCredentialRequest
@SafeParcelable.Constructor
constructor(
    @field:SafeParcelable.Field(getter = "getRequestBundle", id = 1)
    @param:SafeParcelable.Param(id = 1)
    val requestBundle: Bundle
) : AbstractSafeParcelable() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateRestoreCredentialRequest> =
            CreateRestoreCredentialRequestCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        CreateRestoreCredentialRequestCreator.writeToParcel(this, dest, flags)
    }
}

/*
 * Moves one response Bundle through a Parcel. writeToParcel delegates to
 * CreateRestoreCredentialResponseCreator, and CREATOR rebuilds the response by feeding the read
 * Bundle to the annotated constructor.
 */
package com.google.android.gms.auth.blockstore.restorecredential

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "CreateRestoreCredentialResponseCreator")
class CreateRestoreCredentialResponse
@SafeParcelable.Constructor
constructor(
    @field:SafeParcelable.Field(getter = "getResponseBundle", id = 1)
    @param:SafeParcelable.Param(id = 1)
    val responseBundle: Bundle
) : AbstractSafeParcelable() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateRestoreCredentialResponse> =
            CreateRestoreCredentialResponseCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        CreateRestoreCredentialResponseCreator.writeToParcel(this, dest, flags)
    }
}

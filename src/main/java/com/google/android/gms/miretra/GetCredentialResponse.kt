/*
 * Wraps one Credential for a Parcel. GetCredentialResponseCreator writes it in writeToParcel, and
 * CREATOR restores it through the annotated constructor, relying on Credential being Parcelable
 * with its own CREATOR.
 */
package com.google.android.gms.miretra

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "GetCredentialResponseCreator")
class GetCredentialResponse
@SafeParcelable.Constructor
constructor(
    @field:SafeParcelable.Field(getter = "getCredential", id = 1)
    @param:SafeParcelable.Param(id = 1) val credential: Credential
) : AbstractSafeParcelable() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetCredentialResponse> = GetCredentialResponseCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        GetCredentialResponseCreator.writeToParcel(this, dest, flags)
    }
}

/*
 * Carries a single PendingIntent across a Parcel. PendingGetCredentialHandleCreator writes it in
 * writeToParcel, and CREATOR rebuilds the handle through the annotated constructor.
 */
package com.google.android.gms.miretra

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "PendingGetCredentialHandleCreator")
class PendingGetCredentialHandle
@SafeParcelable.Constructor
constructor(
    @field:SafeParcelable.Field(getter = "getPendingIntent", id = 1)
    @param:SafeParcelable.Param(id = 1) val pendingIntent: PendingIntent
) : AbstractSafeParcelable() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingGetCredentialHandle> =
            PendingGetCredentialHandleCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PendingGetCredentialHandleCreator.writeToParcel(this, dest, flags)
    }
}

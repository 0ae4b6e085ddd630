/*
 * A Parcelable request with no fields. writeToParcel delegates to ClearRegistryRequestCreator, and
 * CREATOR rebuilds an instance with the empty annotated constructor.
 */
package com.google.android.gms.miretra

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

@SafeParcelable.Class(creator = "ClearRegistryRequestCreator")
class ClearRegistryRequest @SafeParcelable.Constructor constructor() : AbstractSafeParcelable() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClearRegistryRequest> = ClearRegistryRequestCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ClearRegistryRequestCreator.writeToParcel(this, dest, flags)
    }
}

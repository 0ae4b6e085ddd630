/*
 * Writes and reads a request that carries no fields, so only the object header is written. Reading
 * skips every field it meets, so a parcel written with extra fields still yields an empty request,
 * and ensureAtEnd checks that reading stopped exactly at the object's end.
 */
package com.google.android.gms.miretra;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Parcel form of {@link ClearRegistryRequest} (what the SafeParcelable processor would generate). */
public class ClearRegistryRequestCreator implements Parcelable.Creator<ClearRegistryRequest> {

  public static void writeToParcel(ClearRegistryRequest request, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // finishObjectHeader fills in the size that beginObjectHeader reserved, so the two calls must
    // pair around the fields.
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public ClearRegistryRequest createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ClearRegistryRequest();
  }

  @Override
  public ClearRegistryRequest[] newArray(int size) {
    return new ClearRegistryRequest[size];
  }
}

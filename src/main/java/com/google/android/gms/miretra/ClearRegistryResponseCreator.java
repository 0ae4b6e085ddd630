/*
 * Carries one boolean as field id 1 through a parcel. Fields are matched by id, not by position,
 * so unknown ids are skipped and a parcel without field 1 gives false.
 */
package com.google.android.gms.miretra;


import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Parcel form of {@link ClearRegistryResponse} (what the SafeParcelable processor would generate). */
public class ClearRegistryResponseCreator implements Parcelable.Creator<ClearRegistryResponse> {

  public static void writeToParcel(ClearRegistryResponse value, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeBoolean(dest, 1, value.isDeleted());
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public ClearRegistryResponse createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // The value used when field 1 is absent.
    boolean isDeleted = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          isDeleted = SafeParcelReader.readBoolean(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails when the read position does not land exactly on the object's end, so a truncated or
    // overlong object is rejected.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ClearRegistryResponse(isDeleted);
  }

  @Override
  public ClearRegistryResponse[] newArray(int size) {
    return new ClearRegistryResponse[size];
  }
}

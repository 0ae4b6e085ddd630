/*
 * Carries a credential's type string as field 1 and its data bundle as field 2 through a parcel.
 * Fields are read by id in whatever order they arrive, and unknown ids are skipped.
 */
package com.google.android.gms.miretra;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Parcel form of {@link Credential} (what the SafeParcelable processor would generate). */
public class CredentialCreator implements Parcelable.Creator<Credential> {

  public static void writeToParcel(Credential value, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // With writeNull false, a null type or bundle is left out of the parcel entirely.
    SafeParcelWriter.writeString(dest, 1, value.getType(), false);
    SafeParcelWriter.writeBundle(dest, 2, value.getData(), false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public Credential createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Each stays null unless its field is present, so a credential written with a null type reads
    // back with a null type.
    String type = null;
    Bundle data = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          type = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          data = SafeParcelReader.createBundle(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new Credential(type, data);
  }

  @Override
  public Credential[] newArray(int size) {
    return new Credential[size];
  }
}

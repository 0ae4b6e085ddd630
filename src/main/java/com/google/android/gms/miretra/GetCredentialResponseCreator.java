/*
 * Carries one nested Credential as field 1; the nested object is written in its own parcel form
 * and read back through Credential.CREATOR.
 */
package com.google.android.gms.miretra;


import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Parcel form of {@link GetCredentialResponse} (what the SafeParcelable processor would generate). */
public class GetCredentialResponseCreator implements Parcelable.Creator<GetCredentialResponse> {

  public static void writeToParcel(GetCredentialResponse value, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // The outer flags are passed on to the nested write, and a null credential is left out.
    SafeParcelWriter.writeParcelable(dest, 1, value.getCredential(), flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public GetCredentialResponse createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays null when field 1 is absent, and the response is then built with null.
    Credential credential = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          // Credential.CREATOR must read exactly what Credential writes, or the nested read fails.
          credential = SafeParcelReader.createParcelable(parcel, header, Credential.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new GetCredentialResponse(credential);
  }

  @Override
  public GetCredentialResponse[] newArray(int size) {
    return new GetCredentialResponse[size];
  }
}

/*
 * Carries one PendingIntent as field 1 through a parcel and reads it back with the platform
 * PendingIntent.CREATOR; unknown fields are skipped, and a missing field leaves the intent null.
 */
package com.google.android.gms.miretra;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Parcel form of {@link PendingGetCredentialHandle} (what the SafeParcelable processor would generate). */
public class PendingGetCredentialHandleCreator implements Parcelable.Creator<PendingGetCredentialHandle> {

  public static void writeToParcel(PendingGetCredentialHandle value, Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // The flags go on to the PendingIntent's own write; a null intent is left out because
    // writeNull is false.
    SafeParcelWriter.writeParcelable(dest, 1, value.getPendingIntent(), flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public PendingGetCredentialHandle createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails when reading did not stop exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new PendingGetCredentialHandle(pendingIntent);
  }

  @Override
  public PendingGetCredentialHandle[] newArray(int size) {
    return new PendingGetCredentialHandle[size];
  }
}

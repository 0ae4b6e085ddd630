package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import annotation.NonNull;
import annotation.Nullable2;
import common.EqualityUtil;
import parcel.SafeParcelWriter;

/**
 * The only field, a PendingIntent, may be null. getPendingIntent then returns null, so
 * hasPendingIntent is the test to make before use.
 */
@SafeParcelable.Class(creator = "SaveAccountLinkingTokenResultCreator")
public class SaveAccountLinkingTokenResult extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<SaveAccountLinkingTokenResult> CREATOR = new SaveAccountLinkingTokenResultCreator();
    @Nullable2
    @SafeParcelable.Field(getter = "getPendingIntent", id = 1)
    public final PendingIntent pendingIntent;

    @SafeParcelable.Constructor
    public SaveAccountLinkingTokenResult(@SafeParcelable.Param(id = 1) @Nullable2 PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public boolean hasPendingIntent() {
        return this.pendingIntent != null;
    }

    @Nullable2
    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (!(obj instanceof SaveAccountLinkingTokenResult)) {
            return false;
        }
        return EqualityUtil.equal(this.pendingIntent, ((SaveAccountLinkingTokenResult) obj).pendingIntent);
    }

    @Override
    public int hashCode() {
        return EqualityUtil.hash(this.pendingIntent);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Id 1 must match the Field annotation. The flags are passed on unchanged, so the
        // PendingIntent is written under the caller's parcel flags.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, getPendingIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

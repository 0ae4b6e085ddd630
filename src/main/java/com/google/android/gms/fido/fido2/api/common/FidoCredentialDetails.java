package com.google.android.gms.fido.fido2.api.common;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.fido.zzgx;

import fido.FidoCredentialDetailsCreator;

import util.EqualityUtil;
import safeparcel.SafeParcelSerializer;
import safeparcel.SafeParcelWriter;

import annotation.Nullable;
import annotation.NonNull;

@SafeParcelable.Class(creator = "FidoCredentialDetailsCreator")
public class FidoCredentialDetails extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<FidoCredentialDetails> CREATOR = new FidoCredentialDetailsCreator();

    @NonNull
    @SafeParcelable.Field(getter = "getCredentialId", id = 4, type = "byte[]")
    public final zzgx credentialId;

    @Nullable
    @SafeParcelable.Field(getter = "getUserName", id = 1)
    public final String userName;

    @Nullable
    @SafeParcelable.Field(getter = "getUserDisplayName", id = 2)
    public final String userDisplayName;

    @Nullable
    @SafeParcelable.Field(getter = "getUserId", id = 3, type = "byte[]")
    public final zzgx userId;

    @SafeParcelable.Field(getter = "getIsDiscoverable", id = 5)
    public final boolean isDiscoverable;

    @SafeParcelable.Field(getter = "getIsPaymentCredential", id = 6)
    public final boolean isPaymentCredential;

    /**
     * A parcel without field 7 yields 0 here.
     */
    @SafeParcelable.Field(defaultValue = "0", getter = "getLastUsedTime", id = 7)
    public final long lastUsedTime;

    @Nullable
    @SafeParcelable.Field(getter = "getOwningAccount", id = 8)
    public final Account owningAccount;

    @SafeParcelable.Field(getter = "getIsCryptauthSigninCredentialForAccount", id = 9)
    public final boolean isCryptauthSigninCredentialForAccount;

    /**
     * userIdBytes may be null. credentialIdBytes must not be, because its length is read
     * unconditionally.
     */
    @SafeParcelable.Constructor
    public FidoCredentialDetails(@SafeParcelable.Param(id = 1) @Nullable String userName,
                                 @SafeParcelable.Param(id = 2) @Nullable String userDisplayName,
                                 @SafeParcelable.Param(id = 3) @Nullable byte[] userIdBytes,
                                 @SafeParcelable.Param(id = 4) @NonNull byte[] credentialIdBytes,
                                 @SafeParcelable.Param(id = 5) boolean isDiscoverable,
                                 @SafeParcelable.Param(id = 6) boolean isPaymentCredential,
                                 @SafeParcelable.Param(id = 7) long lastUsedTime,
                                 @SafeParcelable.Param(id = 8) @Nullable Account owningAccount,
                                 @SafeParcelable.Param(id = 9) boolean isCryptauthCredential) {
        zzgx userIdBlob;
        // A missing user id stays null rather than becoming an empty blob, so getUserIdBytes can
        // tell the two apart.
        if (userIdBytes == null) {
            userIdBlob = null;
        } else {
            userIdBlob = zzgx.r(userIdBytes, 0, userIdBytes.length);
        }
        zzgx emptyBlob = zzgx.w;
        zzgx credentialIdBlob = zzgx.r(credentialIdBytes, 0, credentialIdBytes.length);
        this.userName = userName;
        this.userDisplayName = userDisplayName;
        this.userId = userIdBlob;
        this.credentialId = credentialIdBlob;
        this.isDiscoverable = isDiscoverable;
        this.isPaymentCredential = isPaymentCredential;
        this.lastUsedTime = lastUsedTime;
        this.owningAccount = owningAccount;
        this.isCryptauthSigninCredentialForAccount = isCryptauthCredential;
    }

    /**
     * Inverse of serialize. The bytes must come from a marshalled FidoCredentialDetails parcel.
     */
    @NonNull
    public static FidoCredentialDetails deserialize(@NonNull byte[] marshalledFidoCredentialDetails) {
        return SafeParcelSerializer.unmarshall(marshalledFidoCredentialDetails, CREATOR);
    }

    public zzgx getCredentialIdBlob() {
        return this.credentialId;
    }

    public boolean isPaymentCredential() {
        return this.isPaymentCredential;
    }

    /**
     * Never null, since the constructor always builds credentialId from a non-null array.
     */
    @NonNull
    public byte[] getCredentialIdBytes() {
        return this.credentialId.b();
    }

    public boolean isDiscoverable() {
        return this.isDiscoverable;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof FidoCredentialDetails)) {
            return false;
        }
        FidoCredentialDetails fidoCredentialDetails = (FidoCredentialDetails) obj;
        // Compares all nine fields. Keep this set in step with hashCode so equal objects hash
        // alike.
        return EqualityUtil.equal(this.userName, fidoCredentialDetails.userName) && EqualityUtil.equal(this.userDisplayName, fidoCredentialDetails.userDisplayName) && EqualityUtil.equal(this.userId, fidoCredentialDetails.userId) && EqualityUtil.equal(this.credentialId, fidoCredentialDetails.credentialId) && this.isDiscoverable == fidoCredentialDetails.isDiscoverable && this.isPaymentCredential == fidoCredentialDetails.isPaymentCredential && this.isCryptauthSigninCredentialForAccount == fidoCredentialDetails.isCryptauthSigninCredentialForAccount && this.lastUsedTime == fidoCredentialDetails.lastUsedTime && EqualityUtil.equal(this.owningAccount, fidoCredentialDetails.owningAccount);
    }

    /**
     * Same fields as equals, boxed for the varargs hash.
     */
    @Override
    public int hashCode() {
        return EqualityUtil.hash(this.userName, this.userDisplayName, this.userId, this.credentialId, Boolean.valueOf(this.isDiscoverable), Boolean.valueOf(this.isPaymentCredential), Boolean.valueOf(this.isCryptauthSigninCredentialForAccount), Long.valueOf(this.lastUsedTime), this.owningAccount);
    }

    @Nullable
    public zzgx getUserIdBlob() {
        return this.userId;
    }

    @Nullable
    public String getUserName() {
        return this.userName;
    }

    @NonNull
    public byte[] serialize() {
        return SafeParcelSerializer.marshall(this);
    }

    /**
     * Null only when the credential was built without a user id.
     */
    @Nullable
    public byte[] getUserIdBytes() {
        zzgx userIdBlob = this.userId;
        if (userIdBlob == null) {
            return null;
        }
        return userIdBlob.b();
    }

    @Nullable
    public String getUserDisplayName() {
        return this.userDisplayName;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // The returned header position must be passed to finishObjectHeader once every field is
        // written.
        int i = SafeParcelWriter.beginObjectHeader(out);
        // With writeNull false, a null value is left out of the parcel and reads back as null.
        SafeParcelWriter.writeString(out, 1, getUserName(), false);
        SafeParcelWriter.writeString(out, 2, getUserDisplayName(), false);
        SafeParcelWriter.writeByteArray(out, 3, getUserIdBytes(), false);
        SafeParcelWriter.writeByteArray(out, 4, getCredentialIdBytes(), false);
        SafeParcelWriter.writeBoolean(out, 5, isDiscoverable());
        SafeParcelWriter.writeBoolean(out, 6, isPaymentCredential());
        // Written unconditionally, so the default of 0 applies only to parcels that lack field 7.
        SafeParcelWriter.writeLong(out, 7, getLastUsedTime());
        SafeParcelWriter.writeParcelable(out, 8, this.owningAccount, flags, false);
        SafeParcelWriter.writeBoolean(out, 9, this.isCryptauthSigninCredentialForAccount);
        SafeParcelWriter.finishObjectHeader(out, i);
    }

    public long getLastUsedTime() {
        return this.lastUsedTime;
    }
}

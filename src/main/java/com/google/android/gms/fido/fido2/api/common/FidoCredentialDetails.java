/*
 * Carries the details of one FIDO credential as a SafeParcelable with final fields: user name,
 * display name, user ID, credential ID, discoverable and payment flags, last-used time, owning
 * Account and one more flag. The constructor wraps the raw ID arrays as zzaai values, and the
 * byte-array getters unwrap them with zzp, so writeToParcel sends the IDs as arrays under field
 * ids 1 to 9. serialize and deserialize carry that parcel form as a byte array and decode it
 * through CREATOR. equals and hashCode cover all nine fields.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.fido.zzaai;


import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@SafeParcelable.Class(creator = "FidoCredentialDetailsCreator")
public class FidoCredentialDetails extends AbstractSafeParcelable {

    /**
     * deserialize hands this to SafeParcelableSerializer, so it must read the same field ids that
     * writeToParcel writes.
     */
    @NonNull
    public static final Parcelable.Creator<FidoCredentialDetails> CREATOR = new zzy();

    /**
     * Held as zzaai rather than byte[]; the constructor fills it from credentialIdBytes, and
     * getCredentialIdBytes converts it back with zzp.
     */
    @NonNull
    @SafeParcelable.Field(getter = "getCredentialId", id = 4, type = "byte[]")
    public final zzaai credentialId;

    @Nullable
    @SafeParcelable.Field(getter = "getUserName", id = 1)
    public final String userName;

    @Nullable
    @SafeParcelable.Field(getter = "getUserDisplayName", id = 2)
    public final String userDisplayName;

    @Nullable
    @SafeParcelable.Field(getter = "getUserId", id = 3, type = "byte[]")
    public final zzaai userId;

    @SafeParcelable.Field(getter = "getIsDiscoverable", id = 5)
    public final boolean isDiscoverable;

    @SafeParcelable.Field(getter = "getIsPaymentCredential", id = 6)
    public final boolean isPaymentCredential;

    @SafeParcelable.Field(defaultValue = "0", getter = "getLastUsedTime", id = 7)
    public final long lastUsedTime;

    @Nullable
    @SafeParcelable.Field(getter = "getOwningAccount", id = 8)
    public final Account owningAccount;

    @SafeParcelable.Field(getter = "getIsCryptauthSigninCredentialForAccount", id = 9)
    public final boolean isCryptauthSigninCredentialForAccount;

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
        zzaai userIdBlob;
        // A null user ID stays null, so getUserIdBytes and getUserIdBlob return null for it; a
        // non-null array, even an empty one, is wrapped whole from offset 0 to its length.
        if (userIdBytes == null) {
            userIdBlob = null;
        } else {
            userIdBlob = zzaai.zzm(userIdBytes, 0, userIdBytes.length);
        }
        zzaai emptyBlob = zzaai.zza;
        // There is no null check here: a null credentialIdBytes throws NullPointerException on the
        // length read, so callers must pass an array, though it may be empty.
        zzaai credentialIdBlob = zzaai.zzm(credentialIdBytes, 0, credentialIdBytes.length);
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

    @NonNull
    public static FidoCredentialDetails deserialize(@NonNull byte[] marshalledFidoCredentialDetails) {
        // The bytes must come from serialize, serializeToBytes or the same parcel layout, since
        // CREATOR decodes them field id by field id.
        return SafeParcelableSerializer.deserializeFromBytes(marshalledFidoCredentialDetails, CREATOR);
    }

    public zzaai getCredentialIdBlob() {
        return this.credentialId;
    }

    public boolean isPaymentCredential() {
        return this.isPaymentCredential;
    }

    @NonNull
    public byte[] getCredentialIdBytes() {
        // The @NonNull holds because every completed constructor call sets credentialId.
        return this.credentialId.zzp();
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
        // All nine fields must match: the two ID values and the Account are compared through
        // Objects.equal, which uses their own equals, and the primitives with ==. Because the
        // check uses instanceof, a subclass instance can compare equal.
        return Objects.equal(this.userName, fidoCredentialDetails.userName) && Objects.equal(this.userDisplayName, fidoCredentialDetails.userDisplayName) && Objects.equal(this.userId, fidoCredentialDetails.userId) && Objects.equal(this.credentialId, fidoCredentialDetails.credentialId) && this.isDiscoverable == fidoCredentialDetails.isDiscoverable && this.isPaymentCredential == fidoCredentialDetails.isPaymentCredential && this.isCryptauthSigninCredentialForAccount == fidoCredentialDetails.isCryptauthSigninCredentialForAccount && this.lastUsedTime == fidoCredentialDetails.lastUsedTime && Objects.equal(this.owningAccount, fidoCredentialDetails.owningAccount);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects hash alike; a field
        // added to one method must be added to the other.
        return Objects.hashCode(this.userName, this.userDisplayName, this.userId, this.credentialId, Boolean.valueOf(this.isDiscoverable), Boolean.valueOf(this.isPaymentCredential), Boolean.valueOf(this.isCryptauthSigninCredentialForAccount), Long.valueOf(this.lastUsedTime), this.owningAccount);
    }

    @Nullable
    public zzaai getUserIdBlob() {
        return this.userId;
    }

    @Nullable
    public String getUserName() {
        return this.userName;
    }

    @NonNull
    public byte[] serialize() {
        return SafeParcelableSerializer.serializeToBytes(this);
    }

    @Nullable
    public byte[] getUserIdBytes() {
        // A null user ID gives null here rather than an exception; otherwise the value is
        // unwrapped with zzp.
        zzaai userIdBlob = this.userId;
        if (userIdBlob == null) {
            return null;
        }
        return userIdBlob.zzp();
    }

    @Nullable
    public String getUserDisplayName() {
        return this.userDisplayName;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // beginObjectHeader returns the header position, which finishObjectHeader needs to record
        // the object's length after all fields are written.
        int i = SafeParcelWriter.beginObjectHeader(out);
        // Ids 1 to 9 here must stay in step with the @SafeParcelable.Field ids and the
        // constructor's @Param ids, since the reader matches fields by id.
        SafeParcelWriter.writeString(out, 1, getUserName(), false);
        SafeParcelWriter.writeString(out, 2, getUserDisplayName(), false);
        SafeParcelWriter.writeByteArray(out, 3, getUserIdBytes(), false);
        SafeParcelWriter.writeByteArray(out, 4, getCredentialIdBytes(), false);
        SafeParcelWriter.writeBoolean(out, 5, isDiscoverable());
        SafeParcelWriter.writeBoolean(out, 6, isPaymentCredential());
        SafeParcelWriter.writeLong(out, 7, getLastUsedTime());
        // flags is passed on to the nested Account when it is written.
        SafeParcelWriter.writeParcelable(out, 8, this.owningAccount, flags, false);
        SafeParcelWriter.writeBoolean(out, 9, this.isCryptauthSigninCredentialForAccount);
        SafeParcelWriter.finishObjectHeader(out, i);
    }

    public long getLastUsedTime() {
        return this.lastUsedTime;
    }

    // Public names of the served library's class (this copy replaces it on the class path).
    public boolean getIsDiscoverable() {
        // Each alias below returns the same value as the method it calls, and its name matches a
        // getter name given in the field annotations.
        return isDiscoverable();
    }

    public boolean getIsPaymentCredential() {
        return isPaymentCredential();
    }

    @NonNull
    public byte[] getCredentialId() {
        return getCredentialIdBytes();
    }

    @Nullable
    public byte[] getUserId() {
        return getUserIdBytes();
    }

    @NonNull
    public zzaai getCredentialIdAsByteString() {
        return getCredentialIdBlob();
    }

    @Nullable
    public zzaai getUserIdAsByteString() {
        return getUserIdBlob();
    }

    @NonNull
    public byte[] serializeToBytes() {
        return serialize();
    }

    @NonNull
    public static FidoCredentialDetails deserializeFromBytes(@NonNull byte[] serializedBytes) {
        return deserialize(serializedBytes);
    }
}

package com.google.android.gms.auth.api.identity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

import annotation.NonNull;
import annotation.Nullable2;
import common.ButtonColorUtil;
import common.EqualityUtil;
import parcel.SafeParcelWriter;

/**
 * Final and immutable. Only id is required; each of the other eight fields may be null.
 */
@SafeParcelable.Class(creator = "SignInCredentialCreator")
@Deprecated
public final class SignInCredential extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<SignInCredential> CREATOR = new SignInCredentialCreator();
    @SafeParcelable.Field(getter = "getId", id = 1)
    public final String id;
    @Nullable2
    @SafeParcelable.Field(getter = "getDisplayName", id = 2)
    public final String displayName;
    @Nullable2
    @SafeParcelable.Field(getter = "getGivenName", id = 3)
    public final String givenName;
    @Nullable2
    @SafeParcelable.Field(getter = "getFamilyName", id = 4)
    public final String familyName;
    @Nullable2
    @SafeParcelable.Field(getter = "getProfilePictureUri", id = 5)
    public final Uri profilePictureUri;
    @Nullable2
    @SafeParcelable.Field(getter = "getPassword", id = 6)
    public final String password;
    @Nullable2
    @SafeParcelable.Field(getter = "getGoogleIdToken", id = 7)
    public final String googleIdToken;
    @Nullable2
    @SafeParcelable.Field(getter = "getPhoneNumber", id = 8)
    public final String phoneNumber;
    @Nullable2
    @SafeParcelable.Field(getter = "getPublicKeyCredential", id = 9)
    public final PublicKeyCredential publicKeyCredential;

    /**
     * Param ids pair one-to-one with the Field ids. Reordering the Java parameters is harmless as
     * long as each id stays with its value.
     */
    @SafeParcelable.Constructor
    public SignInCredential(@SafeParcelable.Param(id = 1) String id, @SafeParcelable.Param(id = 2) @Nullable2 String displayName, @SafeParcelable.Param(id = 3) @Nullable2 String givenName, @SafeParcelable.Param(id = 4) @Nullable2 String familyName, @SafeParcelable.Param(id = 5) @Nullable2 Uri profilePictureUri, @SafeParcelable.Param(id = 6) @Nullable2 String password, @SafeParcelable.Param(id = 7) @Nullable2 String googleIdToken, @SafeParcelable.Param(id = 8) @Nullable2 String phoneNumber, @SafeParcelable.Param(id = 9) @Nullable2 PublicKeyCredential publicKeyCredential) {
        // Only id goes through checkNotNull, which is what lets getId be declared non-null.
        this.id = ButtonColorUtil.checkNotNull(id);
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.googleIdToken = googleIdToken;
        this.phoneNumber = phoneNumber;
        this.publicKeyCredential = publicKeyCredential;
    }

    @Nullable2
    public String getFamilyName() {
        return this.familyName;
    }

    @Nullable2
    public String getGoogleIdToken() {
        return this.googleIdToken;
    }

    @Nullable2
    public String getDisplayName() {
        return this.displayName;
    }

    @Nullable2
    public String getGivenName() {
        return this.givenName;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (!(obj instanceof SignInCredential)) {
            return false;
        }
        SignInCredential signInCredential = (SignInCredential) obj;
        // Every field, password and googleIdToken included, takes part in equality. hashCode uses
        // the same nine fields, which keeps the two consistent.
        return EqualityUtil.equal(this.id, signInCredential.id) && EqualityUtil.equal(this.displayName, signInCredential.displayName) && EqualityUtil.equal(this.givenName, signInCredential.givenName) && EqualityUtil.equal(this.familyName, signInCredential.familyName) && EqualityUtil.equal(this.profilePictureUri, signInCredential.profilePictureUri) && EqualityUtil.equal(this.password, signInCredential.password) && EqualityUtil.equal(this.googleIdToken, signInCredential.googleIdToken) && EqualityUtil.equal(this.phoneNumber, signInCredential.phoneNumber) && EqualityUtil.equal(this.publicKeyCredential, signInCredential.publicKeyCredential);
    }

    @Override
    public int hashCode() {
        return EqualityUtil.hash(this.id, this.displayName, this.givenName, this.familyName, this.profilePictureUri, this.password, this.googleIdToken, this.phoneNumber, this.publicKeyCredential);
    }

    @NonNull
    public String getId() {
        return this.id;
    }

    @Nullable2
    public Uri getProfilePictureUri() {
        return this.profilePictureUri;
    }

    @Nullable2
    public PublicKeyCredential getPublicKeyCredential() {
        return this.publicKeyCredential;
    }

    /**
     * Deprecated, but still part of equality and still written as field 8.
     */
    @Nullable2
    @Deprecated
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Nullable2
    public String getPassword() {
        return this.password;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Ids 1 to 9 must match the Field annotations. The two Parcelable fields, the Uri and the
        // PublicKeyCredential, are nested with the caller's flags.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getId(), false);
        SafeParcelWriter.writeString(parcel, 2, getDisplayName(), false);
        SafeParcelWriter.writeString(parcel, 3, getGivenName(), false);
        SafeParcelWriter.writeString(parcel, 4, getFamilyName(), false);
        SafeParcelWriter.writeParcelable(parcel, 5, getProfilePictureUri(), flags, false);
        SafeParcelWriter.writeString(parcel, 6, getPassword(), false);
        SafeParcelWriter.writeString(parcel, 7, getGoogleIdToken(), false);
        SafeParcelWriter.writeString(parcel, 8, getPhoneNumber(), false);
        SafeParcelWriter.writeParcelable(parcel, 9, getPublicKeyCredential(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

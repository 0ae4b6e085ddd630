/*
 * Holds the immutable parcelable result of a sign-in: a required account id, plus an optional
 * display name, given name, family name, profile picture Uri, password, Google ID token, phone
 * number and FIDO2 PublicKeyCredential. Every value except the id may be null, so callers check
 * each getter. writeToParcel writes the nine values under ids 1 to 9 through their getters, and
 * equals and hashCode cover all nine fields.
 */
package com.google.android.gms.auth.api.identity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "SignInCredentialCreator")
@Deprecated
public final class SignInCredential extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<SignInCredential> CREATOR = new zbu();
    @SafeParcelable.Field(getter = "getId", id = 1)
    public final String id;
    @Nullable
    @SafeParcelable.Field(getter = "getDisplayName", id = 2)
    public final String displayName;
    @Nullable
    @SafeParcelable.Field(getter = "getGivenName", id = 3)
    public final String givenName;
    @Nullable
    @SafeParcelable.Field(getter = "getFamilyName", id = 4)
    public final String familyName;
    @Nullable
    @SafeParcelable.Field(getter = "getProfilePictureUri", id = 5)
    public final Uri profilePictureUri;
    @Nullable
    @SafeParcelable.Field(getter = "getPassword", id = 6)
    public final String password;
    @Nullable
    @SafeParcelable.Field(getter = "getGoogleIdToken", id = 7)
    public final String googleIdToken;
    @Nullable
    @SafeParcelable.Field(getter = "getPhoneNumber", id = 8)
    public final String phoneNumber;
    @Nullable
    @SafeParcelable.Field(getter = "getPublicKeyCredential", id = 9)
    public final PublicKeyCredential publicKeyCredential;

    @SafeParcelable.Constructor
    public SignInCredential(@SafeParcelable.Param(id = 1) String id, @SafeParcelable.Param(id = 2) @Nullable String displayName, @SafeParcelable.Param(id = 3) @Nullable String givenName, @SafeParcelable.Param(id = 4) @Nullable String familyName, @SafeParcelable.Param(id = 5) @Nullable Uri profilePictureUri, @SafeParcelable.Param(id = 6) @Nullable String password, @SafeParcelable.Param(id = 7) @Nullable String googleIdToken, @SafeParcelable.Param(id = 8) @Nullable String phoneNumber, @SafeParcelable.Param(id = 9) @Nullable PublicKeyCredential publicKeyCredential) {
        // Only the id is required: a null id throws a NullPointerException, while every other
        // argument is stored as given, null included.
        this.id = Preconditions.checkNotNull(id);
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.googleIdToken = googleIdToken;
        this.phoneNumber = phoneNumber;
        this.publicKeyCredential = publicKeyCredential;
    }

    @Nullable
    public String getFamilyName() {
        return this.familyName;
    }

    @Nullable
    public String getGoogleIdToken() {
        return this.googleIdToken;
    }

    @Nullable
    public String getDisplayName() {
        return this.displayName;
    }

    @Nullable
    public String getGivenName() {
        return this.givenName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SignInCredential)) {
            return false;
        }
        SignInCredential signInCredential = (SignInCredential) obj;
        // All nine fields take part and are compared with the null-safe Objects.equal, so two
        // credentials that differ only in, say, the password are not equal.
        return Objects.equal(this.id, signInCredential.id) && Objects.equal(this.displayName, signInCredential.displayName) && Objects.equal(this.givenName, signInCredential.givenName) && Objects.equal(this.familyName, signInCredential.familyName) && Objects.equal(this.profilePictureUri, signInCredential.profilePictureUri) && Objects.equal(this.password, signInCredential.password) && Objects.equal(this.googleIdToken, signInCredential.googleIdToken) && Objects.equal(this.phoneNumber, signInCredential.phoneNumber) && Objects.equal(this.publicKeyCredential, signInCredential.publicKeyCredential);
    }

    @Override
    public int hashCode() {
        // Mixes the same nine fields as equals, so equal credentials hash alike.
        return Objects.hashCode(this.id, this.displayName, this.givenName, this.familyName, this.profilePictureUri, this.password, this.googleIdToken, this.phoneNumber, this.publicKeyCredential);
    }

    @NonNull
    public String getId() {
        return this.id;
    }

    @Nullable
    public Uri getProfilePictureUri() {
        return this.profilePictureUri;
    }

    @Nullable
    public PublicKeyCredential getPublicKeyCredential() {
        return this.publicKeyCredential;
    }

    @Nullable
    @Deprecated
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Nullable
    public String getPassword() {
        return this.password;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The position returned here must be handed to finishObjectHeader once every field is
        // written, so that the object's length can be recorded.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 9 here must match the @SafeParcelable.Field ids above, or CREATOR would read
        // values into the wrong fields.
        SafeParcelWriter.writeString(parcel, 1, getId(), false);
        SafeParcelWriter.writeString(parcel, 2, getDisplayName(), false);
        SafeParcelWriter.writeString(parcel, 3, getGivenName(), false);
        SafeParcelWriter.writeString(parcel, 4, getFamilyName(), false);
        // The Uri and the PublicKeyCredential are nested as parcelables with the caller's flags;
        // optional values that are null are left out.
        SafeParcelWriter.writeParcelable(parcel, 5, getProfilePictureUri(), flags, false);
        SafeParcelWriter.writeString(parcel, 6, getPassword(), false);
        SafeParcelWriter.writeString(parcel, 7, getGoogleIdToken(), false);
        SafeParcelWriter.writeString(parcel, 8, getPhoneNumber(), false);
        SafeParcelWriter.writeParcelable(parcel, 9, getPublicKeyCredential(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

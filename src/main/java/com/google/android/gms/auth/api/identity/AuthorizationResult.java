/*
 * Carries the outcome of an authorization request: an optional server auth code, access token and
 * ID token, a required list of granted scopes, an optional account, an optional PendingIntent and
 * an optional Bundle of token-response parameters. Constructors set these values and getters
 * return them unchanged. writeToParcel serializes them under SafeParcelable ids 1 to 7, and
 * CREATOR is the Parcelable entry point for reading them back. Both hasPendingIntent and
 * hasResolution report whether a PendingIntent is present. Equality and hashing cover only the
 * first six fields.
 */
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "AuthorizationResultCreator")
public final class AuthorizationResult extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AuthorizationResult> CREATOR = new zbc();
    @SafeParcelable.Field(getter = "getServerAuthCode", id = 1)
    @Nullable
    public final String serverAuthCode;
    @SafeParcelable.Field(getter = "getAccessToken", id = 2)
    @Nullable
    public final String accessToken;
    @SafeParcelable.Field(getter = "getIdToken", id = 3)
    @Nullable
    public final String idToken;
    @SafeParcelable.Field(getter = "getGrantedScopes", id = 4)
    public final List grantedScopes;
    @SafeParcelable.Field(getter = "getPendingIntent", id = 6)
    @Nullable
    public final PendingIntent pendingIntent;
    @SafeParcelable.Field(getter = "toGoogleSignInAccount", id = 5)
    @Nullable
    public final GoogleSignInAccount googleSignInAccount;

    @SafeParcelable.Constructor
    public AuthorizationResult(@SafeParcelable.Param(id = 1) @Nullable String serverAuthCode, @SafeParcelable.Param(id = 2) @Nullable String accessToken,  @SafeParcelable.Param(id = 3) @Nullable String idToken, @SafeParcelable.Param(id = 4) @NonNull List<String> grantedScopes, @SafeParcelable.Param(id = 5) @Nullable GoogleSignInAccount googleSignInAccount,  @SafeParcelable.Param(id = 6) @Nullable PendingIntent pendingIntent) {
        this.serverAuthCode = serverAuthCode;
        this.accessToken = accessToken;
        this.idToken = idToken;
        // checkNotNull throws on a null list, so a result cannot be built without a scope list. An
        // empty list is accepted.
        this.grantedScopes = Preconditions.checkNotNull(grantedScopes);
        this.pendingIntent = pendingIntent;
        this.googleSignInAccount = googleSignInAccount;
    }

    @NonNull
    public List<String> getGrantedScopes() {
        return this.grantedScopes;
    }

    @Nullable
    public String getServerAuthCode() {
        return this.serverAuthCode;
    }

    @Nullable
    public String getAccessToken() {
        return this.accessToken;
    }

    @Nullable
    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    public boolean hasPendingIntent() {
        return this.pendingIntent != null;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The instanceof test also returns false for null, so no separate null check is needed.
        if (!(obj instanceof AuthorizationResult)) {
            return false;
        }
        AuthorizationResult authorizationResult = (AuthorizationResult) obj;
        // tokenResponseParams is not compared, so two results that differ only in that Bundle are
        // equal. This matches hashCode, which leaves it out too.
        return Objects.equal(this.serverAuthCode, authorizationResult.serverAuthCode) && Objects.equal(this.accessToken, authorizationResult.accessToken) && Objects.equal(this.idToken, authorizationResult.idToken) && Objects.equal(this.grantedScopes, authorizationResult.grantedScopes) && Objects.equal(this.pendingIntent, authorizationResult.pendingIntent) && Objects.equal(this.googleSignInAccount, authorizationResult.googleSignInAccount);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.serverAuthCode, this.accessToken, this.idToken, this.grantedScopes, this.pendingIntent, this.googleSignInAccount);
    }

    @Nullable
    public GoogleSignInAccount toGoogleSignInAccount() {
        return this.googleSignInAccount;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Each field is written under its SafeParcelable id inside an object header.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getServerAuthCode(), false);
        SafeParcelWriter.writeString(parcel, 2, getAccessToken(), false);
        SafeParcelWriter.writeString(parcel, 3, this.idToken, false);
        SafeParcelWriter.writeStringList(parcel, 4, getGrantedScopes(), false);
        // The flags argument i is passed on to nested Parcelables so they are written under the
        // same write flags.
        SafeParcelWriter.writeParcelable(parcel, 5, toGoogleSignInAccount(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 6, getPendingIntent(), i, false);
        // Field 7 is written even when the six-argument constructor built the object. In that case
        // the Bundle is null, so nothing is written for it.
        SafeParcelWriter.writeBundle(parcel, 7, getTokenResponseParams(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Field 7 of the served library's form: extra parameters of the token response. The library's
     * creator builds results through the seven-argument constructor below.
     */
    @SafeParcelable.Field(getter = "getTokenResponseParams", id = 7)
    @Nullable
    public Bundle tokenResponseParams;

    public AuthorizationResult(@Nullable String serverAuthCode, @Nullable String accessToken, @Nullable String idToken, @NonNull List<String> grantedScopes, @Nullable GoogleSignInAccount googleSignInAccount, @Nullable PendingIntent pendingIntent, @Nullable Bundle tokenResponseParams) {
        // Delegating first runs the scope null check before the Bundle is stored.
        this(serverAuthCode, accessToken, idToken, grantedScopes, googleSignInAccount, pendingIntent);
        this.tokenResponseParams = tokenResponseParams;
    }

    @Nullable
    public Bundle getTokenResponseParams() {
        return this.tokenResponseParams;
    }

    /**
     * Has the same meaning as hasPendingIntent: true exactly when a PendingIntent was supplied.
     */
    public boolean hasResolution() {
        return hasPendingIntent();
    }
}

package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

import annotation.Nullable2;
import v.wn_2;
import util.ButtonColorUtil;
import util.EqualityUtil;
import mY.w_2;

/**
 * Parcelable result of an authorization request. Every field is nullable except the granted
 * scopes, and the fields are restored through the constructor below by SafeParcelable id.
 */
@SafeParcelable.Class(creator = "AuthorizationResultCreator")
public final class AuthorizationResult extends AbstractSafeParcelable {
    @wn_2
    public static final Parcelable.Creator<AuthorizationResult> CREATOR = new AuthorizationResultCreator();
    @SafeParcelable.Field(getter = "getServerAuthCode", id = 1)
    @Nullable2
    public final String serverAuthCode;
    @SafeParcelable.Field(getter = "getAccessToken", id = 2)
    @Nullable2
    public final String accessToken;
    @SafeParcelable.Field(getter = "getIdToken", id = 3)
    @Nullable2
    public final String idToken;
    @SafeParcelable.Field(getter = "getGrantedScopes", id = 4)
    public final List grantedScopes;
    @SafeParcelable.Field(getter = "getPendingIntent", id = 6)
    @Nullable2
    public final PendingIntent pendingIntent;
    /**
     * This field has id 5 even though it is declared after id 6. Declaration order does not
     * matter: the id is what ties it to constructor parameter 5 and to the write in writeToParcel.
     */
    @SafeParcelable.Field(getter = "toGoogleSignInAccount", id = 5)
    @Nullable2
    public final GoogleSignInAccount googleSignInAccount;

    @SafeParcelable.Constructor
    public AuthorizationResult(@SafeParcelable.Param(id = 1) @Nullable2 String serverAuthCode, @SafeParcelable.Param(id = 2) @Nullable2 String accessToken,  @SafeParcelable.Param(id = 3) @Nullable2 String idToken, @SafeParcelable.Param(id = 4) @wn_2 List<String> grantedScopes, @SafeParcelable.Param(id = 5) @Nullable2 GoogleSignInAccount googleSignInAccount,  @SafeParcelable.Param(id = 6) @Nullable2 PendingIntent pendingIntent) {
        this.serverAuthCode = serverAuthCode;
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.grantedScopes = ButtonColorUtil.toList(grantedScopes);
        this.pendingIntent = pendingIntent;
        this.googleSignInAccount = googleSignInAccount;
    }

    @wn_2
    public List<String> getGrantedScopes() {
        return this.grantedScopes;
    }

    @Nullable2
    public String getServerAuthCode() {
        return this.serverAuthCode;
    }

    @Nullable2
    public String getAccessToken() {
        return this.accessToken;
    }

    @Nullable2
    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    /**
     * Returns false when no pending intent was set, so callers can check this before using
     * getPendingIntent, which may return null.
     */
    public boolean hasPendingIntent() {
        return this.pendingIntent != null;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (!(obj instanceof AuthorizationResult)) {
            return false;
        }
        AuthorizationResult authorizationResult = (AuthorizationResult) obj;
        // Compares the same six fields that hashCode hashes. A field added to one must be added to
        // the other.
        return EqualityUtil.areEqual(this.serverAuthCode, authorizationResult.serverAuthCode) && EqualityUtil.areEqual(this.accessToken, authorizationResult.accessToken) && EqualityUtil.areEqual(this.idToken, authorizationResult.idToken) && EqualityUtil.areEqual(this.grantedScopes, authorizationResult.grantedScopes) && EqualityUtil.areEqual(this.pendingIntent, authorizationResult.pendingIntent) && EqualityUtil.areEqual(this.googleSignInAccount, authorizationResult.googleSignInAccount);
    }

    @Override
    public int hashCode() {
        return EqualityUtil.hashOf(this.serverAuthCode, this.accessToken, this.idToken, this.grantedScopes, this.pendingIntent, this.googleSignInAccount);
    }

    @Nullable2
    public GoogleSignInAccount toGoogleSignInAccount() {
        return this.googleSignInAccount;
    }

    @Override
    public void writeToParcel(@wn_2 Parcel parcel, int i) {
        // Each field is written under its SafeParcelable id inside an object header.
        int header = w_2.w(parcel);
        // These ids must match the @Field and @Param ids. A mismatch would feed values into the
        // wrong constructor arguments when the parcel is read back.
        w_2.L(parcel, 1, getServerAuthCode(), false);
        w_2.L(parcel, 2, getAccessToken(), false);
        w_2.L(parcel, 3, this.idToken, false);
        w_2.ww(parcel, 4, getGrantedScopes(), false);
        // The parcelable fields pass the caller's write flags through.
        w_2.H(parcel, 5, toGoogleSignInAccount(), i, false);
        w_2.H(parcel, 6, getPendingIntent(), i, false);
        w_2.z(parcel, header);
    }
}

package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import annotation.NonNull;
import annotation.Nullable2;
import common.ButtonColorUtil;
import common.EqualityUtil;
import parcel.SafeParcelWriter;

/**
 * Immutable request sent across processes. Each field id must stay unique and unchanged, because
 * the creator and writeToParcel match values by id rather than by position.
 */
@SafeParcelable.Class(creator = "GetSignInIntentRequestCreator")
@Deprecated
public class GetSignInIntentRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<GetSignInIntentRequest> CREATOR = new GetSignInIntentRequestCreator();
    @SafeParcelable.Field(getter = "getServerClientId", id = 1)
    public final String serverClientId;
    @Nullable2
    @SafeParcelable.Field(getter = "getHostedDomainFilter", id = 2)
    public final String hostedDomainFilter;
    @Nullable2
    @SafeParcelable.Field(getter = "getSessionId", id = 3)
    public final String sessionId;
    @Nullable2
    @SafeParcelable.Field(getter = "getNonce", id = 4)
    public final String nonce;
    @SafeParcelable.Field(getter = "requestVerifiedPhoneNumber", id = 5)
    public final boolean verifiedPhoneNumber;
    @SafeParcelable.Field(getter = "getTheme", id = 6)
    public final int theme;

    /**
     * Parameter ids mirror the field ids. serverClientId is the only required value and goes
     * through checkNotNull; the three strings after it may be null.
     */
    @SafeParcelable.Constructor
    public GetSignInIntentRequest(@SafeParcelable.Param(id = 1) String serverClientId, @SafeParcelable.Param(id = 2) @Nullable2 String hostedDomainFilter, @SafeParcelable.Param(id = 3) @Nullable2 String sessionId, @SafeParcelable.Param(id = 4) @Nullable2 String nonce, @SafeParcelable.Param(id = 5) boolean verifiedPhoneNumber, @SafeParcelable.Param(id = 6) int theme) {
        ButtonColorUtil.checkNotNull(serverClientId);
        this.serverClientId = serverClientId;
        this.hostedDomainFilter = hostedDomainFilter;
        this.sessionId = sessionId;
        this.nonce = nonce;
        this.verifiedPhoneNumber = verifiedPhoneNumber;
        this.theme = theme;
    }

    @NonNull
    public static GetSignInIntentRequestBuilder builder() {
        return new GetSignInIntentRequestBuilder();
    }

    @NonNull
    public static GetSignInIntentRequestBuilder toBuilder(@NonNull GetSignInIntentRequest getSignInIntentRequest) {
        ButtonColorUtil.checkNotNull(getSignInIntentRequest);
        GetSignInIntentRequestBuilder builder = builder();
        builder.setServerClientId(getSignInIntentRequest.getServerClientId());
        builder.setNonce(getSignInIntentRequest.getNonce());
        builder.setHostedDomainFilter(getSignInIntentRequest.getHostedDomainFilter());
        builder.setVerifiedPhoneNumber(getSignInIntentRequest.verifiedPhoneNumber);
        builder.setTheme(getSignInIntentRequest.theme);
        // Skipping the setter for a null session id leaves the builder's field at its default
        // null, so the copy comes out the same either way.
        if (getSignInIntentRequest.sessionId != null) {
            builder.setSessionId(getSignInIntentRequest.sessionId);
        }
        return builder;
    }

    @Nullable2
    public String getHostedDomainFilter() {
        return this.hostedDomainFilter;
    }

    @NonNull
    public String getServerClientId() {
        return this.serverClientId;
    }

    @Nullable2
    public String getNonce() {
        return this.nonce;
    }

    @Deprecated
    public boolean requestVerifiedPhoneNumber() {
        return this.verifiedPhoneNumber;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (!(obj instanceof GetSignInIntentRequest)) {
            return false;
        }
        GetSignInIntentRequest getSignInIntentRequest = (GetSignInIntentRequest) obj;
        return EqualityUtil.equal(this.serverClientId, getSignInIntentRequest.serverClientId) && EqualityUtil.equal(this.nonce, getSignInIntentRequest.nonce) && EqualityUtil.equal(this.hostedDomainFilter, getSignInIntentRequest.hostedDomainFilter) && EqualityUtil.equal(this.verifiedPhoneNumber, getSignInIntentRequest.verifiedPhoneNumber) && this.theme == getSignInIntentRequest.theme;
    }

    @Override
    public int hashCode() {
        return EqualityUtil.hash(this.serverClientId, this.hostedDomainFilter, this.nonce, this.verifiedPhoneNumber, this.theme);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The position returned here must reach finishObjectHeader after the last field is
        // written. Ids 1 to 6 must match the Field annotations above.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getServerClientId(), false);
        SafeParcelWriter.writeString(parcel, 2, getHostedDomainFilter(), false);
        SafeParcelWriter.writeString(parcel, 3, this.sessionId, false);
        SafeParcelWriter.writeString(parcel, 4, getNonce(), false);
        SafeParcelWriter.writeBoolean(parcel, 5, requestVerifiedPhoneNumber());
        SafeParcelWriter.writeInt(parcel, 6, this.theme);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * build runs no checks of its own, so an unset serverClientId reaches the constructor's
     * checkNotNull as null.
     */
    public static final class GetSignInIntentRequestBuilder {
        /**
         * If left unset, verifiedPhoneNumber builds as false and theme as 0, the Java field
         * defaults.
         */
        public boolean verifiedPhoneNumber;
        @Nullable2
        public String sessionId;
        @Nullable2
        public String nonce;
        public int theme;
        public String serverClientId;
        @Nullable2
        public String hostedDomainFilter;

        @NonNull
        public final GetSignInIntentRequestBuilder setSessionId(@Nullable2 String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        @NonNull
        public final GetSignInIntentRequestBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        @NonNull
        public GetSignInIntentRequest build() {
            return new GetSignInIntentRequest(this.serverClientId, this.hostedDomainFilter, this.sessionId, this.nonce, this.verifiedPhoneNumber, this.theme);
        }

        @NonNull
        public GetSignInIntentRequestBuilder setServerClientId(@NonNull String serverClientId) {
            ButtonColorUtil.checkNotNull(serverClientId);
            this.serverClientId = serverClientId;
            return this;
        }

        @NonNull
        public GetSignInIntentRequestBuilder setNonce(@Nullable2 String nonce) {
            this.nonce = nonce;
            return this;
        }

        @Deprecated
        @NonNull
        public GetSignInIntentRequestBuilder setVerifiedPhoneNumber(boolean verifiedPhoneNumber) {
            this.verifiedPhoneNumber = verifiedPhoneNumber;
            return this;
        }

        @NonNull
        public GetSignInIntentRequestBuilder setHostedDomainFilter(@Nullable2 String hostedDomainFilter) {
            this.hostedDomainFilter = hostedDomainFilter;
            return this;
        }
    }

}

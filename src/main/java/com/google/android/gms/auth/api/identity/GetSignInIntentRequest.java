/*
 * Carries the parameters of a sign-in intent request as a parcelable value: a required server
 * client id, an optional hosted-domain filter, session id and nonce, a verified-phone-number flag,
 * a theme int and an optional options list. Instances come from the constructors or from a
 * Builder, whose build() calls the seven-argument constructor. toBuilder copies an existing
 * request back into a Builder for editing. writeToParcel emits the fields under ids 1 to 7, which
 * must match the ids declared on the fields and constructor parameters for CREATOR to read them
 * back. equals and hashCode look at only five fields, leaving sessionId and options out.
 */
package com.google.android.gms.auth.api.identity;

import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "GetSignInIntentRequestCreator")
@Deprecated
public class GetSignInIntentRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<GetSignInIntentRequest> CREATOR = new zbk();
    @SafeParcelable.Field(getter = "getServerClientId", id = 1)
    public final String serverClientId;
    @Nullable
    @SafeParcelable.Field(getter = "getHostedDomainFilter", id = 2)
    public final String hostedDomainFilter;
    @Nullable
    @SafeParcelable.Field(getter = "getSessionId", id = 3)
    public final String sessionId;
    @Nullable
    @SafeParcelable.Field(getter = "getNonce", id = 4)
    public final String nonce;
    @SafeParcelable.Field(getter = "requestVerifiedPhoneNumber", id = 5)
    public final boolean verifiedPhoneNumber;
    @SafeParcelable.Field(getter = "getTheme", id = 6)
    public final int theme;

    @SafeParcelable.Constructor
    public GetSignInIntentRequest(@SafeParcelable.Param(id = 1) String serverClientId, @SafeParcelable.Param(id = 2) @Nullable String hostedDomainFilter, @SafeParcelable.Param(id = 3) @Nullable String sessionId, @SafeParcelable.Param(id = 4) @Nullable String nonce, @SafeParcelable.Param(id = 5) boolean verifiedPhoneNumber, @SafeParcelable.Param(id = 6) int theme) {
        // A null serverClientId is rejected with a NullPointerException, so every instance has
        // one, including those made by Builder.build or the seven-argument constructor.
        Preconditions.checkNotNull(serverClientId);
        this.serverClientId = serverClientId;
        this.hostedDomainFilter = hostedDomainFilter;
        this.sessionId = sessionId;
        this.nonce = nonce;
        this.verifiedPhoneNumber = verifiedPhoneNumber;
        this.theme = theme;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    public static Builder toBuilder(@NonNull GetSignInIntentRequest getSignInIntentRequest) {
        Preconditions.checkNotNull(getSignInIntentRequest);
        Builder builder = builder();
        builder.setServerClientId(getSignInIntentRequest.getServerClientId());
        builder.setNonce(getSignInIntentRequest.getNonce());
        builder.setHostedDomainFilter(getSignInIntentRequest.getHostedDomainFilter());
        builder.setVerifiedPhoneNumber(getSignInIntentRequest.verifiedPhoneNumber);
        builder.setTheme(getSignInIntentRequest.theme);
        // The options list is carried over as well, so a round trip through toBuilder and build
        // keeps field 7.
        builder.zbc(getSignInIntentRequest.options);
        // A null sessionId is skipped; the fresh builder's field is already null, so the copy
        // matches in either case.
        if (getSignInIntentRequest.sessionId != null) {
            builder.setSessionId(getSignInIntentRequest.sessionId);
        }
        return builder;
    }

    @Nullable
    public String getHostedDomainFilter() {
        return this.hostedDomainFilter;
    }

    @NonNull
    public String getServerClientId() {
        return this.serverClientId;
    }

    @Nullable
    public String getNonce() {
        return this.nonce;
    }

    @Deprecated
    public boolean requestVerifiedPhoneNumber() {
        return this.verifiedPhoneNumber;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof GetSignInIntentRequest)) {
            return false;
        }
        GetSignInIntentRequest getSignInIntentRequest = (GetSignInIntentRequest) obj;
        // sessionId and options are not compared, so two requests that differ only in those are
        // equal; hashCode mixes the same five fields, so equal objects still hash alike.
        return Objects.equal(this.serverClientId, getSignInIntentRequest.serverClientId) && Objects.equal(this.nonce, getSignInIntentRequest.nonce) && Objects.equal(this.hostedDomainFilter, getSignInIntentRequest.hostedDomainFilter) && Objects.equal(this.verifiedPhoneNumber, getSignInIntentRequest.verifiedPhoneNumber) && this.theme == getSignInIntentRequest.theme;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.serverClientId, this.hostedDomainFilter, this.nonce, this.verifiedPhoneNumber, this.theme);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The header position returned here must be passed to finishObjectHeader after the last
        // field so that the object's length can be filled in.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null string is left out of the parcel rather than
        // written as a null marker, so absent optional fields take no space.
        SafeParcelWriter.writeString(parcel, 1, getServerClientId(), false);
        SafeParcelWriter.writeString(parcel, 2, getHostedDomainFilter(), false);
        SafeParcelWriter.writeString(parcel, 3, this.sessionId, false);
        SafeParcelWriter.writeString(parcel, 4, getNonce(), false);
        SafeParcelWriter.writeBoolean(parcel, 5, requestVerifiedPhoneNumber());
        SafeParcelWriter.writeInt(parcel, 6, this.theme);
        // Field 7 is written last, and a null options list is omitted in the same way.
        SafeParcelWriter.writeTypedList(parcel, 7, this.options, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Mutable holder for the request fields; any field not set keeps its Java default (null,
     * false, or theme 0).
     */
    public static final class Builder {
        public boolean verifiedPhoneNumber;
        @Nullable
        public String sessionId;
        @Nullable
        public String nonce;
        public int theme;
        public String serverClientId;
        @Nullable
        public String hostedDomainFilter;
        @Nullable
        public List options;

        @NonNull
        public final Builder setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        @NonNull
        public final Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        @NonNull
        public GetSignInIntentRequest build() {
            // Throws a NullPointerException if setServerClientId was never called, because the
            // constructor checks serverClientId; every other field may stay unset.
            return new GetSignInIntentRequest(this.serverClientId, this.hostedDomainFilter, this.sessionId, this.nonce, this.verifiedPhoneNumber, this.theme, this.options);
        }

        @NonNull
        public Builder setServerClientId(@NonNull String serverClientId) {
            // Null is rejected here at once instead of only when build() runs.
            Preconditions.checkNotNull(serverClientId);
            this.serverClientId = serverClientId;
            return this;
        }

        @NonNull
        public Builder setNonce(@Nullable String nonce) {
            this.nonce = nonce;
            return this;
        }

        @Deprecated
        @NonNull
        public Builder setVerifiedPhoneNumber(boolean verifiedPhoneNumber) {
            this.verifiedPhoneNumber = verifiedPhoneNumber;
            return this;
        }

        @NonNull
        public Builder setHostedDomainFilter(@Nullable String hostedDomainFilter) {
            this.hostedDomainFilter = hostedDomainFilter;
            return this;
        }

        // Names under which the served library's builder is used (this class replaces it).
        @NonNull
        public Builder filterByHostedDomain(@Nullable String hostedDomainFilter) {
            return setHostedDomainFilter(hostedDomainFilter);
        }

        @NonNull
        public Builder setRequestVerifiedPhoneNumber(boolean requestVerifiedPhoneNumber) {
            return setVerifiedPhoneNumber(requestVerifiedPhoneNumber);
        }

        @NonNull
        public final Builder zba(@Nullable String sessionId) {
            return setSessionId(sessionId);
        }

        @NonNull
        public final Builder zbb(int theme) {
            return setTheme(theme);
        }

        @NonNull
        public final Builder zbc(@Nullable List options) {
            // The list reference is stored as given, and build() passes it on as is.
            this.options = options;
            return this;
        }
    }

    /**
     * Field 7 of the served library's form (a list of the library's internal option parcels). The
     * library's creator and builder pass it through the seven-argument constructor below.
     */
    @SafeParcelable.Field(id = 7)
    @Nullable
    public List options;

    public GetSignInIntentRequest(String serverClientId, @Nullable String hostedDomainFilter, @Nullable String sessionId, @Nullable String nonce, boolean verifiedPhoneNumber, int theme, @Nullable List options) {
        // Delegating first applies the serverClientId null check; options is assigned afterwards
        // because the six-argument constructor leaves it null.
        this(serverClientId, hostedDomainFilter, sessionId, nonce, verifiedPhoneNumber, theme);
        this.options = options;
    }

    // Name under which the Play-services library copies a request into a builder.
    @NonNull
    public static Builder zba(@NonNull GetSignInIntentRequest getSignInIntentRequest) {
        return toBuilder(getSignInIntentRequest);
    }
}

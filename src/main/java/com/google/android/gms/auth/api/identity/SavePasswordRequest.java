/*
 * Builds a parcelable request to save a password credential from a required SignInPassword, an
 * optional session id and a theme int, written as fields 1 to 3. A Builder gathers the values, and
 * build() passes them to the constructor, which enforces a non-null SignInPassword. toBuilder
 * copies a request back into a Builder for editing. equals compares all three fields, while
 * hashCode mixes only the password and the session id.
 */
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "SavePasswordRequestCreator")
@Deprecated
public class SavePasswordRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<SavePasswordRequest> CREATOR = new zbs();
    @SafeParcelable.Field(getter = "getSignInPassword", id = 1)
    public final SignInPassword signInPassword;
    @Nullable
    @SafeParcelable.Field(getter = "getSessionId", id = 2)
    public final String sessionId;
    @SafeParcelable.Field(getter = "getTheme", id = 3)
    public final int theme;

    @SafeParcelable.Constructor
    public SavePasswordRequest(@SafeParcelable.Param(id = 1) SignInPassword signInPassword, @SafeParcelable.Param(id = 2) @Nullable String sessionId, @SafeParcelable.Param(id = 3) int theme) {
        // Throws a NullPointerException for a null SignInPassword, which is the only required
        // field.
        this.signInPassword = Preconditions.checkNotNull(signInPassword);
        this.sessionId = sessionId;
        this.theme = theme;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    public static Builder toBuilder(@NonNull SavePasswordRequest savePasswordRequest) {
        Preconditions.checkNotNull(savePasswordRequest);
        Builder builder = builder();
        builder.setSignInPassword(savePasswordRequest.getSignInPassword());
        builder.setTheme(savePasswordRequest.theme);
        // Only a non-null sessionId is copied, since setSessionId is declared @NonNull and the new
        // builder already holds null.
        if (savePasswordRequest.sessionId != null) {
            builder.setSessionId(savePasswordRequest.sessionId);
        }
        return builder;
    }

    @NonNull
    public SignInPassword getSignInPassword() {
        return this.signInPassword;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SavePasswordRequest)) {
            return false;
        }
        SavePasswordRequest savePasswordRequest = (SavePasswordRequest) obj;
        return Objects.equal(this.signInPassword, savePasswordRequest.signInPassword) && Objects.equal(this.sessionId, savePasswordRequest.sessionId) && this.theme == savePasswordRequest.theme;
    }

    @Override
    public int hashCode() {
        // theme is left out of the hash, so requests that differ only in theme share a hash but
        // stay unequal, which the equals and hashCode contract allows.
        return Objects.hashCode(this.signInPassword, this.sessionId);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Nests the SignInPassword parcelable under id 1 and forwards the caller's flags.
        SafeParcelWriter.writeParcelable(parcel, 1, getSignInPassword(), flags, false);
        SafeParcelWriter.writeString(parcel, 2, this.sessionId, false);
        SafeParcelWriter.writeInt(parcel, 3, this.theme);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Deprecated
    public static final class Builder {
        public int theme;
        public SignInPassword signInPassword;
        @Nullable
        public String sessionId;

        @NonNull
        public final Builder setSessionId(@NonNull String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        @NonNull
        public final Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        @NonNull
        public SavePasswordRequest build() {
            return new SavePasswordRequest(this.signInPassword, this.sessionId, this.theme);
        }

        @NonNull
        public Builder setSignInPassword(@NonNull SignInPassword signInPassword) {
            // No null check is made here; a null value is rejected only when build() reaches the
            // constructor.
            this.signInPassword = signInPassword;
            return this;
        }

        // Names under which the Play-services library drives the builder.
        @NonNull
        public final Builder zba(int theme) {
            return setTheme(theme);
        }

        @NonNull
        public final Builder zbb(@NonNull String sessionId) {
            return setSessionId(sessionId);
        }
    }

    // Name under which the Play-services library copies a request into a builder.
    @NonNull
    public static Builder zba(@NonNull SavePasswordRequest savePasswordRequest) {
        return toBuilder(savePasswordRequest);
    }
}

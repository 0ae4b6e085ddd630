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

@SafeParcelable.Class(creator = "SavePasswordRequestCreator")
@Deprecated
public class SavePasswordRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<SavePasswordRequest> CREATOR = new SavePasswordRequestCreator();
    @SafeParcelable.Field(getter = "getSignInPassword", id = 1)
    public final SignInPassword signInPassword;
    @Nullable2
    @SafeParcelable.Field(getter = "getSessionId", id = 2)
    public final String sessionId;
    @SafeParcelable.Field(getter = "getTheme", id = 3)
    public final int theme;

    /**
     * signInPassword is required and goes through checkNotNull. sessionId may be null, and theme
     * may be any int.
     */
    @SafeParcelable.Constructor
    public SavePasswordRequest(@SafeParcelable.Param(id = 1) SignInPassword signInPassword, @SafeParcelable.Param(id = 2) @Nullable2 String sessionId, @SafeParcelable.Param(id = 3) int theme) {
        this.signInPassword = ButtonColorUtil.checkNotNull(signInPassword);
        this.sessionId = sessionId;
        this.theme = theme;
    }

    @NonNull
    public static SavePasswordRequestBuilder builder() {
        return new SavePasswordRequestBuilder();
    }

    @NonNull
    public static SavePasswordRequestBuilder toBuilder(@NonNull SavePasswordRequest savePasswordRequest) {
        ButtonColorUtil.checkNotNull(savePasswordRequest);
        SavePasswordRequestBuilder builder = builder();
        builder.setSignInPassword(savePasswordRequest.getSignInPassword());
        builder.setTheme(savePasswordRequest.theme);
        // A null session id keeps the builder's default null, so the copy is the same either way.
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
    public boolean equals(@Nullable2 Object obj) {
        if (!(obj instanceof SavePasswordRequest)) {
            return false;
        }
        SavePasswordRequest savePasswordRequest = (SavePasswordRequest) obj;
        return EqualityUtil.equal(this.signInPassword, savePasswordRequest.signInPassword) && EqualityUtil.equal(this.sessionId, savePasswordRequest.sessionId) && this.theme == savePasswordRequest.theme;
    }

    @Override
    public int hashCode() {
        // theme is left out of the hash but checked in equals. Equal requests still hash alike;
        // requests that differ only in theme simply share a hash code.
        return EqualityUtil.hash(this.signInPassword, this.sessionId);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Ids 1 to 3 must match the Field annotations. The SignInPassword is nested through its
        // own parcelling with the same flags.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, getSignInPassword(), flags, false);
        SafeParcelWriter.writeString(parcel, 2, this.sessionId, false);
        SafeParcelWriter.writeInt(parcel, 3, this.theme);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Deprecated
    public static final class SavePasswordRequestBuilder {
        public int theme;
        public SignInPassword signInPassword;
        @Nullable2
        public String sessionId;

        @NonNull
        public final SavePasswordRequestBuilder setSessionId(@NonNull String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        @NonNull
        public final SavePasswordRequestBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        @NonNull
        public SavePasswordRequest build() {
            return new SavePasswordRequest(this.signInPassword, this.sessionId, this.theme);
        }

        @NonNull
        public SavePasswordRequestBuilder setSignInPassword(@NonNull SignInPassword signInPassword) {
            this.signInPassword = signInPassword;
            return this;
        }
    }

}

/*
 * Holds the outcome of a failed request: an ErrorCode, an optional message and an int internal
 * code. The annotated constructor turns the int it receives into an ErrorCode and rejects codes
 * that ErrorCode.toErrorCode does not accept, so a parcel or byte array holding such a code fails
 * while being read. writeToParcel writes the code back as its int through getErrorCodeAsInt, which
 * lets deserialize rebuild an equal object. toJson and toString show only the code and the
 * message, and getClientDataJSON always throws, because an error carries no client data.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;


import com.google.android.gms.common.internal.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@SafeParcelable.Class(creator = "AuthenticatorErrorResponseCreator")
@SafeParcelable.Reserved({1})
public class AuthenticatorErrorResponse extends AuthenticatorResponse {

    @SafeParcelable.Field(getter = "getErrorCodeAsInt", id = 2, type = "int")
    @NonNull
    public final ErrorCode errorCode;

    // May be null; toJson and toString then leave it out.
    @SafeParcelable.Field(getter = "getErrorMessage", id = 3)
    @Nullable
    public final String errorMessage;

    // The annotation gives 0 as the value when id 4 is absent; this code is part of the parcel,
    // equals and hashCode but not of toJson or toString.
    @SafeParcelable.Field(defaultValue = "0", getter = "getInternalErrorCode", id = 4, type = "int")
    public final int internalErrorCode;

    // Used by deserialize to rebuild an instance from bytes that serializeToBytes produced.
    @NonNull
    public static final Parcelable.Creator<AuthenticatorErrorResponse> CREATOR = new zzl();

    @SafeParcelable.Constructor
    public AuthenticatorErrorResponse(
            @SafeParcelable.Param(id = 2) int errorCode,
            @SafeParcelable.Param(id = 3) @Nullable String errorMessage,
            @SafeParcelable.Param(id = 4) int internalErrorCode) {
        // The checked UnsupportedErrorCodeException is rewrapped as IllegalArgumentException, so
        // an int code that toErrorCode rejects fails construction.
        try {
            this.errorCode = ErrorCode.toErrorCode(errorCode);
        } catch (ErrorCode.UnsupportedErrorCodeException e) {
            throw new IllegalArgumentException(e);
        }
        this.errorMessage = errorMessage;
        this.internalErrorCode = internalErrorCode;
    }

    @NonNull
    public static AuthenticatorErrorResponse deserialize(@NonNull byte[] serializedAuthenticatorResponse) {
        return SafeParcelableSerializer.deserializeFromBytes(serializedAuthenticatorResponse, CREATOR);
    }

    @Override
    @NonNull
    public byte[] serializeToBytes() {
        return SafeParcelableSerializer.serializeToBytes(this);
    }

    @NonNull
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    @NonNull
    public byte[] getClientDataJSON() {
        // Always throws, so code holding an AuthenticatorResponse must know the kind before asking
        // for client data.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (!(other instanceof AuthenticatorErrorResponse)) {
            return false;
        }

        AuthenticatorErrorResponse that = (AuthenticatorErrorResponse) other;
        // Compares all three fields; the int internal codes are boxed for Objects.equal.
        return Objects.equal(this.errorCode, that.errorCode) &&
                Objects.equal(this.errorMessage, that.errorMessage) &&
                Objects.equal(this.internalErrorCode, that.internalErrorCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.errorCode, this.errorMessage, this.internalErrorCode);
    }

    /**
     * Returns a JSON encoding of this response.
     */
    @NonNull
    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            // The code is written as its int from getCode, not as the enum name.
            json.put("code", this.errorCode.getCode());
            if (errorMessage != null) {
                json.put("message", errorMessage);
            }
            return json;
        } catch (JSONException e) {
            throw new RuntimeException("Error encoding AuthenticatorErrorResponse to JSON object", e);
        }
    }

    @Override
    @NonNull
    public String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("errorCode", this.errorCode.getCode());
        if (errorMessage != null) {
            helper.add("errorMessage", this.errorMessage);
        }
        return helper.toString();
    }

    // Used by writeToParcel for id 2; on reading, the constructor turns the int back into the same
    // ErrorCode through toErrorCode.
    public int getErrorCodeAsInt() {
        return errorCode.getCode();
    }

    @Nullable
    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int _start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, getErrorCodeAsInt());
        SafeParcelWriter.writeString(dest, 3, getErrorMessage(), false);
        SafeParcelWriter.writeInt(dest, 4, this.internalErrorCode);
        SafeParcelWriter.finishObjectHeader(dest, _start);
    }

    // Name under which the Play-services library reaches this class (this copy replaces the library's).
    @NonNull
    public final JSONObject zza() {
        return toJson();
    }

    // Another name for deserialize with the same result.
    @NonNull
    public static AuthenticatorErrorResponse deserializeFromBytes(@NonNull byte[] serializedAuthenticatorResponse) {
        return deserialize(serializedAuthenticatorResponse);
    }
}

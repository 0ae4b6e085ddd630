package com.google.android.gms.fido.u2f.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;


import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.annotation.Keep;

/**
 * {@code ErrorResponseData} contains an ErrorCode indicating the result
 * of a failed request, and optionally an error message.
 */
@Deprecated
@SafeParcelable.Reserved(1)
@SafeParcelable.Class(creator = "ErrorResponseDataCreator")
public class ErrorResponseData extends ResponseData {

  /** JSON key for error code parameter. */
  @NonNull
  @Keep
  public static final String l = "errorCode";

  /** JSON key for error message parameter. */
  @NonNull
  @Keep
  public static final String m = "errorMessage";

  /**
   * Kept as an enum in memory but parceled as an int through getErrorCodeAsInt; the parcel
   * constructor turns the int back into an ErrorCode.
   */
  @SafeParcelable.Field(getter = "getErrorCodeAsInt", id = 2, type = "int")
  public final ErrorCode w;

  @SafeParcelable.Field(getter = "getErrorMessage", id = 3)
  public final String z;

  /** Constructs an ErrorResponseData from an ErrorCode. */
  public ErrorResponseData(@NonNull ErrorCode errorCode) {
    this.w = Preconditions.checkNotNull(errorCode);
    this.z = null;
  }

  /** Constructs an ErrorResponseData from an ErrorCode and a related message. */
  public ErrorResponseData(@NonNull ErrorCode errorCode, @NonNull String message) {
    this.w = Preconditions.checkNotNull(errorCode);
    this.z = message;
  }

  /** Returns the error code. */
  @NonNull
  public ErrorCode T() {
    return w;
  }

  /** Returns the error message. */
  @NonNull
  public String getErrorMessage() {
    return z;
  }

  /**
   * Returns this Response Data as a JSON object. The error message is only included if present.
   */
  @Override
  @NonNull
  public final JSONObject toJsonObject() {
    JSONObject json = new JSONObject();
    try {
      json.put(l, w.getCode());
      // The message key is left out when there is no message, so the JSON then holds only the
      // error code.
      if (z != null) {
        json.put(m, z);
      }
    } catch (JSONException e) {
      // Both keys are non-null constants, so put is not expected to throw here; the checked
      // exception is rethrown unchecked so X needs no throws clause.
      throw new RuntimeException(e);
    }
    return json;
  }

  @NonNull
  public static final Parcelable.Creator<ErrorResponseData> CREATOR = new zzd();

  @SafeParcelable.Constructor
  public ErrorResponseData(
      @SafeParcelable.Param(id = 2) int errorCodeInt, @SafeParcelable.Param(id = 3) String msg) {
    // Field 2 arrives as an int because it is declared with type "int", so it is converted back
    // here.
    this.w = ErrorCode.toErrorCode(errorCodeInt);
    this.z = msg;
  }

  public int getErrorCodeAsInt() {
    return w.getCode();
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (!(other instanceof ErrorResponseData)) {
      return false;
    }
    ErrorResponseData o = (ErrorResponseData) other;
    // Two responses with the same code but different messages are unequal; hashCode uses the same
    // two fields, keeping it consistent with equals.
    return Objects.equal(this.w, o.w)
        && Objects.equal(this.z, o.z);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(w, z);
  }

  @Override
  @NonNull
  public String toString() {
    Objects.ToStringHelper builder = Objects.toStringHelper(this);
    builder.add("errorCode", w.getCode());
    // Matches X: the message appears only when present.
    if (z != null) {
      builder.add("errorMessage", z);
    }
    return builder.toString();
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 2, getErrorCodeAsInt());
    SafeParcelWriter.writeString(dest, 3, getErrorMessage(), false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  // Public names of the served library's class (this copy replaces it on the class path).
  @NonNull
  public static final String JSON_ERROR_CODE = l;
  @NonNull
  public static final String JSON_ERROR_MESSAGE = m;

  @NonNull
  public ErrorCode getErrorCode() {
    return T();
  }
}

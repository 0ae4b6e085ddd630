package com.google.android.gms.fido.u2f.api.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;


import java.util.Arrays;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.NonNull;

/**
 * A Register request from an RP.
 * A RegisterRequest holds the fields that are sent as part of the challenge portion of a
 * Register Request message in the U2F protocol.
 *
 */
@Deprecated
@SafeParcelable.Class(creator = "RegisterRequestCreator")
public class RegisterRequest extends AbstractSafeParcelable {

  /**
   * The fixed length of the challenge value for V1 requests.
   */
  public static final int f = 65;
  /**
   * Creates a RegisterRequest by decoding a JSON-encoded object.
   *
   * @param json a JSON-encoded object containing a valid RegisterRequest object.
   * @throws JSONException if a required key is missing, a value has the wrong type or is invalid.
   */
  @NonNull
  public static RegisterRequest zo(@NonNull JSONObject json) throws JSONException {
    String versionString = null;
    // A missing version key leaves versionString null instead of failing, as getString would.
    if (json.has("version")) {
      versionString = json.getString("version");
    }
    ProtocolVersion protocolVersion;
    try {
      protocolVersion = ProtocolVersion.fromString(versionString);
    } catch (ProtocolVersion.UnsupportedProtocolException e) {
      // Rethrown as JSONException so callers only deal with the exception zo declares.
      throw new JSONException(e.toString());
    }
    // The challenge key is required; getString throws JSONException when it is absent.
    String encodedChallenge = json.getString("challenge");
    byte[] challengeValue;
    try {
      // Reads the URL-safe alphabet that lX writes, so lX output can be parsed here.
      challengeValue = Base64.decode(encodedChallenge, Base64.URL_SAFE);
    } catch (IllegalArgumentException e) {
      throw new JSONException(e.toString());
    }
    String appId = null;
    // appId is optional and stays null when absent.
    if (json.has("appId")) {
      appId = json.getString("appId");
    }
    try {
      return new RegisterRequest(protocolVersion, challengeValue, appId);
    } catch (IllegalArgumentException iae) {
      String message = iae.getMessage();
      throw new JSONException(message);
    }
  }

  @SafeParcelable.Field(getter = "getProtocolVersionAsString", id = 2, type = "java.lang.String")
  public final ProtocolVersion z;

  @SafeParcelable.Field(getter = "getChallengeValue", id = 3)
  public final byte[] l;

  @SafeParcelable.Field(getter = "getAppId", id = 4)
  public final String m;

  @SafeParcelable.VersionField(id = 1, getter = "getVersionCode")
  public final int w;

  /**
   * @return A byte array containing the raw bytes of the challenge value.
   */
  @NonNull
  public byte[] getChallengeValue() {
    return l;
  }

  public int getVersionCode() {
    return w;
  }

  /**
   * @return The RP's application id.
   */
  @NonNull
  public String getAppId() {
    return m;
  }
  /**
   * @return The protocol version this challenge is formatted for.
   */
  @NonNull
  public ProtocolVersion Y() {
    return z;
  }

  @Override
  public boolean equals(@NonNull Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof RegisterRequest)) {
      return false;
    }

    RegisterRequest that = (RegisterRequest) other;
    if (!Arrays.equals(this.l, that.l)) {
      return false;
    }
    if (z != that.z) {
      return false;
    }
    if (this.m == null) {
      if (that.m != null) {
        return false;
      }
    } else if (!this.m.equals(that.m)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Arrays.hashCode is content-based, matching Arrays.equals in equals. The three fields combine
    // as 31*(31*(31 + h(l)) + h(z)) + h(m), with a null appId counting as 0.
    result = prime * result + Arrays.hashCode(l);
    result = prime * result + z.hashCode();
    result = prime * result + (m == null ? 0 : m.hashCode());
    return result;
  }

  @NonNull
  public JSONObject lX() {
    JSONObject json = new JSONObject();
    try {
      json.put("version", z.toString());
      // URL_SAFE uses '-' and '_' instead of '+' and '/'. NO_PADDING drops trailing '=', and
      // NO_WRAP keeps the output on one line. A 65-byte challenge encodes to 87 characters instead
      // of 88.
      json.put(
          "challenge", Base64.encodeToString(l, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
      // appId is written only when set, matching its optional handling in zo.
      if (m != null) {
        json.put("appId", m);
      }
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
    return json;
  }

  @NonNull
  public static final Parcelable.Creator<RegisterRequest> CREATOR = new zzg();

  @SafeParcelable.Constructor
  public RegisterRequest(@SafeParcelable.Param(id=1) int versionCode,
                  @SafeParcelable.Param(id=2) String protocolVersion,
                  @SafeParcelable.Param(id=3) byte[] challenge,
                  @SafeParcelable.Param(id=4) String appId) {
    // Taken from the parcel as is; the public constructor always uses 1.
    this.w = versionCode;
    try {
      this.z = ProtocolVersion.fromString(protocolVersion);
    } catch (ProtocolVersion.UnsupportedProtocolException e) {
      // createFromParcel declares no checked exceptions, so an unsupported protocol string
      // surfaces unchecked.
      throw new IllegalArgumentException(e);
    }
    // Unlike the public constructor, the challenge length is not checked here.
    this.l = challenge;
    this.m = appId;
  }

  /**
   * Creates a new RegisterRequest object.
   *
   * @param protocolVersion the protocol version that the challenge is formatted for.
   * @param challenge a byte array containing the bytes of the challenge.
   * @param appId the RP's application id.
   * @throws NullPointerException if protocolVersion or challenge is null.
   * @throws IllegalArgumentException if the challenge is the wrong length for protocolVersion V1.
   */
  public RegisterRequest(@NonNull ProtocolVersion protocolVersion,
          @NonNull byte[] challenge, @NonNull String appId) {
        this.w = 1;
        this.z = Preconditions.checkNotNull(protocolVersion);
        this.l = Preconditions.checkNotNull(challenge);
        // Only V1 has a fixed challenge length (f = 65 bytes); other versions accept any length.
        if (protocolVersion == ProtocolVersion.V1) {
          Preconditions.checkArgument(
          challenge.length == f, "invalid challengeValue length for V1");
        }
        // appId is stored without a null check; equals, hashCode and lX all handle a null appId.
        this.m = appId;
      }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, getVersionCode());
    SafeParcelWriter.writeString(dest, 2, z.toString(), false);
    SafeParcelWriter.writeByteArray(dest, 3, getChallengeValue(), false);
    SafeParcelWriter.writeString(dest, 4, getAppId(), false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  // Public names of the served library's class (this copy replaces it on the class path).
  public static final int U2F_V1_CHALLENGE_BYTE_LENGTH = f;

  @NonNull
  public static RegisterRequest parseFromJson(@NonNull JSONObject json) throws JSONException {
    return zo(json);
  }

  @NonNull
  public ProtocolVersion getProtocolVersion() {
    return Y();
  }

  @NonNull
  public JSONObject toJson() {
    return lX();
  }
}

/*
 * Holds the outcome of a successful signing request as four required byte values (key handle,
 * client data, authenticator data and signature) and an optional user handle, each stored wrapped
 * in zzgx. The annotated constructor takes raw arrays, and the getters turn the wrapped values
 * back into arrays for the parcel writer, JSON and text output. writeToParcel writes fields 2 to 6
 * in the same ids the constructor declares, and serialize and deserialize go through
 * SafeParcelableSerializer and CREATOR, so those ids must stay in step for a byte round trip to
 * rebuild equal objects. The key handle is part of the parcel, equals, hashCode and toString but
 * is left out of toJson.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.fido.fj_2;
import com.google.android.gms.internal.fido.wh_2;
import com.google.android.gms.internal.fido.wx_2;
import com.google.android.gms.internal.fido.zzgx;

import creator.AuthenticatorAssertionResponseCreator;

import encoding.Base64Utils;

import util.EqualityUtil;
import util.ButtonColorUtil;

import org.json.JSONException;
import org.json.JSONObject;

import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelableSerializer;

import annotation.Nullable2;
import annotation.NonNull;

/**
 * Field id 1 is reserved, so fields are numbered from 2 and id 1 must not be given to a new field.
 */
@SafeParcelable.Class(creator = "AuthenticatorAssertionResponseCreator")
@SafeParcelable.Reserved({1})
public class AuthenticatorAssertionResponse extends AuthenticatorResponse {

    // Written to the parcel through getKeyHandleBytes, although the annotation names getKeyHandle
    // as its getter.
    @SafeParcelable.Field(getter = "getKeyHandle", id = 2, type = "byte[]")
    @NonNull
    public final zzgx keyHandle;

    @SafeParcelable.Field(getter = "getClientDataJSON", id = 3, type = "byte[]")
    @NonNull
    public final zzgx clientDataJSON;

    @SafeParcelable.Field(getter = "getAuthenticatorData", id = 4, type = "byte[]")
    @NonNull
    public final zzgx authenticatorData;

    @SafeParcelable.Field(getter = "getSignature", id = 5, type = "byte[]")
    @NonNull
    public final zzgx signature;

    // The only field that may be null; toJson and toString then leave out the userHandle entry.
    @SafeParcelable.Field(getter = "getUserHandle", id = 6, type = "byte[]")
    @Nullable2
    public final zzgx userHandle;

    // Used by deserialize to rebuild an instance from bytes that serialize produced.
    @NonNull
    public static final Parcelable.Creator<AuthenticatorAssertionResponse> CREATOR =
            new AuthenticatorAssertionResponseCreator();

    // Each required array is passed through ButtonColorUtil.checkNotNull before it is wrapped over
    // its full range (offset 0, its own length), and all five values are built before any field is
    // assigned.
    @SafeParcelable.Constructor
    public AuthenticatorAssertionResponse(
            @SafeParcelable.Param(id = 2) @NonNull
                    byte[] keyHandle,
            @SafeParcelable.Param(id = 3) @NonNull
                    byte[] clientDataJSON,
            @SafeParcelable.Param(id = 4) @NonNull
                    byte[] authenticatorData,
            @SafeParcelable.Param(id = 5) @NonNull
                    byte[] signature,
            @SafeParcelable.Param(id = 6) @Nullable2
                    byte[] userHandle) {
        byte[] checkedKeyHandle = ButtonColorUtil.checkNotNull(keyHandle);
        zzgx ignored = zzgx.w;
        zzgx keyHandleValue = zzgx.r(checkedKeyHandle, 0, checkedKeyHandle.length);
        byte[] checkedClientDataJSON = ButtonColorUtil.checkNotNull(clientDataJSON);
        zzgx clientDataJSONValue = zzgx.r(checkedClientDataJSON, 0, checkedClientDataJSON.length);
        byte[] checkedAuthenticatorData = ButtonColorUtil.checkNotNull(authenticatorData);
        zzgx authenticatorDataValue = zzgx.r(checkedAuthenticatorData, 0, checkedAuthenticatorData.length);
        byte[] checkedSignature = ButtonColorUtil.checkNotNull(signature);
        zzgx signatureValue = zzgx.r(checkedSignature, 0, checkedSignature.length);
        // A null user handle stays null instead of being wrapped, so a null handle and a
        // zero-length array give objects that equals compares field by field with different
        // values.
        zzgx userHandleValue = userHandle == null ? null : zzgx.r(userHandle, 0, userHandle.length);
        this.keyHandle = ButtonColorUtil.checkNotNull(keyHandleValue);
        this.clientDataJSON = ButtonColorUtil.checkNotNull(clientDataJSONValue);
        this.authenticatorData = ButtonColorUtil.checkNotNull(authenticatorDataValue);
        this.signature = ButtonColorUtil.checkNotNull(signatureValue);
        this.userHandle = userHandleValue;
    }

    // Reverses serialize; the bytes must hold fields 2 to 6 in the layout writeToParcel uses.
    @NonNull
    public static AuthenticatorAssertionResponse deserialize(
            @NonNull byte[] serializedAuthenticatorResponse) {
        return SafeParcelableSerializer.deserializeFromBytes(
                serializedAuthenticatorResponse,
                CREATOR);
    }

    @NonNull
    public byte[] serialize() {
        return SafeParcelableSerializer.serializeToBytes(this);
    }

    // Delegates to serialize, so both methods give the same bytes.
    @Override
    @NonNull
    public byte[] serializeToBytes() {
        return serialize();
    }

    // Still used by writeToParcel and toString.
    @Deprecated
    @NonNull
    public byte[] getKeyHandleBytes() {
        return keyHandle.b();
    }

    @Override
    @NonNull
    public byte[] getClientDataJSON() {
        return clientDataJSON.b();
    }

    @NonNull
    public byte[] getAuthenticatorData() {
        return authenticatorData.b();
    }

    @NonNull
    public byte[] getSignature() {
        return signature.b();
    }

    // Returns null exactly when the constructor was given a null user handle.
    @Nullable2
    public byte[] getUserHandleBytes() {
        zzgx zzgxVar = userHandle;
        return zzgxVar == null ? null : zzgxVar.b();
    }

    // The instanceof test means null and objects of other types are never equal, and all five
    // fields, the key handle included, must match.
    @Override
    public boolean equals(@Nullable2 Object other) {
        if (!(other instanceof AuthenticatorAssertionResponse)) {
            return false;
        }

        AuthenticatorAssertionResponse that = (AuthenticatorAssertionResponse) other;
        return EqualityUtil.equal(this.keyHandle, that.keyHandle) &&
                EqualityUtil.equal(this.clientDataJSON, that.clientDataJSON) &&
                EqualityUtil.equal(this.authenticatorData, that.authenticatorData) &&
                EqualityUtil.equal(this.signature, that.signature) &&
                EqualityUtil.equal(this.userHandle, that.userHandle);
    }

    // Hashes the same five fields that equals compares, so equal objects give equal hash codes.
    @Override
    public int hashCode() {
        return EqualityUtil.hash(
                EqualityUtil.hash(keyHandle),
                EqualityUtil.hash(clientDataJSON),
                EqualityUtil.hash(authenticatorData),
                EqualityUtil.hash(signature),
                EqualityUtil.hash(userHandle));
    }

    /**
     * Returns a JSON encoding of this response.
     */
    @NonNull
    public final JSONObject toJson() {
        // Each value is base64url-encoded without padding, so a 1-byte array becomes 2 characters
        // and a 3-byte array 4 characters; the key handle is not written.
        try {
            JSONObject json = new JSONObject();
            json.put(
                    "clientDataJSON",
                    Base64Utils.encodeUrlSafeNoPadding(getClientDataJSON()));
            json.put(
                    "authenticatorData",
                    Base64Utils.encodeUrlSafeNoPadding(
                            getAuthenticatorData()));
            json.put("signature", Base64Utils.encodeUrlSafeNoPadding(getSignature()));
            byte[] userHandle = getUserHandleBytes();
            if (userHandle != null) {
                json.put("userHandle", Base64Utils.encodeUrlSafeNoPadding(userHandle));
            }
            return json;
        } catch (JSONException e) {
            throw new RuntimeException("Error encoding AuthenticatorAssertionResponse to JSON object", e);
        }
    }

    @Override
    @NonNull
    public String toString() {
        // Unlike toJson, the text form includes the key handle; each array is formatted over its
        // full length, and the user handle only when present.
        wx_2 helper = wh_2.w(this);
        byte[] keyHandleBytes = getKeyHandleBytes();
        helper.z("keyHandle", fj_2.m().f(keyHandleBytes, 0, keyHandleBytes.length));
        byte[] clientDataJSONBytes = getClientDataJSON();
        helper.z("clientDataJSON", fj_2.m().f(clientDataJSONBytes, 0, clientDataJSONBytes.length));
        byte[] authenticatorDataBytes = getAuthenticatorData();
        helper.z("authenticatorData", fj_2.m().f(authenticatorDataBytes, 0, authenticatorDataBytes.length));
        byte[] signatureBytes = getSignature();
        helper.z("signature", fj_2.m().f(signatureBytes, 0, signatureBytes.length));
        byte[] userHandle = getUserHandleBytes();
        if (userHandle != null) {
            helper.z("userHandle", fj_2.m().f(userHandle, 0, userHandle.length));
        }
        return helper.toString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Fields go between the header begin and finish calls, in ids 2 to 6 that match the
        // constructor's Param ids; getUserHandleBytes may pass null here.
        int _start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeByteArray(dest, 2, getKeyHandleBytes(), false);
        SafeParcelWriter.writeByteArray(dest, 3, getClientDataJSON(), false);
        SafeParcelWriter.writeByteArray(dest, 4, getAuthenticatorData(), false);
        SafeParcelWriter.writeByteArray(dest, 5, getSignature(), false);
        SafeParcelWriter.writeByteArray(dest, 6, getUserHandleBytes(), false);
        SafeParcelWriter.finishObjectHeader(dest, _start);
    }

    // Returns the stored wrapped value itself, not a byte array.
    @Deprecated
    public zzgx getKeyHandle() {
        return keyHandle;
    }

    // Wrapped forms of the same values the array getters above return.
    public zzgx getClientDataJSONObject() {
        return clientDataJSON;
    }

    public zzgx getAuthenticatorDataObject() {
        return authenticatorData;
    }

    public zzgx getSignatureObject() {
        return signature;
    }

    @Nullable2
    public zzgx getUserHandle() {
        return userHandle;
    }
}

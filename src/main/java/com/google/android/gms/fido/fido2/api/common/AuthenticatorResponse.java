/*
 * Base type for AuthenticatorAssertionResponse and AuthenticatorErrorResponse: each must give its
 * serialized bytes and its client data JSON, which the error response refuses.
 */
package com.google.android.gms.fido.fido2.api.common;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import androidx.annotation.NonNull;

public abstract class AuthenticatorResponse extends AbstractSafeParcelable {

    /**
     * Serializes this response to bytes.
     */
    @NonNull
    public abstract byte[] serializeToBytes();

    @NonNull
    public abstract byte[] getClientDataJSON();
}

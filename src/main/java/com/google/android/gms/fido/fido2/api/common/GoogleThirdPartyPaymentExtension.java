/*
 * Wraps one boolean third-party-payment flag as a SafeParcelable. The flag is written as field 1,
 * and instances are compared and hashed by that flag alone.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;


import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@SafeParcelable.Class(creator = "GoogleThirdPartyPaymentExtensionCreator")
public class GoogleThirdPartyPaymentExtension extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<GoogleThirdPartyPaymentExtension> CREATOR = new zzaf();
    /**
     * The getter named in this annotation is the getThirdPartyPayment alias at the end of the
     * class, which returns the same value as isThirdPartyPayment.
     */
    @SafeParcelable.Field(getter = "getThirdPartyPayment", id = 1)
    public final boolean thirdPartyPayment;

    @SafeParcelable.Constructor
    public GoogleThirdPartyPaymentExtension(@SafeParcelable.Param(id = 1) boolean thirdPartyPayment) {
        this.thirdPartyPayment = thirdPartyPayment;
    }

    public boolean isThirdPartyPayment() {
        return this.thirdPartyPayment;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof GoogleThirdPartyPaymentExtension)) {
            return false;
        }
        GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension = (GoogleThirdPartyPaymentExtension) obj;
        // Reads the other object's flag through isThirdPartyPayment, so a subclass that overrides
        // it changes the result; otherwise two instances are equal exactly when their flags match.
        return this.thirdPartyPayment == googleThirdPartyPaymentExtension.isThirdPartyPayment();
    }

    @Override
    public int hashCode() {
        // Boxes the flag so that instances with the same flag get the same hash, in line with
        // equals.
        return Objects.hashCode(Boolean.valueOf(this.thirdPartyPayment));
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int i) {
        // finishObjectHeader needs the header position returned here to record the object length;
        // the flags argument i goes unused because the only field is a boolean.
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeBoolean(out, 1, isThirdPartyPayment());
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    // Public names of the served library's class (this copy replaces it on the class path).
    public boolean getThirdPartyPayment() {
        return isThirdPartyPayment();
    }
}

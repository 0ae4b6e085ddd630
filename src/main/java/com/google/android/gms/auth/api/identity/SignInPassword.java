/*
 * Pairs an account identifier with a password as a parcelable value written as fields 1 and 2. The
 * constructor normalises both: the id is trimmed and must be non-empty, and the password is never
 * null. equals and hashCode use both fields.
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

@SafeParcelable.Class(creator = "SignInPasswordCreator")
@Deprecated
public class SignInPassword extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<SignInPassword> CREATOR = new zbw();
    @SafeParcelable.Field(getter = "getId", id = 1)
    public final String id;
    @SafeParcelable.Field(getter = "getPassword", id = 2)
    public final String password;

    @SafeParcelable.Constructor
    public SignInPassword(@SafeParcelable.Param(id = 1) @NonNull String id, @SafeParcelable.Param(id = 2) @NonNull String password) {
        // The null check runs before trim, which would otherwise throw without the message. For
        // example, "  abc " is stored as "abc", while "   " trims to "" and checkNotEmpty rejects
        // it with the "cannot be empty" message.
        this.id = Preconditions.checkNotEmpty(Preconditions.checkNotNull(id, "Account identifier cannot be null").trim(), "Account identifier cannot be empty");
        // A null password is stored as "" so that getPassword can stay non-null. Unlike
        // the id, it is not trimmed.
        this.password = password == null ? "" : password;
    }

    @NonNull
    public String getPassword() {
        return this.password;
    }

    @NonNull
    public String getId() {
        return this.id;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SignInPassword)) {
            return false;
        }
        SignInPassword signInPassword = (SignInPassword) obj;
        // The comparison uses the trimmed id, so ids that differed only in leading or trailing
        // spaces at construction count as equal when the passwords match.
        return Objects.equal(this.id, signInPassword.id) && Objects.equal(this.password, signInPassword.password);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id, this.password);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getId(), false);
        SafeParcelWriter.writeString(parcel, 2, getPassword(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

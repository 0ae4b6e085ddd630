package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Preconditions;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * A scope, identified by its scope URI. Two scopes are equal when their scope URIs are equal.
 */
@SafeParcelable.Class(creator = "ScopeCreator")
public final class Scope extends AbstractSafeParcelable implements ReflectedParcelable {

  @NonNull
  public static final Parcelable.Creator<Scope> CREATOR = new zzd();

  @SafeParcelable.VersionField(id = 1)
  public final int w;

  @SafeParcelable.Field(getter = "getScopeUri", id = 2)
  public final String z;

  /**
   * @param scopeUri A {@link String} specifying a scope URI to request.
   */
  public Scope(@NonNull String scopeUri) {
    // The public constructor always records version code 1.
    this(1, scopeUri);
  }

  /**
   * @param versionCode Version code for serialization.
   * @param scopeUri A {@link String} specifying a scope URI to request; must not be null or empty.
   */
  @SafeParcelable.Constructor
  public Scope(@SafeParcelable.Param(id = 1) int versionCode, @SafeParcelable.Param(id = 2) String scopeUri) {
    // Both constructors pass through here, including the one used when reading from a parcel, so z
    // is never null or empty.
    Preconditions.checkNotEmpty(scopeUri, "scopeUri must not be null or empty");
    this.w = versionCode;
    this.z = scopeUri;
  }

  /**
   * Returns the scope URI specified for this scope.
   * @return The scope URI specified for this scope.
   */
  @KeepForSdk
  @NonNull
  public String X() {
    return this.z;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Scope)) {
      return false;
    }

    // Equality and the hash use only the URI, so two scopes that differ only in version code w are
    // equal.
    return z.equals(((Scope) o).z);
  }

  @Override
  public int hashCode() {
    return z.hashCode();
  }

  @Override
  @NonNull
  public String toString() {
    return z;
  }

  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    int versionCode = this.w;
    // Ids 1 and 2 must match the @SafeParcelable field and constructor ids, or a read-back maps
    // values onto the wrong fields.
    int header = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 1, versionCode);
    SafeParcelWriter.writeString(out, 2, X(), false);
    SafeParcelWriter.finishObjectHeader(out, header);
  }

  // Name under which the Play-services library reaches this class (this copy replaces the library's).
  @NonNull
  public String getScopeUri() {
    return X();
  }
}

package com.google.android.gms.common.internal;

import com.google.android.gms.common.annotation.KeepForSdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;


import androidx.annotation.NonNull;

/**
 * An object wrapper for Binder that implements {@link Parcelable}.
 */
@KeepForSdk
@KeepName
public final class BinderWrapper implements Parcelable {
    /**
     * The parcel holds only the strong binder written by writeToParcel, and reading it back must
     * stay in step with that.
     */
    @NonNull
    public static final Parcelable.Creator<BinderWrapper> CREATOR = new zzh();

    /** The wrapped {@link android.os.IBinder} object. */
    public final IBinder binder;

    /**
     * Constructs a new instance using the given binder.
     *
     * @param binder the binder object to wrap
     */
    @KeepForSdk
    public BinderWrapper(@NonNull IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        // The binder is the only thing written, so the parcel constructor reads exactly one strong
        // binder back.
        out.writeStrongBinder(binder);
    }

    /**
     * Recreates a BinderWrapper from the given {@link android.os.Parcel}
     */
    public BinderWrapper(Parcel in, byte[] marker) {
        // Reads the single binder written by writeToParcel; the marker argument is not used.
        this.binder = in.readStrongBinder();
    }
}

package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;

import mD.zc_2;
import mD.zo_2;

import v.wn_2;

/**
 * An object wrapper for Binder that implements {@link Parcelable}.
 */
@mT.w_2
@KeepName
public final class BinderWrapper implements Parcelable {
    /**
     * The parcel holds only the strong binder written by writeToParcel, and reading it back must
     * stay in step with that.
     */
    @wn_2
    public static final Parcelable.Creator<BinderWrapper> CREATOR = new zo_2();

    /** The wrapped {@link android.os.IBinder} object. */
    public final IBinder binder;

    /**
     * Constructs a new instance using the given binder.
     *
     * @param binder the binder object to wrap
     */
    @mT.w_2
    public BinderWrapper(@wn_2 IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(@wn_2 Parcel out, int flags) {
        // The binder is the only thing written, so the parcel constructor reads exactly one strong
        // binder back.
        out.writeStrongBinder(binder);
    }

    /**
     * Recreates a BinderWrapper from the given {@link android.os.Parcel}
     */
    public BinderWrapper(Parcel in, zc_2 marker) {
        // Reads the single binder written by writeToParcel; the marker argument is not used.
        this.binder = in.readStrongBinder();
    }
}

package com.google.android.gms.common.internal;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * A shim super class for some legacy reflected value parcels.
 */
@KeepForSdk
public abstract class DowngradeableSafeParcel extends AbstractSafeParcelable
        implements ReflectedParcelable {
    /**
     * One lock shared by every instance and both static helpers. The helpers return constants, so
     * holding it only orders them against other code that locks on it.
     */
    public static final Object LOCK = new Object();

    /**
     * Starts false for each instance; reads and writes of this field do not take LOCK.
     */
    public boolean enabled = false;

    /**
     * Always returns {@code null}.
     */
    @KeepForSdk
    @Nullable
    public static Integer getCachedInteger() {
        synchronized (LOCK) {
            return null;
        }
    }

    /**
     * Return {@code true} if the safety measure on downgrading is enabled.
     */
    @KeepForSdk
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Set whether the safety measure on downgrading is enabled.
     */
    @KeepForSdk
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Each subclass decides which feature numbers it supports.
     */
    @KeepForSdk
    public abstract boolean supportsFeature(int feature);

    /**
     * Always returns {@code true}.
     */
    @KeepForSdk
    public static boolean isValidKey(@NonNull String key) {
        synchronized (LOCK) {
            return true;
        }
    }

    // Public names of the served library's class (this copy replaces it on the class path).
    public void setShouldDowngrade(boolean shouldDowngrade) {
        setEnabled(shouldDowngrade);
    }
}

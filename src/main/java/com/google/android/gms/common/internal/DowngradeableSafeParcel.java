package com.google.android.gms.common.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import v.wc_2;
import v.wn_2;

/**
 * A shim super class for some legacy reflected value parcels.
 */
@mT.w_2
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
    @mT.w_2
    @wc_2
    public static Integer getCachedInteger() {
        synchronized (LOCK) {
            return null;
        }
    }

    /**
     * Return {@code true} if the safety measure on downgrading is enabled.
     */
    @mT.w_2
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Set whether the safety measure on downgrading is enabled.
     */
    @mT.w_2
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Each subclass decides which feature numbers it supports.
     */
    @mT.w_2
    public abstract boolean supportsFeature(int feature);

    /**
     * Always returns {@code true}.
     */
    @mT.w_2
    public static boolean isValidKey(@wn_2 String key) {
        synchronized (LOCK) {
            return true;
        }
    }
}

/*
 * Defines the callback a host implements to swap the outline fragment shown, by fragment type with
 * an optional Bundle, and to record which outline type was chosen. Every default form and the
 * static helper end in the two-argument changeOutlineFragment, passing a null Bundle when none is
 * given.
 */
package com.zalnevan.elvolia.module.pptcret;

import android.os.Bundle;

import com.zalnevan.elvolia.module.pptcret.constant.ElvoLiaOutlineFragType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OutlineFragListener {
    void changeOutlineFragment(@NotNull ElvoLiaOutlineFragType fragType, @Nullable Bundle params);

    /**
     * Separate from changeOutlineFragment: it takes no Bundle and has no default path to it.
     */
    void selectOutlineType(@NotNull ElvoLiaOutlineFragType fragType);

    default void changeOutlineFragment(@NotNull ElvoLiaOutlineFragType fragType) {
        changeOutlineFragment(fragType, null);
    }

    /**
     * Behaves the same as the one-argument changeOutlineFragment: both pass a null Bundle.
     */
    default void changeOutlineFragmentWithDefaults(@NotNull ElvoLiaOutlineFragType fragType) {
        changeOutlineFragment(fragType, null);
    }

    final class DefaultImpls {
        public static void changeOutlineFragment$default(OutlineFragListener listener, ElvoLiaOutlineFragType fragType, Bundle params, int mask, Object marker) {
            // A non-null marker is rejected, so the helper only serves plain calls.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeTabFragment");
            }
            // Bit 2 of the mask means the Bundle argument was left out and defaults to null.
            listener.changeOutlineFragment(fragType, (mask & 2) != 0 ? null : params);
        }
    }
}

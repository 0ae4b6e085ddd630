/*
 * Defines the callback a host implements so its tab content can set the shown title and switch to
 * another tab, with an optional Bundle of arguments. The one-argument default method and the
 * static helper both end in the two-argument method, passing null when no Bundle is given.
 */
package com.zalnevan.elvolia.home;

import android.os.Bundle;

import com.zalnevan.elvolia.home.tablet.ElvoLiaHomeTabTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeTabListener {
    void updateTitle(@NotNull String title);

    void changeTabFragment(@NotNull ElvoLiaHomeTabTypes tabType, @Nullable Bundle params);

    default void changeTabFragment(@NotNull ElvoLiaHomeTabTypes tabType) {
        changeTabFragment(tabType, null);
    }

    final class DefaultImpls {
        public static void changeTabFragment$default(HomeTabListener listener, ElvoLiaHomeTabTypes tabType, Bundle params, int mask, Object marker) {
            // A non-null marker is rejected before dispatch, so the helper only serves plain
            // calls, never super calls.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeTabFragment");
            }
            // Bit 2 of the mask means the Bundle argument was left out and defaults to null.
            listener.changeTabFragment(tabType, (mask & 2) != 0 ? null : params);
        }
    }
}

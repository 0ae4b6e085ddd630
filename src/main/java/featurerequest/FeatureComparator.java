/*
 * A stateless singleton comparator for Feature objects. It compares names first and uses the
 * version only when the names are equal.
 */
package featurerequest;

import com.google.android.gms.common.Feature;

import java.util.Comparator;

/**
 * Orders Play-services features by name, then by version; two features with the same name and
 * version rank equal. ApiFeatureRequest uses it to sort and de-duplicate the requested features.
 */
public final class FeatureComparator implements Comparator<Feature> {
    public static final FeatureComparator INSTANCE = new FeatureComparator();

    private FeatureComparator() {
    }

    @Override
    public int compare(Feature first, Feature second) {
        // Different names decide by String.compareTo, so name "a" at version 9 sorts before "b" at
        // version 1. For the same name, version 2 sorts before version 3.
        if (!first.getName().equals(second.getName())) {
            return first.getName().compareTo(second.getName());
        }
        return Long.compare(first.getVersion(), second.getVersion());
    }
}

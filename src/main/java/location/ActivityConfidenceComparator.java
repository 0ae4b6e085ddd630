/*
 * Orders DetectedActivity objects by confidence, highest first, and breaks ties by ascending type.
 */
package location;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

public final class ActivityConfidenceComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        DetectedActivity detectedActivity = (DetectedActivity) first;
        DetectedActivity detectedActivity2 = (DetectedActivity) second;
        // Either argument being null makes checkNotNull throw before any comparison.
        Preconditions.checkNotNull(detectedActivity);
        Preconditions.checkNotNull(detectedActivity2);
        // The operands are swapped to sort in descending order. For confidences 80 and 60 the
        // result is negative, so the 80 entry sorts first.
        int compareTo = Integer.valueOf(detectedActivity2.getConfidence()).compareTo(Integer.valueOf(detectedActivity.getConfidence()));
        // Only entries with the same confidence and the same type compare as equal.
        return compareTo == 0 ? Integer.valueOf(detectedActivity.getType()).compareTo(Integer.valueOf(detectedActivity2.getType())) : compareTo;
    }
}

package location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.u_2;

/**
 * Deprecated. Both calls carry the activity recognition permission annotation and address updates
 * by PendingIntent.
 */
@Deprecated
public interface ActivityRecognitionApi {
    @v.wn_2
    @v.zq_2("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    u_2<Status> removeActivityUpdates(@v.wn_2 h_2 apiClient, @v.wn_2 PendingIntent pendingIntent);

    /**
     * detectionIntervalMillis is passed through unchanged.
     */
    @v.wn_2
    @v.zq_2("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    u_2<Status> requestActivityUpdates(@v.wn_2 h_2 apiClient, long detectionIntervalMillis, @v.wn_2 PendingIntent pendingIntent);
}

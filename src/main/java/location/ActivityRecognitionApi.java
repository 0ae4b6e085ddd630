/*
 * Declares the GoogleApiClient-style calls for activity recognition. One call requests updates to
 * a PendingIntent at a detection interval in milliseconds, and the other removes updates for a
 * PendingIntent. Both return a PendingResult<Status> and are annotated with the
 * ACTIVITY_RECOGNITION permission.
 */
package location;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

@Deprecated
public interface ActivityRecognitionApi {
    @NonNull
    @RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    PendingResult<Status> removeActivityUpdates(@NonNull GoogleApiClient apiClient, @NonNull PendingIntent pendingIntent);

    @NonNull
    @RequiresPermission("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
    PendingResult<Status> requestActivityUpdates(@NonNull GoogleApiClient apiClient, long detectionIntervalMillis, @NonNull PendingIntent pendingIntent);
}

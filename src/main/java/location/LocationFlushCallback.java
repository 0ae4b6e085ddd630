/*
 * Turns a binder status callback into task completion. onResult gives the Status to TaskUtil,
 * which sets the task's result when the status succeeds and fails the task with an ApiException
 * otherwise.
 */
package location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;

public final class LocationFlushCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public LocationFlushCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }
}

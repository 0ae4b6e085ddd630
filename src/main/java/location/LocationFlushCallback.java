package location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.f_2;

public final class LocationFlushCallback extends f_2.w_2 {
    public final fi.n_2 taskSource;

    /**
     * The owner argument is ignored, and the task source is completed only from the status.
     */
    public LocationFlushCallback(r_2 owner, fi.n_2 taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void wH(Status status) {
        mU.b_2.w(status, this.taskSource);
    }
}

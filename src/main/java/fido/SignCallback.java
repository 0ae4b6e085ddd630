/*
 * Completes the caller's task when a U2F sign call reports back. The Status and PendingIntent
 * given to zzb go to TaskUtil, which either sets a zzx wrapping the intent as the result or fails
 * the task with an ApiException.
 */
package fido;

import com.google.android.gms.common.api.ApiMetadata;
import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzx;
import com.google.android.gms.internal.fido.zzy;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.TaskUtil;

public final class SignCallback extends zzy {
    public final TaskCompletionSource callback;

    public SignCallback(U2fClient u2fClient, TaskCompletionSource taskCompletionSource) {
        this.callback = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent, ApiMetadata apiMetadata) throws RemoteException {
        TaskUtil.setResultOrApiException(status, new zzx(pendingIntent), this.callback);
    }
}

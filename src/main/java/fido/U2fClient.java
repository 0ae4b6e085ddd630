/*
 * Issues U2F register and sign requests as Play services tasks. Each request wraps its params in
 * an operation object, tags it with its own method key (5424 for register, 5425 for sign) and
 * submits it through doRead. The operation calls the remote service, and its callback later
 * completes the returned Task. Both constructors use the same static API and a new
 * ApiExceptionMapper.
 */
package fido;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.fido.u2f.U2fPendingIntent;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.internal.fido.zzab;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;

import androidx.annotation.NonNull;

@Deprecated
public class U2fClient extends GoogleApi<Api.ApiOptions.NoOptions> {
    /**
     * These statics are shared by every instance, so all U2fClient objects connect through the one
     * Api named "Fido.U2F_API", built from a zzab and this key.
     */
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
    public static final Api API = new Api<>("Fido.U2F_API",
            new zzab(), U2fClient.CLIENT_KEY);

    public U2fClient(@NonNull Activity activity) {
        super(activity, API, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
    }

    public U2fClient(@NonNull Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
    }

    @NonNull
    public Task<U2fPendingIntent> registerRequest(@NonNull RegisterRequestParams registerRequestParams) {
        // The operation gets this client and the params; the request runs only when the submitted
        // TaskApiCall is executed.
        return doRead(TaskApiCall.builder().setMethodKey(5424).run(new RegisterRequestOperation(this, registerRequestParams)).build());
    }

    @NonNull
    public Task<U2fPendingIntent> signRequest(@NonNull SignRequestParams signRequestParams) {
        return doRead(TaskApiCall.builder().setMethodKey(5425).run(new SignRequestOperation(this, signRequestParams)).build());
    }
}

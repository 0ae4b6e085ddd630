package fido;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.x_2;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.internal.fido.qk_2;

import fi.v_2;

import mU.r_2;
import mU.z_2;

import v.wn_2;

@Deprecated
public class U2fClient extends x_2<com.google.android.gms.common.api.w_2.m_2.m_3> {
    /**
     * CLIENT_KEY and API are static, so every U2fClient shares the "Fido.U2F_API" registration.
     */
    public static final com.google.android.gms.common.api.w_2.q_2 CLIENT_KEY = new com.google.android.gms.common.api.w_2.q_2<>();
    public static final com.google.android.gms.common.api.w_2 API = new com.google.android.gms.common.api.w_2<>("Fido.U2F_API",
            new qk_2(), U2fClient.CLIENT_KEY);

    public U2fClient(@wn_2 Activity activity) {
        super(activity, API, com.google.android.gms.common.api.w_2.m_2.wt, new z_2());
    }

    public U2fClient(@wn_2 Context context) {
        super(context, API, com.google.android.gms.common.api.w_2.m_2.wt, new z_2());
    }

    @wn_2
    public v_2<U2fResolution> registerRequest(@wn_2 RegisterRequestParams registerRequestParams) {
        // Register and sign differ only in the operation and the number passed to p; each call
        // builds a fresh operation.
        return J(r_2.w().p(5424).l(new RegisterRequestOperation(this, registerRequestParams)).w());
    }

    @wn_2
    public v_2<U2fResolution> signRequest(@wn_2 SignRequestParams signRequestParams) {
        return J(r_2.w().p(5425).l(new SignRequestOperation(this, signRequestParams)).w());
    }
}

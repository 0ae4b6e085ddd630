/*
 * Carries what a client sends when it asks for a service: version numbers, package name, a
 * callback binder, scopes, extras, an account, feature lists and telemetry settings. The
 * constructor normalizes its input before any field is read. Null arrays and a null bundle become
 * shared empty arrays or a new Bundle. For protocol versions below 2, the callback binder is
 * reinterpreted as the source of the account. Writing is handed to lw_2.w, the same class CREATOR
 * is built from.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import mD.lw_2;

import v.wc_2;
import v.wn_2;

/**
 * A request message for retrieving a particular service.
 */
@mT.w_2
@SafeParcelable.w_2(creator = "GetServiceRequestCreator")
@SafeParcelable.q_2(9)
public class GetServiceRequest extends AbstractSafeParcelable {
    @wn_2
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new lw_2();

    /**
     * Shared zero-length defaults; one instance can serve every request because an empty array
     * holds nothing to change.
     */
    public static final Scope[] EMPTY_SCOPES = new Scope[0];
    public static final Feature[] EMPTY_FEATURES = new Feature[0];

    @SafeParcelable.a_2(id = 1)
    public final int protocolVersion;

    @SafeParcelable.l_2(id = 2)
    public final int minApkVersion;

    @SafeParcelable.l_2(id = 3)
    public final int sessionId;

    @SafeParcelable.l_2(id = 4)
    public String packageName;

    @SafeParcelable.l_2(id = 5)
    @wc_2
    public IBinder callbackBinder;

    @SafeParcelable.l_2(id = 6, defaultValueUnchecked = "GetServiceRequest.EMPTY_SCOPES")
    public Scope[] scopes;

    @SafeParcelable.l_2(id = 7, defaultValueUnchecked = "new android.os.Bundle()")
    public Bundle extras;

    @SafeParcelable.l_2(id = 8)
    @wc_2
    public Account account;

    /**
     * No field uses id 9; the ids jump from 8 to 10.
     */
    @SafeParcelable.l_2(id = 10, defaultValueUnchecked = "GetServiceRequest.EMPTY_FEATURES")
    public Feature[] features;

    @SafeParcelable.l_2(id = 11, defaultValueUnchecked = "GetServiceRequest.EMPTY_FEATURES")
    public Feature[] requestedFeatures;

    @SafeParcelable.l_2(id = 12)
    public final boolean disableDefaults;

    @SafeParcelable.l_2(id = 13, defaultValue = "0")
    public final int telemetryFlags;

    @SafeParcelable.l_2(id = 14, getter = "isRequestingTelemetryConfiguration")
    public boolean requestingTelemetryConfiguration;

    @SafeParcelable.l_2(id = 15, getter = "getAttributionTag")
    @wc_2
    public final String attributionTag;

    @SafeParcelable.z_2
    public GetServiceRequest(
            @SafeParcelable.f_2(id = 1) int protocolVersion,
            @SafeParcelable.f_2(id = 2) int minApkVersion,
            @SafeParcelable.f_2(id = 3) int sessionId,
            @SafeParcelable.f_2(id = 4) String packageName,
            @SafeParcelable.f_2(id = 5) @wc_2 IBinder callbackBinder,
            @SafeParcelable.f_2(id = 6) Scope[] scopes,
            @SafeParcelable.f_2(id = 7) Bundle extras,
            @SafeParcelable.f_2(id = 8) @wc_2 Account account,
            @SafeParcelable.f_2(id = 10) Feature[] features,
            @SafeParcelable.f_2(id = 11) Feature[] requestedFeatures,
            @SafeParcelable.f_2(id = 12) boolean disableDefaults,
            @SafeParcelable.f_2(id = 13) int telemetryFlags,
            @SafeParcelable.f_2(id = 14) boolean requestingTelemetryConfiguration,
            @SafeParcelable.f_2(id = 15) @wc_2 String attributionTag) {
        // Replacing nulls here means later readers never need a null check on scopes, extras or
        // either feature list.
        this.scopes = (scopes == null) ? EMPTY_SCOPES : scopes;
        this.extras = (extras == null) ? new Bundle() : extras;
        this.features = (features == null) ? EMPTY_FEATURES : features;
        this.requestedFeatures = (requestedFeatures == null) ? EMPTY_FEATURES : requestedFeatures;
        this.protocolVersion = protocolVersion;
        this.minApkVersion = minApkVersion;
        this.sessionId = sessionId;
        // An equal string is swapped for the literal, so the field holds the constant itself; the
        // value is unchanged.
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }

        // Older protocol versions pass an account accessor binder instead of the account
        if (protocolVersion < 2) {
            // With protocolVersion 1 and a non-null binder, the account comes from that binder
            // passed through asInterface and w_2.b. The account argument is ignored and
            // callbackBinder stays null. With a null binder, account is null.
            this.account = (callbackBinder != null)
                    ? com.google.android.gms.common.internal.w_2.b(
                            AccountAccessor.AccountAccessorStub.asInterface(callbackBinder))
                    : null;
        } else {
            // From version 2 on, the binder and the account are kept exactly as given.
            this.callbackBinder = callbackBinder;
            this.account = account;
        }

        this.disableDefaults = disableDefaults;
        this.telemetryFlags = telemetryFlags;
        this.requestingTelemetryConfiguration = requestingTelemetryConfiguration;
        this.attributionTag = attributionTag;
    }

    @wc_2
    public final String getAttributionTag() {
        return attributionTag;
    }

    /**
     * Returns the {@link Bundle} attached to this request.
     */
    @mT.w_2
    @wn_2
    public Bundle getExtras() {
        return extras;
    }

    @Override
    public final void writeToParcel(@wn_2 Parcel out, int flags) {
        lw_2.w(this, out, flags);
    }
}

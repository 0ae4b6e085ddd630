/*
 * Builds and parcels a request for the features of one or more optional-module APIs. create
 * gathers each API's optional features into a TreeSet ordered by the shared comparator, which
 * sorts them and drops those the comparator ranks equal. It then copies the set into a list for a
 * new request with no session id or calling package. fromRequest and the aliases below it all
 * route into create, and fromRequest always marks the request urgent. equals and hashCode use the
 * same four fields, and writeToParcel writes them under ids 1 to 4.
 */
package com.google.android.gms.common.moduleinstall.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.annotation.KeepForSdk;
import featurerequest.FeatureComparator;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Class used internally to request modules for a given set of API {@linkplain Feature features}.
 */
@SafeParcelable.Class(creator = "ApiFeatureRequestCreator")
@KeepForSdk
public class ApiFeatureRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<ApiFeatureRequest> CREATOR = new zac();

    /**
     * Decides both the order of features in a created request and which features count as
     * duplicates.
     */
    public static final Comparator comparator = FeatureComparator.INSTANCE;

    /**
     * The requested API {@linkplain Feature features}.
     */
    @SafeParcelable.Field(getter = "getApiFeatures", id = 1)
    public final List apiFeatures;

    /**
     * Whether the request is urgent.
     */
    @SafeParcelable.Field(getter = "getIsUrgent", id = 2)
    public final boolean isUrgent;

    @SafeParcelable.Field(getter = "getFeatureRequestSessionId", id = 3)
    @Nullable
    public final String featureRequestSessionId;

    @SafeParcelable.Field(getter = "getCallingPackage", id = 4)
    @Nullable
    public final String callingPackage;

    @SafeParcelable.Constructor
    public ApiFeatureRequest(
            @SafeParcelable.Param(id = 1) @NonNull List apiFeatures,
            @SafeParcelable.Param(id = 2) boolean isUrgent,
            @SafeParcelable.Param(id = 3) @Nullable String featureRequestSessionId,
            @SafeParcelable.Param(id = 4) @Nullable String callingPackage) {
        // A null list throws NullPointerException here. The list is stored as given, and
        // getApiFeatures returns this same instance, so callers share it.
        Preconditions.checkNotNull(apiFeatures);
        this.apiFeatures = apiFeatures;
        this.isUrgent = isUrgent;
        this.featureRequestSessionId = featureRequestSessionId;
        this.callingPackage = callingPackage;
    }

    /** Creates a request from the features of the given APIs. */
    public static ApiFeatureRequest create(List apis, boolean isImmediateRequest) {
        // Merge the features of all APIs into one sorted set without duplicates.
        TreeSet apiSet = new TreeSet<>(comparator);
        Iterator iterator = apis.iterator();
        while (iterator.hasNext()) {
            OptionalModuleApi api = (OptionalModuleApi) iterator.next();
            // TreeSet.add keeps the element already present when a later one compares equal. So
            // for API A with features f1 and f2 and API B with f2, the result holds f1 and f2 once
            // each, in comparator order. An empty API list yields an empty feature list.
            Collections.addAll(apiSet, api.getOptionalFeatures());
        }
        // Copy sorted, unique Feature objects into the request.
        return new ApiFeatureRequest(
                new ArrayList<Feature>(apiSet), isImmediateRequest, null, null);
    }

    @KeepForSdk
    @NonNull
    public static ApiFeatureRequest fromRequest(@NonNull ModuleInstallRequest moduleInstallRequest) {
        return create(moduleInstallRequest.getApis(), true);
    }

    @KeepForSdk
    @NonNull
    public List<Feature> getApiFeatures() {
        return apiFeatures;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof ApiFeatureRequest)) {
            return false;
        }
        ApiFeatureRequest r = (ApiFeatureRequest) o;
        // The feature lists are compared in order. create sorts them, so the order in which it
        // receives the APIs does not by itself change the list order being compared.
        return isUrgent == r.isUrgent
                && Objects.equal(apiFeatures, r.apiFeatures)
                && Objects.equal(featureRequestSessionId, r.featureRequestSessionId)
                && Objects.equal(callingPackage, r.callingPackage);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(isUrgent, apiFeatures, featureRequestSessionId, callingPackage);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, getApiFeatures(), false);
        SafeParcelWriter.writeBoolean(parcel, 2, isUrgent);
        // With the last argument false, a null session id or calling package writes no field.
        // Requests built by create leave both null.
        SafeParcelWriter.writeString(parcel, 3, featureRequestSessionId, false);
        SafeParcelWriter.writeString(parcel, 4, callingPackage, false);
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }


    // Names under which the Play-services library reaches this class.
    @NonNull
    public static ApiFeatureRequest fromModuleInstallRequest(@NonNull ModuleInstallRequest moduleInstallRequest) {
        // Gives the same result as fromRequest, so the request is always marked urgent.
        return fromRequest(moduleInstallRequest);
    }

    static ApiFeatureRequest zaa(List apis, boolean isImmediateRequest) {
        // Same as create, passing the given urgency flag through unchanged.
        return create(apis, isImmediateRequest);
    }
}

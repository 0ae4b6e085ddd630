/*
 * Feature descriptors, each at version 1, for credential retrieval and registry calls.
 */
package ipc.support;

import com.google.android.gms.common.Feature;

public final class CredentialFeatures {
    public static final Feature[] ALL_FEATURES;
    public static final Feature CLEAR_REGISTRY_FEATURE = new Feature("CLEAR_REGISTRY", 1L);
    public static final Feature CREDENTIAL_REGISTRY_FEATURE = new Feature("CREDENTIAL_REGISTRY", 1L);
    public static final Feature GET_CREDENTIAL_FEATURE = new Feature("GET_CREDENTIAL", 1L);

    static {
        // Static initializers run in textual order, so all three Features already exist when this
        // array collects them.
        Feature[] featureArr = new Feature[]{GET_CREDENTIAL_FEATURE, CREDENTIAL_REGISTRY_FEATURE, CLEAR_REGISTRY_FEATURE};
        ALL_FEATURES = featureArr;
    }
}

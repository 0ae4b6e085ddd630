/*
 * Creates the AdProviderRotation for an ad type from AdPolicyStore's policy. CSJ is added as the
 * fallback only when a non-empty unit id is passed, and an unknown type passes a null policy.
 */
package ads.rotation

import adpolicy.AdPolicyStore
import provider.AdProviderFactory
import rotation.AdProviderRotation

/**
 * Builds the provider waterfall of an ad type from its policy. When the slot has a CSJ code id,
 * CSJ is the fallback provider.
 */
object AdProviderRotationFactory {

    fun create(adType: String, adUnitId: String?): AdProviderRotation {
        val fallback = if (adUnitId.isNullOrEmpty()) null else AdProviderFactory.CSJ_PROVIDER_KEY
        return AdProviderRotation(AdPolicyStore.getPolicy(adType), fallback)
    }
}

/*
 * Picks which splash ad slot to show at launch and reports the outcome to a SplashAdListener. The
 * "kaiping" slot is tried first, then "kaiping_2". A slot shows only if its constructor flag is
 * on, its stored policy exists and is enabled, and AdControlPrefs allows it now. Each slot's ads
 * come from buildAdChain, which merges up to three CSJ splash ads into one instance. If neither
 * slot shows, onNext fires at once; after the first slot completes, the second is tried before
 * onNext.
 */
package manager

import android.app.Activity
import android.view.ViewGroup
import com.zalnevan.elvolia.advertise.config.objects.AdvertisePolicy
import com.zalnevan.elvolia.config.AdControlPrefs
import app.log.Logger
import adpolicy.AdPolicyStore
import provider.AdProviderFactory
import ads.splash.CsjSplashProvider

class SplashAdManager(
    private val activity: Activity,
    adContainer: ViewGroup,
    skipView: SplashCountViews?,
    isAd1Enable: Boolean,
    isAd2Enable: Boolean
) {
    private val container = adContainer
    private val countViews = skipView
    private val splashAd1Enabled = isAd1Enable
    private val splashAd2Enabled = isAd2Enable

    private var listener: SplashAdListener? = null

    fun setListener(listener: SplashAdListener?) {
        this.listener = listener
    }

    fun startSplashAds() {
        Logger.debugTag(
            "Splash",
            "SplashAdvertiseSet: startExecuteSplashAdvertise, splashAd1Enable=$splashAd1Enabled, splashAd2Enable=$splashAd2Enabled"
        )
        // The `||` short-circuits, so the second slot is tried only when the first did not show.
        val result = tryShowKaiping() || tryShowKaiping2()
        if (!result) {
            // setListener must be called before this point, or a null listener means nothing
            // reacts here.
            listener?.onNext()
        }
    }

    /**
     * Ads are built in the order primary, secondary, tertiary: the first non-null one becomes the
     * head, and later ones are merged into it. All of them share one listener. For example,
     * primary "csj", secondary empty and tertiary "csj" gives a primary ad with the tertiary ad
     * merged in. The result is null when none of the three providers is CSJ.
     */
    private fun buildAdChain(
        policy: AdvertisePolicy,
        slotId: String,
        listener: AdInstance.AdInstanceListener
    ): AdInstance? {
        var p1 = createCsjAd(policy.primaryProvider, slotId, policy.primaryTimeout)
        p1?.addListener(listener)

        val p2 = createCsjAd(policy.secondaryProvider, slotId, policy.secondaryTimeout)
        if (p2 != null) {
            p2.addListener(listener)
            if (p1 == null) {
                p1 = p2
            } else {
                p1.merge(p2)
            }
        }

        val p3 = createCsjAd(policy.tertiaryProvider, slotId, policy.tertiaryTimeout)
        if (p3 != null) {
            p3.addListener(listener)
            if (p1 == null) {
                return p3
            }
            p1.merge(p3)
        }
        return p1
    }

    private fun tryShowKaiping(): Boolean {
        if (!splashAd1Enabled) return false
        val policy = AdPolicyStore.getPolicy("kaiping") ?: return false
        if (!policy.isEnabled) return false
        val adInstance = buildAdChain(
            policy,
            "kaiping",
            object : AdInstance.AdInstanceListener {
                override fun onComplete() {
                    // When the first slot finishes, control moves on to the second slot, and
                    // onNext fires only if that slot does not show.
                    if (!tryShowKaiping2()) {
                        listener?.onNext()
                    }
                }

                override fun onFailed() {
                    // A failure goes straight to onFailed without trying the second slot.
                    listener?.onFailed()
                }
            })
        // The ads are built before the show-now check, so if AdControlPrefs refuses, they are
        // never shown and the method returns false.
        if (adInstance != null && AdControlPrefs.isAdvertiseCanShowNow("kaiping")) {
            adInstance.show()
            return true
        }
        return false
    }

    private fun tryShowKaiping2(): Boolean {
        if (!splashAd2Enabled) return false
        val policy = AdPolicyStore.getPolicy("kaiping_2") ?: return false
        if (!policy.isEnabled) return false

        val adInstance = buildAdChain(
            policy,
            "kaiping_2",
            object : AdInstance.AdInstanceListener {
                override fun onComplete() {
                    listener?.onNext()
                }

                override fun onFailed() {
                    listener?.onFailed()
                }
            })
        if (adInstance != null && AdControlPrefs.isAdvertiseCanShowNow("kaiping_2")) {
            adInstance.show()
            return true
        }
        return false
    }

    private fun createCsjAd(provider: String?, slotId: String, timeoutMs: Long): AdInstance? {
        // Only the CSJ key produces an ad; null, empty or any other key gives null, so that tier
        // is left out of the chain.
        if (provider.isNullOrEmpty()) {
            return null
        }
        if (provider == AdProviderFactory.CSJ_PROVIDER_KEY) {
            return CsjSplashProvider(activity, container, slotId, countViews, timeoutMs)
        }
        return null
    }
}

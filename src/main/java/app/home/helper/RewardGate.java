/*
 * Decides whether reward and interstitial ads may be shown and shows them on the top activity.
 * Each show method builds an AdRequest for a scene name and attaches the optional listener. When
 * the show succeeds it records that scene in AdPolicyStore, and the checks read that record back
 * through wasShown. The interstitial path checks the login token, VIP state, remote config, the
 * VIP tag and a per-scene timing rule before showing. showRewardAd itself only requires a
 * FragmentActivity on top, and its eligibility test is the separate canShowReward.
 */
package app.home.helper;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.zalnevan.elvolia.config.AdControlPrefs;
import com.zalnevan.elvolia.config.ElvoLiaConfigManager;
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity;
import com.dordenia.common.app.KiiBaseActivity;
import com.dordenia.common.utils.StringUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.activity.ActivityStack;
import adpolicy.AdPolicyStore;
import adrequest.AdRequest;
import com.dordenia.common.app.AppContext;
import ads.insert.InsertAdListener;
import app.login.LoginManager;

public final class RewardGate {

  @NotNull
  public static final RewardGate INSTANCE = new RewardGate();

  /** 激励广告 */
  public static /* synthetic */ boolean showRewardAd$default(
      RewardGate rewardGate, InsertAdListener insertAdListener, int n2, Object object) {
    // Bit 0 of the mask marks the listener as omitted, which defaults it to null.
    if ((n2 & 1) != 0) insertAdListener = null;
    return rewardGate.showRewardAd(insertAdListener);
  }

  /** 激励广告 */
  public static boolean showRewardAd(@Nullable InsertAdListener adListener) {
    Activity topActivity = ActivityStack.getTopActivity();
    // Without a FragmentActivity on top, nothing is requested and false is returned.
    if (topActivity != null && topActivity instanceof FragmentActivity) {
      AdRequest request = new AdRequest(topActivity);
      request.setScene("reward");
      request.setListener(adListener);
      if (request.show()) {
        AdPolicyStore.INSTANCE.recordShown("reward");
        return true;
      }
    }
    return false;
  }

  /** 激励广告位 */
  public static boolean canShowReward() {
    String token = AppContext.INSTANCE.getToken();
    if (!StringUtils.isNotEmpty(token)) return false;
    if (LoginManager.INSTANCE.isVipAvailable()) return false;
    if (!ElvoLiaConfigManager.INSTANCE.isRewardEnabled()) return false;
    if (!AdPolicyStore.INSTANCE.isReady()) return false;

    // Passing every earlier gate still requires that the reward scene was recorded as shown before
    // and that the top activity is a KiiBaseActivity.
    boolean shown = AdPolicyStore.INSTANCE.wasShown("reward");
    Activity top = ActivityStack.getTopActivity();
    return shown && (top != null && top instanceof KiiBaseActivity);
  }

  /** 插屏广告 */
  public static /* synthetic */ boolean showInteractionAd$default(
      RewardGate rewardGate, boolean bl2, InsertAdListener insertAdListener, int n2, Object object) {
    // Bit 0 defaults force to true and bit 1 defaults the listener to null; for example, mask 3
    // behaves like showInteractionAd(true, null).
    if ((n2 & 1) != 0) bl2 = true;
    if ((n2 & 2) != 0) insertAdListener = null;
    return rewardGate.showInteractionAd(bl2, insertAdListener);
  }

  /** 插屏广告, without a listener */
  public static boolean showInteractionAd(boolean force) {
    return showInteractionAd(force, null);
  }

  /** 插屏广告 */
  public static boolean showInteractionAd(boolean force, @Nullable InsertAdListener adListener) {
    String token = AppContext.INSTANCE.getToken();
    if (!StringUtils.isNotEmpty(token)) return false;
    if (LoginManager.INSTANCE.isVipAvailable()) return false;
    if (!ElvoLiaConfigManager.INSTANCE.isInteractionEnabled()) return false;
    if (LoginManager.INSTANCE.getVipTagFlag()) return false;

    boolean shown = AdPolicyStore.INSTANCE.wasShown("interaction_new");
    Activity topActivity = ActivityStack.getTopActivity();
    // force skips the earlier-shown requirement but not the activity checks, and the VIP charge
    // screen is always excluded.
    if ((force || shown) && topActivity != null && topActivity instanceof KiiBaseActivity
        && !(topActivity instanceof ElvoLiaVipChargeActivity)) {
      if (!AdControlPrefs.INSTANCE.isAdvertiseCanShowNow("interaction_new")) return false;

      AdRequest request = new AdRequest(topActivity);
      request.setScene("interaction_new");
      request.setListener(adListener);
      if (request.show()) {
        AdPolicyStore.INSTANCE.recordShown("interaction_new");
        return true;
      }
    }
    return false;
  }
}

/*
 * Keeps the user's coupon list in the cache under one key. saveCoupons parses a JSON array with
 * Gson and stores the list, and the readers go through loadCoupons, which turns any read failure
 * into null. The readers then choose from that list: the first special-kind or pop-dialog coupon,
 * otherwise the last one, and for VIP users a list without special-kind coupons.
 */
package app.coupon;

import com.zalnevan.elvolia.module.basetool.objects.ElvoLiaCouponEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import json.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import storage.CacheManager;
import app.login.LoginManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CouponStorage {

  @NotNull
  public static final String STORAGE_KEY = "record_coupon_storage_key";

  @NotNull
  public static final CouponStorage INSTANCE = new CouponStorage();

  /**
   * The subclass captures the generic list type so Gson can deserialize into a List of
   * ElvoLiaCouponEntity.
   */
  public static final class CouponListTypeToken extends TypeToken<List<? extends ElvoLiaCouponEntity>> {
  }

  /** 选择出最佳优惠券: 当日抵用券或需弹窗的券, 否则取最后一张 */
  @Nullable
  public static ElvoLiaCouponEntity pickBestCoupon() {
    List<ElvoLiaCouponEntity> coupons = loadCoupons();
    if (coupons == null || coupons.isEmpty()) return null;

    // Both conditions are checked per coupon in list order, so the earliest match of either kind
    // wins; for [plain, popup, special] the popup coupon is returned.
    for (ElvoLiaCouponEntity coupon : coupons) {
      if (coupon.isSpecialKind()) return coupon;
      if (coupon.isPopDialog()) return coupon;
    }
    // Reached only when nothing matched; the list is known to be non-empty here, so last does not
    // throw.
    return CollectionsKt.last(coupons);
  }

  /** 获取当日抵用券, 没有 return null */
  @Nullable
  public static ElvoLiaCouponEntity findUnusedCoupon() {
    List<ElvoLiaCouponEntity> coupons = loadCoupons();
    if (coupons == null || coupons.isEmpty()) return null;

    for (ElvoLiaCouponEntity coupon : coupons) {
      if (coupon.isSpecialKind()) return coupon;
    }
    return null;
  }

  /** 获取当日抵用券的额度 */
  public static int getCouponAmount() {
    ElvoLiaCouponEntity coupon = findUnusedCoupon();
    if (coupon != null) {
      return coupon.getDenomination();
    }
    // Zero means no special-kind coupon was found, including when the cache is empty or
    // unreadable.
    return 0;
  }

  /** 保存优惠券信息 */
  public static void saveCoupons(@Nullable String json) {
    if (json == null || json.length() == 0) {
      // Null or empty input stores null under the key instead of parsing.
      CacheManager.putValue(STORAGE_KEY, null);
      return;
    }
    try {
      // If parsing throws, the catch below swallows it and putValue is never reached, so the
      // previously stored list stays as it was.
      Type type = new CouponListTypeToken().getType();
      List<ElvoLiaCouponEntity> coupons = (List<ElvoLiaCouponEntity>) JsonSerializer.INSTANCE.getGson().
          fromJson(json, type);
      CacheManager.putValue(STORAGE_KEY, coupons);
    } catch (Throwable err) {
      // ignore
    }
  }

  /** 获取生效的优惠券 注意：已开通 VIP 的，当日抵用券失效 */
  @Nullable
  public static List<ElvoLiaCouponEntity> getValidCoupons() {
    List<ElvoLiaCouponEntity> coupons = loadCoupons();
    if (coupons == null || coupons.isEmpty()) return null;
    if (!LoginManager.INSTANCE.isVip()) {
      return coupons; // 未开通 VIP 则全部有效
    }

    // VIP users keep every coupon except special-kind ones; the result may be empty but is not
    // null.
    ArrayList<ElvoLiaCouponEntity> validCoupons = new ArrayList<>();
    for (ElvoLiaCouponEntity coupon : coupons) {
      if (!coupon.isSpecialKind()) {
        validCoupons.add(coupon);
      }
    }
    return validCoupons;
  }

  public static List<ElvoLiaCouponEntity> loadCoupons() {
    try {
      // The unchecked cast cannot verify the element types.
      return (List<ElvoLiaCouponEntity>) CacheManager.get(STORAGE_KEY);
    } catch (Throwable err) {
      return null;
    }
  }
}

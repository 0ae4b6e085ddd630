/*
 * Keeps account profiles in two layers: an in-memory HashMap and CacheManager, both under the same
 * key built from the user id. saveProfile writes to both layers. getProfile reads memory first,
 * falls back to CacheManager, and copies any hit back into memory. removeProfile drops the memory
 * entry and writes null to CacheManager.
 */
package app.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordenia.common.profile.objects.AccountProfile;

import java.util.HashMap;

import storage.CacheManager;

/**
 * 账户信息缓存
 */
public final class AccountCache {
    // 账户信息缓存：单例
    @NonNull
    public static final AccountCache instance = new AccountCache();
    @NonNull
    public static final AccountCache INSTANCE = instance;

    // 账户信息缓存：缓存
    @NonNull
    public static final HashMap<String, AccountProfile> profiles = new HashMap<>();

    /**
     * 保存账户信息
     * @param userId 用户id
     * @param profile 账户信息
     */
    public static boolean saveProfile(@Nullable String userId, @Nullable AccountProfile profile) {
        // A null or empty id is rejected before any key is built, and the method returns false.
        if (userId != null && userId.length() != 0) {
            // A profile is stored only when hasUserId is true, yet the key still comes from the
            // userId argument, not from the profile.
            if (profile != null && profile.hasUserId()) {
                String cacheKey = buildCacheKey(userId);
                putProfile(cacheKey, profile);
                CacheManager.putValue(cacheKey, profile);
                return true;
            }
        }

        return false;
    }

    /**
     * 构建缓存key
     * @param userId 用户ID
     * @return 缓存key
     */
    public static String buildCacheKey(String userId) {
        // For userId "42" this yields "common_account_profile_42".
        return "common_account_profile" + '_' + userId;
    }

    /**
     * 加入缓存
     */
    public static synchronized void putProfile(String cacheKey, AccountProfile profile) {
        profiles.put(cacheKey, profile);
    }

    /**
     * 删除缓存
     * @param userId 用户id
     */
    public static void removeProfile(@Nullable String userId) {
        if (userId != null && userId.length() != 0) {
            String cacheKey = buildCacheKey(userId);
            profiles.remove(cacheKey);
            CacheManager.putValue(cacheKey, null);
        }
    }

    /**
     * 获取账户信息
     * 内存中不存在则从CacheManager读取，读到后再加入内存缓存
     * @param userId 用户id
     * @return 账户信息，没有则为空
     */
    @Nullable
    public static AccountProfile getProfile(@Nullable String userId) {
        if (userId != null && userId.length() != 0) {
            String cacheKey = buildCacheKey(userId);
            AccountProfile profile = profiles.get(cacheKey);
            if (profile == null) {
                // On a memory miss the value is read from CacheManager and cast to AccountProfile;
                // a non-null result is put into memory, so the next lookup skips CacheManager.
                profile = (AccountProfile) CacheManager.get(cacheKey);
                if (profile != null) {
                    putProfile(cacheKey, profile);
                }
            }
            return profile;
        }

        return null;
    }
}

/*
 * Keeps tokens in a per-process map in front of CacheManager. A read fills the map on a cache hit,
 * a save writes both, and a removal drops the map entry and writes null under the cache key. All
 * three methods lock the object.
 */
package token

import com.dordenia.common.http.token.objects.AccountToken
import storage.CacheManager

/**
 * 按账户 id 保存登录 token（Paper 缓存，键 jb_user_center_account_token_<id>）。
 */
object AccountStore {
    private const val KEY_PREFIX = "jb_user_center_account_token_"

    private val tokens = HashMap<String, AccountToken>()

    @Synchronized
    fun getToken(accountId: String?): AccountToken? {
        if (accountId.isNullOrEmpty()) return null
        tokens[accountId]?.let { return it }
        // A miss is not remembered, so the next call reads CacheManager again.
        val token = CacheManager.get<AccountToken>(KEY_PREFIX + accountId) ?: return null
        tokens[accountId] = token
        return token
    }

    @Synchronized
    fun saveToken(userId: String?, token: AccountToken) {
        if (userId.isNullOrEmpty()) return
        tokens[userId] = token
        CacheManager.putValue(KEY_PREFIX + userId, token)
    }

    @Synchronized
    fun removeAccount(accountId: String?) {
        if (accountId.isNullOrEmpty()) return
        tokens.remove(accountId)
        CacheManager.putValue(KEY_PREFIX + accountId, null)
    }
}

/*
 * Tracks the signed-in account's profile and VIP status as LiveData. The data comes from
 * AccountFacade callbacks and from VIP queries to ElvoLiaUserCenterService. Login events, profile
 * changes and device-info lookups all lead into refreshUserInfo, which fetches VIP info, publishes
 * it with a source tag and caches it per account. Every refresh path shares requesting and
 * lastRequestTime, so only one query runs at a time and unforced calls are throttled. When the
 * object is created, the VIP LiveData is seeded from that cache.
 */
package app.login

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account2.AccountFacade
import app.account4.DeviceAccountStore
import app.agreement.AgreementLinks
import app.event.AnalyticsTracker
import app.home.helper.LoginSession
import app.ucenter.ElvoLiaUserCenterService
import elvolia.api.ApiCallback
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaDeviceIDInfo
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaUserVIPInfo
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import pay2.PayManager
import pay2.PayManager as PaymentInitializer
import storage.CacheManager
import storage.SPManager
import user.center.AccountProfileCallback
import user.center.AccountSession
import user.center.UserLoginCallback
import user.center.UserStateListener
import kotlin.math.abs

/**
 * 登陆管理器
 */
object LoginManager {

    /**
     * Holds the latest profile. It becomes null on logout or session clear, and also whenever a
     * profile callback delivers null.
     */
    private val accountProfileLiveData: MutableLiveData<AccountProfile?> = MutableLiveData()

    // <VIP Info, From>
    private val vipInfoLiveData: MutableLiveData<Pair<ElvoLiaUserVIPInfo?, String?>?> = MutableLiveData(loadCachedVipInfo() to null)
    /**
     * True while a VIP query is outstanding, and both callbacks of refreshUserInfo reset it. Any
     * call made in between returns without querying, even a forced one.
     */
    private var requesting: Boolean = false
    /**
     * Start time of the last query in epoch millis. It starts at 0, so the first unforced refresh
     * passes the 6-second check.
     */
    private var lastRequestTime: Long = 0
    /**
     * Sent as the source half of the VIP pair, so observers can tell a refresh started by
     * onUserLogin from others, which carry the caller's from value or null.
     */
    private const val LOGIN_SUCCESS_ACTION = "login_success"

    private const val VIP_TAG_KEY = "login_with_vip_tag_key"

    /**
     * Single instances created with the object and handed to AccountFacade in initAccountSdk.
     */
    val uiConfig = UiConfigProvider()
    val loginListener: UserLoginCallback = LoginStateListener()
    val profileListener: AccountProfileCallback = ProfileUpdateListener()

    fun getProfileLiveData(): LiveData<AccountProfile?> = accountProfileLiveData

    /**
     * Reads the currently published pair, so it is false until VIP info has been cached or
     * fetched, and after it is cleared.
     */
    fun isVip(): Boolean = vipInfoLiveData.value?.first?.isPro() ?: false

    fun isVipAvailable(): Boolean = vipInfoLiveData.value?.first?.isAvailable() ?: false

    fun getVipInfo(): ElvoLiaUserVIPInfo? = vipInfoLiveData.value?.first

    fun getVipInfoLiveData(): LiveData<Pair<ElvoLiaUserVIPInfo?, String?>?> = vipInfoLiveData

    /**
     * Set true whenever a query returns available info and never cleared here, so it survives
     * logout.
     */
    fun getVipTagFlag(): Boolean = SPManager.getBoolean(VIP_TAG_KEY, false)

    fun isVipUser(): Boolean = isVip()

    fun refreshVipInfo(force: Boolean = false) = refreshUserInfo(force)

    fun getProfileObservable(): LiveData<AccountProfile?> = accountProfileLiveData

    /**
     * Picks the key the same way refreshUserInfo saves it: the access token if non-empty, else the
     * stored account id. For example, account id "a1" reads "a1_vip_information". It runs during
     * object initialisation to seed vipInfoLiveData.
     */
    private fun loadCachedVipInfo(): ElvoLiaUserVIPInfo? {
        val accessToken = AccountFacade.accessToken
        val accountId = accessToken?.takeIf { it.isNotEmpty() } ?: DeviceAccountStore.loadAccountId()
        val key = buildVipInfoKey(accountId)
        return if (key.isNullOrEmpty()) null else CacheManager.get<ElvoLiaUserVIPInfo>(key)
    }

    /**
     * 距上次请求是否已超过6秒
     */
    fun isRequestIntervalPassed(): Boolean = abs(System.currentTimeMillis() - lastRequestTime) > 6000L

    /**
     * Skips the query if one is already running, or if it is not forced and 6 seconds have not
     * passed. The from value reaches observers unchanged.
     */
    fun refreshUserInfo(force: Boolean = false, from: String? = null) {
        if (requesting) {
            return
        }

        if (!force && !isRequestIntervalPassed()) {
            // 非强制刷新时6秒内不重复请求
            return
        }

        // Both are set before the asynchronous call, so a second call that arrives before the
        // response is dropped by the requesting check.
        requesting = true
        lastRequestTime = System.currentTimeMillis()

        val accessToken: String? = AccountFacade.accessToken
        val accountId: String? = DeviceAccountStore.loadAccountId()
        ElvoLiaUserCenterService.queryUserVipInfo(accessToken, accountId, object : ApiCallback<ElvoLiaUserVIPInfo> {
            // LiveData.setValue must run on the main thread, so these callbacks have to be
            // delivered there.
            override fun onSuccess(data: ElvoLiaUserVIPInfo) {
                requesting = false
                // Called before publishing, so observers that react to the new value run after
                // payment resources are released.
                if (data.isAvailable()) {
                    PayManager.releaseResources()
                }
                vipInfoLiveData.setValue(data to from)

                // 优先用token作为缓存key，与读取缓存时保持一致
                saveVipInfo(accessToken.takeIf { !it.isNullOrEmpty() } ?: accountId, data)

                if (data.isAvailable()) {
                    saveVipTagFlag()
                }
            }

            override fun onFailure(errCode: Int, errMsg: String?) {
                requesting = false
                // Only these two codes clear the VIP info. Any other failure leaves the last
                // published value in place.
                if (errCode == 1000 || errCode == 1002) {
                    vipInfoLiveData.setValue(null)
                }
            }
        })
    }

    /**
     * 根据设备id登陆
     */
    fun fetchDeviceIdIfNeeded() {
        // A device-info lookup runs only when no account id is stored. Its success forces a VIP
        // refresh, and its failure is ignored.
        val accountId = DeviceAccountStore.loadAccountId()
        if (!accountId.isNullOrEmpty()) {
            return
        }
        ElvoLiaUserCenterService.queryDeviceInfo(DeviceIdLoginRetryCallback())
    }

    fun saveVipTagFlag() {
        SPManager.putBoolean(VIP_TAG_KEY, true)
    }

    fun registerLoginListener() {
        AccountFacade.addLogoutListener(loginListener)
    }

    /**
     * If already logged in, a LoginSuccessCallback is installed that refreshes on profile change.
     * Otherwise a stored account id forces a refresh at once; without one, a device-info lookup
     * runs first and refreshes on success.
     */
    fun login() {
        if (AccountFacade.isLoggedIn()) {
            AccountFacade.setCallbackListener(LoginSuccessCallback())
        } else {
            val accountId = DeviceAccountStore.loadAccountId()
            if (!accountId.isNullOrEmpty()) {
                // 直接触发刷新动作
                refreshUserInfo(true)
            } else {
                ElvoLiaUserCenterService.queryDeviceInfo(DeviceIdLoginCallback())
            }
        }
    }

    /**
     * Hands the session provider and both listeners to AccountFacade. Profile and VIP updates from
     * login, logout and profile events only arrive after this runs.
     */
    fun initAccountSdk() {
        AccountFacade.saveCredentials("YOUR_WECHAT_APP_ID", "+wc4OXkY8VSHDzmU2FqHi5jWEWWFmvmQ6P6IIjPnEoBgMywZf+5bbdxracAVldy07yY2cnjncF66eQJB4srUiMCZZ8Htl/BoADZOZSMrJ2xcTO8xRBIJrNBKQi21aS2O7zeN/F/J/pu8oss2nhOTeAM4m/Mhhe/fB9yH/XLHF5YL/L6kbIVevGGQS/7hmu+nwnxMrhG+HU+TIGFL4Xddy8yOrtV1HSWsRhXVCWFlqbGB1kG+JN118Tt2su3PTiMBn1BIz99+5MCL0Nga81t7ABz+QDhejoWpC1IFnq67t50J+bbY4tBIbu==")
        AccountFacade.setSessionProvider(uiConfig)
        AccountFacade.addLogoutListener(loginListener)
        AccountFacade.addProfileListener(profileListener)
    }

    private class LoginStateListener : UserLoginCallback {

        /**
         * Clears both values but not the CacheManager entry, which loadCachedVipInfo reads only
         * when the object is created.
         */
        override fun onLogout() {
            accountProfileLiveData.setValue(null)
            vipInfoLiveData.setValue(null)
        }

        /**
         * Same clearing as onLogout, preceded by re-initialising the payment manager.
         */
        override fun onSessionCleared() {
            PaymentInitializer.initialize()
            accountProfileLiveData.setValue(null)
            vipInfoLiveData.setValue(null)
        }

        /**
         * Steps run in order: report, save login state, publish the profile, then query VIP info
         * tagged login_success. If a query is already running, requesting makes this forced
         * refresh return without querying.
         */
        override fun onUserLogin(accountProfile: AccountProfile, token: AccountToken, bundle: Bundle?) {
            AnalyticsTracker.reportRegisterOnce(accountProfile.userId)
            LoginSession.INSTANCE.saveLoginState()
            accountProfileLiveData.setValue(accountProfile)
            // 登陆成功，强制刷新VIP状态，不受请求间隔限制
            refreshUserInfo(true, LOGIN_SUCCESS_ACTION)
        }
    }

    /**
     * 账号信息更新
     */
    private class ProfileUpdateListener : AccountProfileCallback {

        /**
         * Every profile event, null included, replaces the published profile.
         */
        override fun onProfileUpdated(profile: AccountProfile?) {
            accountProfileLiveData.setValue(profile)
        }

        override fun onProfileSynced(profile: AccountProfile?) {
            accountProfileLiveData.setValue(profile)
        }

        override fun onProfileRefreshed(profile: AccountProfile?) {
            accountProfileLiveData.setValue(profile)
        }

        override fun onProfileLoaded(profile: AccountProfile?) {
            accountProfileLiveData.setValue(profile)
        }
    }

    /**
     * Installed by login() when already logged in. Each profile change publishes the profile and
     * forces a VIP query.
     */
    private class LoginSuccessCallback : UserStateListener {

        override fun onProfileChanged(accountProfile: AccountProfile) {
            accountProfileLiveData.setValue(accountProfile)
            refreshUserInfo(true)
        }
    }

    /**
     * Used by login(); DeviceIdLoginRetryCallback behaves the same and is used by
     * fetchDeviceIdIfNeeded. The device info itself is not read.
     */
    private class DeviceIdLoginCallback : ApiCallback<ElvoLiaDeviceIDInfo> {

        override fun onSuccess(data: ElvoLiaDeviceIDInfo) {
            refreshUserInfo(true)
        }

        override fun onFailure(code: Int, message: String?) {}
    }

    private class DeviceIdLoginRetryCallback : ApiCallback<ElvoLiaDeviceIDInfo> {

        override fun onSuccess(data: ElvoLiaDeviceIDInfo) {
            refreshUserInfo(true)
        }

        override fun onFailure(code: Int, message: String?) {}
    }

    /**
     * Does nothing when the key is null or empty. A null result is still handed to CacheManager.
     */
    private fun saveVipInfo(key: String?, result: ElvoLiaUserVIPInfo?) {
        val prefKey = buildVipInfoKey(key)
        if (!prefKey.isNullOrEmpty()) {
            CacheManager.putValue(prefKey, result)
        }
    }

    /**
     * 登录界面配置：应用图标与协议链接
     */
    class UiConfigProvider : AccountSession {
        override fun getUserAgreementUrl(): String = AgreementLinks.getUserUrl()

        override fun getPrivacyPolicyUrl(): String = AgreementLinks.getPrivacyUrl()

        override fun isOptionEnabled(): Boolean = false

        override fun getAppIconRes(): Int = R.mipmap.elvolia_ic_launcher

        override fun openUserAgreement() {
            AgreementLinks.openUserAgreement()
        }

        override fun openPrivacyPolicy() {
            AgreementLinks.openPrivacyAgreement()
        }
    }

    /**
     * Returns null for a null or empty key; otherwise appends the suffix, so "t9" becomes
     * "t9_vip_information".
     */
    private fun buildVipInfoKey(key: String?): String? = key?.takeIf { it.isNotEmpty() }?.let { "${it}_vip_information" }
}

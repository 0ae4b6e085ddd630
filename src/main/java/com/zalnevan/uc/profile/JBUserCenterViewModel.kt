/*
 * Holds the signed-in account's profile for a profile screen. The LiveData starts with the cached
 * profile and is replaced when the request made in init answers. Name and avatar changes go
 * through AccountApi and share UpdateCallback, which broadcasts the new profile through
 * UserCenterManager, updates the LiveData and shows a toast.
 */
package com.zalnevan.uc.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.AccountApi
import app.account3.AccountManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ResourceUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.uc.R
import com.zalnevan.uc.http.ResultCallback
import java.io.File
import user.center.UserCenterManager
import user.center.UserStateListener

/**
 * 个人资料页：显示当前账户资料（先用缓存，再从服务端刷新），修改昵称与头像。
 */
class JBUserCenterViewModel : ViewModel() {

    /**
     * This starts as null when no profile is cached, and observers then see null until the request
     * answers.
     */
    private val profileLiveData = MutableLiveData<AccountProfile?>(AccountManager.getCurrentProfile())

    init {
        AccountManager.requestCurrentProfile(object : UserStateListener {
            override fun onProfileChanged(accountProfile: AccountProfile) {
                // Listeners outside this screen hear of the new profile before this screen's
                // LiveData changes.
                UserCenterManager.notifyProfileChanged(accountProfile)
                profileLiveData.value = accountProfile
            }
        })
    }

    fun getProfileLiveData(): LiveData<AccountProfile?> = profileLiveData

    fun getProfile(): AccountProfile? = profileLiveData.value

    fun updateName(name: String?) {
        // A null name is sent as an empty string.
        AccountApi.updateNickname(AccountManager.getCurrentAccountId(), name ?: "", UpdateCallback())
    }

    fun updateAvatar(file: File) {
        AccountApi.uploadAvatar(AccountManager.getCurrentAccountId(), file, UpdateCallback())
    }

    /**
     * An inner class, so that it can write to this ViewModel's LiveData. Each update creates its
     * own instance.
     */
    private inner class UpdateCallback : ResultCallback<AccountProfile> {
        override fun onSuccess(result: AccountProfile) {
            UserCenterManager.notifyProfileChanged(result)
            profileLiveData.value = result
            ToastUtils.showShortToast(ResourceUtils.getString(R.string.jbuser_login_modify_success_tips))
        }

        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            // When no server message can be derived, the generic failure text from resources is
            // shown instead.
            val message = AccountManager.getErrorMessage(e, type)
            ToastUtils.showShortToast(message ?: ResourceUtils.getString(R.string.jbuser_login_modify_failure_tips))
        }
    }
}

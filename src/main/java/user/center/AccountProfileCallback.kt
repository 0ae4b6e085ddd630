/*
 * Funnels four change events into three no-op hooks: loaded and changed both reach
 * onProfileUpdated, saved reaches onProfileSynced, and removed reaches onProfileRefreshed. To tell
 * loaded from changed, an implementer overrides the event methods themselves.
 */
package user.center

import com.dordenia.common.profile.objects.AccountProfile

/**
 * 账户资料变更监听。UserCenterManager 调用 onProfileLoaded/onProfileSaved/onProfileRemoved/
 * onProfileChanged；前三者默认转给 onProfileUpdated/onProfileSynced/onProfileRefreshed。
 */
interface AccountProfileCallback {
    fun onProfileLoaded(profile: AccountProfile?) {
        onProfileUpdated(profile)
    }

    fun onProfileSaved(profile: AccountProfile?) {
        onProfileSynced(profile)
    }

    fun onProfileRemoved(profile: AccountProfile?) {
        onProfileRefreshed(profile)
    }

    fun onProfileChanged(profile: AccountProfile?) {
        onProfileUpdated(profile)
    }

    fun onProfileUpdated(profile: AccountProfile?) {}

    fun onProfileSynced(profile: AccountProfile?) {}

    fun onProfileRefreshed(profile: AccountProfile?) {}
}

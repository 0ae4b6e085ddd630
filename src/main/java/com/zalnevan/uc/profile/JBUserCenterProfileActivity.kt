/*
 * Shows the signed-in user's profile (avatar, alias and nickname). From here the user can copy the
 * alias, rename, change the avatar and, when the launch flags allow, open the revoke page or log
 * out. The launch flags travel through start as intent extras, are read in onParseArguments, and
 * are used by setupContentView to show or hide the revoke and logout rows. Profile data flows from
 * JBUserCenterViewModel's LiveData into bindProfile, and edits go back through updateName and
 * updateAvatar on the same view model. A logout listener is registered on AccountFacade in
 * onInitData and removed in onPreDestroy; it closes the screen when the session ends.
 */
package com.zalnevan.uc.profile

import user.center.UserLoginCallback
import databinding.JbuserProfileActivityBinding
import helper.JBPermissionChecker
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.account2.AccountFacade
import app.account3.AccountManager
import app.account3.PhotoPickHelper
import image.loadImageUrl
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.permission.JBPermissionHelper
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.uc.R
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.ResourceUtils
import java.io.File

class JBUserCenterProfileActivity : KiiBaseActivity<JbuserProfileActivityBinding>() {

    companion object {

        const val ARGS_SHOW_REVOKE = "args_show_revoke"
        const val ARGS_SHOW_LOGOUT = "args_show_logout"

        /**
         * Does nothing for a null context. Both flags travel as boolean extras under
         * ARGS_SHOW_REVOKE and ARGS_SHOW_LOGOUT, and the launch goes through
         * ApkInstaller.startSafely.
         */
        fun start(context: Context?, showRevoke: Boolean, showLogout: Boolean) {
            if (context == null) return
            val intent = Intent(context, JBUserCenterProfileActivity::class.java)
            intent.putExtra(ARGS_SHOW_REVOKE, showRevoke)
            intent.putExtra(ARGS_SHOW_LOGOUT, showLogout)
            ApkInstaller.startSafely(context, intent)
        }
    }

    private val viewModel by viewModels<JBUserCenterViewModel>()
    /**
     * Both helpers are built as property initializers, so they exist from construction onward,
     * before any lifecycle callback of this activity runs.
     */
    private val imagePicker: PhotoPickHelper = PhotoPickHelper(this)
    private val permissionRequester: JBPermissionHelper = JBPermissionHelper(this)
    private var showRevoke = false
    private var showLogout = false

    override fun inflateBinding(inflater: LayoutInflater): JbuserProfileActivityBinding {
        return JbuserProfileActivityBinding.inflate(inflater)
    }

    override fun getTopInsetView(): View {
        return binding.statusViewHolder
    }

    override fun shouldStatusBarLight(): Boolean {
        return true
    }

    /**
     * Ends this screen when the account logs out or its session is cleared, but only while
     * isAlive() is true.
     */
    private val accountListener: UserLoginCallback = object : UserLoginCallback {
        override fun onLogout() {
            if(isAlive()) finishActivity()
        }
        override fun onSessionCleared() {
            if(isAlive()) finishActivity()
        }
    }

    /**
     * A missing bundle or missing keys leave both flags false, which hides the revoke and logout
     * rows.
     */
    override fun onParseArguments(bundle: Bundle?) {
        bundle?.let {
            showRevoke = it.getBoolean(ARGS_SHOW_REVOKE, false)
            showLogout = it.getBoolean(ARGS_SHOW_LOGOUT, false)
        }
    }

    override fun onInitData() {
        // Paired with removeLogoutListener in onPreDestroy, so accountListener stays registered
        // only for this activity's lifetime.
        AccountFacade.addLogoutListener(accountListener)
    }

    override fun onPreDestroy() {
        AccountFacade.removeLogoutListener(accountListener)
    }

    override fun setupContentView() {
        binding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finishActivity()
            }
        })
        binding.avatarContainer.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showModifyAvatarDialog()
            }
        })
        binding.copyButton.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Reads the profile from AccountFacade rather than from the view model, and does
                // nothing when there is no profile or its alias is null or empty.
                AccountFacade.getProfile()?.takeIf {
                    !it.userAlias.isNullOrEmpty()
                }?.let { profile ->
                    AppInfo.copyToClipboard(this@JBUserCenterProfileActivity, profile.userAlias)
                    ToastUtils.showToastMessage(ResourceUtils.getString(R.string.jbuser_login_copy_to_clipboard_tips))
                }
            }
        })
        binding.nameEditButton.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showModifyNameDialog()
            }
        })
        binding.revokeContainer.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                AccountFacade.openRevokePage(this@JBUserCenterProfileActivity)
            }
        })
        binding.logoutContainer.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showLogoutDialog()
            }
        })
        // Visibility follows the flags parsed from the launch intent; GONE removes the rows from
        // the layout instead of leaving blank space.
        binding.revokeContainer.visibility = if(showRevoke) View.VISIBLE else View.GONE
        binding.logoutContainer.visibility = if(showLogout) View.VISIBLE else View.GONE
        // Each LiveData emission, including a null profile, redraws the header through bindProfile
        // while this activity is at least started.
        viewModel.getProfileLiveData().observe(this) {
            bindProfile(profile = it)
        }
    }

    /**
     * A null profile, or one without a user id, shows the default avatar and "--" placeholders.
     * Otherwise the alias and nickname are shown as given, and an empty avatar URL falls back to
     * the default image.
     */
    private fun bindProfile(profile: AccountProfile?) {
        if(profile == null || !profile.hasUserId()) {
            binding.avatarImage.loadImageUrl(R.mipmap.jbuser_icon_avatar_default)
            binding.aliasText.text = "--"
            binding.nickText.text = "--"
        }else{
            if(profile.userAvatar.isNullOrEmpty()) {
                binding.avatarImage.loadImageUrl(R.mipmap.jbuser_icon_avatar_default)
            }else{
                binding.avatarImage.loadImageUrl(profile.userAvatar, R.mipmap.jbuser_icon_avatar_default)
            }
            binding.aliasText.text = profile.userAlias
            binding.nickText.text = profile.userNick
        }
    }

    /**
     * Outside taps do not close this confirmation; the positive button calls
     * AccountManager.logout(true).
     */
    private fun showLogoutDialog() {
        val dialog = JBUserCommonDialog()
        dialog.setCancelOutside(false)
        dialog.setTitleString(ResourceUtils.getString(R.string.jbuser_profile_logout_string))
        dialog.setContentString(ResourceUtils.getString(R.string.jbuser_profile_logout_content))
        dialog.setPositiveString(ResourceUtils.getString(R.string.jbuser_profile_logout_confirm))
        dialog.setPositiveClickListener {
            AccountManager.logout(true)
        }
        dialog.show(supportFragmentManager, "logout_dialog")
    }

    /**
     * Shows a toast and stops when the view model has no profile with a user id. Otherwise it
     * prefills the dialog with the current nickname and hands the confirmed, already validated
     * name to viewModel.updateName.
     */
    private fun showModifyNameDialog() {
        val profile: AccountProfile? = viewModel.getProfile()
        if(profile == null || !profile.hasUserId()) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.jbuser_login_nick_name_not_mod_tips))
            return
        }
        val dialog = JBUserCenterModifyNameDialog()
        dialog.setCurrentEditName(profile.userNick)
        dialog.setModifyNameListener(object: JBUserCenterModifyNameDialog.ModifyNameListener {
            override fun onNameConfirmed(name: String?) {
                viewModel.updateName(name)
            }
        })
        dialog.show(supportFragmentManager, "modify_name")
    }

    private fun showModifyAvatarDialog() {
        val profile: AccountProfile? = viewModel.getProfile()
        if(profile == null || !profile.hasUserId()) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.jbuser_login_user_avatar_not_mod_tips))
            return
        }
        // The picker callback is set before the source dialog opens, so a gallery or camera pick
        // reports back here. A null or missing file shows the failure toast; any other file goes
        // to viewModel.updateAvatar.
        imagePicker.setResultCallback(object: PhotoPickHelper.PickResultCallback {
            override fun onResult(file: File?) {
                if(file == null || !file.exists()){
                    ToastUtils.showToast(ResourceUtils.getString(R.string.jbuser_login_user_avatar_mod_fail_tips))
                }else{
                    viewModel.updateAvatar(file)
                }
            }
        })
        // This dialog only chooses the source; the image itself arrives later through the picker
        // callback above.
        val dialog = JBUserCenterModifyAvatarDialog()
        dialog.setModifyAvatarListener(object : JBUserCenterModifyAvatarDialog.ModifyAvatarListener{
            override fun onCameraSelected() {
                pickFromCamera()
            }

            override fun onAlbumSelected() {
                pickFromAlbum()
            }
        })
        dialog.show(supportFragmentManager, "modify_name")
    }

    private fun pickFromAlbum() {
        imagePicker.openGallery()
    }

    private fun pickFromCamera() {
        // Opens the camera at once when CAMERA is already granted. Otherwise it requests the
        // permission with an explanation tip; only a grant opens the camera, and a denial does
        // nothing here.
        if(JBPermissionChecker.isGranted(Manifest.permission.CAMERA)) {
            imagePicker.openCamera()
        }else{
            permissionRequester.setPermissionCallback(object : JBPermissionHelper.PermissionCallback {
                override fun onGranted() {
                    imagePicker.openCamera()
                }

                override fun onDenied(deniedAndShow: List<String>?) {

                }
            })
            // A single tip that covers only CAMERA and carries the title and description strings
            // shown with the request.
            val cameraTips = JBPermissionTips()
            cameraTips.permissions = listOf(Manifest.permission.CAMERA)
            cameraTips.permissionTitle = ResourceUtils.getString(R.string.jbuser_login_permission_camera)
            cameraTips.permissionDesc = ResourceUtils.getString(R.string.jbuser_login_permission_camera_desc)
            permissionRequester.requestPermissions(listOf(cameraTips))
        }
    }

    /**
     * The single exit path, used by the back button and by the logout listener.
     */
    private fun finishActivity() {
        finish()
    }
}

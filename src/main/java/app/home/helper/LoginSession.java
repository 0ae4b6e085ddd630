/*
 * Remembers the last logged-in account in shared preferences so it can be used to log in again
 * later. saveLoginState copies the user ID, token, nickname and avatar from the current session
 * into four keys, and the getters read them back. isLoggedIn reports whether a cached account
 * exists while the facade is not logged in. relogin replays the cached ID and token through
 * AccountFacade and reports the outcome with a toast.
 */
package app.home.helper;

import com.dordenia.common.http.token.objects.AccountToken;
import com.dordenia.common.profile.objects.AccountProfile;
import com.dordenia.common.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.account2.AccountFacade;
import login.LoginCallback;
import app.account.AccountCache;
import storage.SPManager;
import token.AccountStore;

public final class LoginSession {

  @NotNull
  public static final String KEY_ID = "sp_last_login_user_id_super";
  @NotNull
  public static final String KEY_TOKEN = "sp_last_login_user_token_super";
  @NotNull
  public static final String KEY_NAME = "sp_last_login_user_name_super";
  @NotNull
  public static final String KEY_ICON = "sp_last_login_user_icon_super";

  @NotNull
  public static final LoginSession INSTANCE = new LoginSession();

  /** 保存当前登录账号的信息 */
  public final void saveLoginState() {
    String accessToken = AccountFacade.INSTANCE.getAccessToken();
    AccountProfile userInfo = AccountCache.INSTANCE.getProfile(accessToken);
    AccountToken authToken = AccountStore.INSTANCE.getToken(accessToken);

    // The four values are written together only when a non-empty access token, a profile and a
    // token record are all present, so a missing session leaves the previous cache in place.
    if (accessToken != null && !accessToken.isEmpty() && userInfo != null && authToken != null) {
      // 只能登录后再更新缓存信息
      SPManager.Companion.putString(KEY_ID, userInfo.getUserId());
      SPManager.Companion.putString(KEY_TOKEN, authToken.getTokenValue());
      SPManager.Companion.putString(KEY_NAME, userInfo.getNick());
      SPManager.Companion.putString(KEY_ICON, userInfo.getAvatar());
    }
  }

  @Nullable
  public static String getUserId() {
    return SPManager.Companion.getString(KEY_ID, null);
  }

  @Nullable
  public static String getUserName() {
    return SPManager.Companion.getString(KEY_NAME, null);
  }

  @Nullable
  public static String getUserIcon() {
    return SPManager.Companion.getString(KEY_ICON, null);
  }

  @Nullable
  public static String getToken() {
    return SPManager.Companion.getString(KEY_TOKEN, null);
  }

  /** 是否有潜在可登录的账号 */
  public static boolean isLoggedIn() {
    String cacheId = getUserId();
    String cacheToken = getToken();
    if (cacheId == null || cacheId.length() == 0) return false;
    if (cacheToken == null || cacheToken.length() == 0) return false;
    // True only when the cached ID and token are both non-empty and the facade currently reports
    // no login, meaning a saved account is available to restore.
    return !AccountFacade.INSTANCE.isLoggedIn();
  }

  /** 尝试使用之前保存的账号重新登录 */
  public static void relogin() {
    String cacheId = getUserId();
    String cacheToken = getToken();
    // relogin does not check isLoggedIn itself, so the cached values are passed on as they are,
    // even when null.
    AccountFacade.INSTANCE.loginWithAccount(
        cacheId,
        cacheToken,
        null,
        new LoginResultCallback());
  }

  private static final class LoginResultCallback implements LoginCallback {
    @Override
    public void onLoginResult(boolean success, String error) {
      if (success) {
        ToastUtils.showShortToast("登录成功", null);
      } else {
        ToastUtils.showShortToast("登录失败", null);
      }
    }
  }

}

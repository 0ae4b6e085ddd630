/*
 * LOCAL STAND-IN for the app's backend (account / user-center part). Not the real service: a small
 * in-memory server for tests and the start harness (see LocalServer). It is NOT part of the app.
 *
 * ACCOUNT API (chosen here: the app's real account paths are not in the code). The "uc" helper's
 * api.AccountApi / api.UserCenterApi / api.JBUserApi use these paths and fields.
 *
 * Common rules (same as every other endpoint of LocalServer):
 *  - Method: POST (GET with a query string is accepted too). Body: form-encoded fields
 *    (application/x-www-form-urlencoded); the same fields are also read from the query string.
 *    /api/user/avatar alone takes multipart/form-data (part "avatar"; a raw image body also works).
 *  - Response: always the envelope {"code":0,"msg":"ok","message":"ok","data":{...}} on success,
 *    {"code":N,"msg":"...","message":"...","data":null} on an error (HTTP 200), except an invalid
 *    session: HTTP 401 with body {"code":10009,"msg":"...","message":"...","data":null}.
 *  - Identity of the logged-in user: header "accountId" = the user id (profile "id"); fallbacks: the
 *    query or form field "accountId". The access token may come along as header
 *    "Authorization: Bearer <access_token>", header "token", or form field "access_token"; where
 *    both are given they must belong to the same live account. Either one identifies the user.
 *    A token/account that was logged out, revoked or expired -> HTTP 401 + code 10009.
 *  - Error codes (those AccountManager.getErrorMessage knows): 10001 verification failed (bad or
 *    missing phone / captcha fields / unknown sms_code_id), 10002 wrong SMS code, 10003 phone already
 *    registered to another account, 10005 wrong account or password, 10006 WeChat/Google/one-key
 *    credential invalid, 10007 WeChat already bound to another account, 10010 nickname refused
 *    (empty), 429 (HTTP) more than 5 SMS sends per phone per minute.
 *
 * AccountToken JSON (data of every login call), Gson names:
 *   {"access_token": "<opaque string>", "expires_in": 2592000 (seconds, 30 days),
 *    "expires_at": <ms epoch>, "account_id": "<user id>", "token_type": "Bearer"}
 *   isValid() = access_token non-empty and now < expires_at.
 *
 * AccountProfile JSON (com.dordenia.common.profile.objects.AccountProfile):
 *   {"id","nickname","alias","avatar","fallback_avatar","fallback_nickname","gender":0|1|2,
 *    "phone","wechat_bound":0|1,"wechat_nickname","password_set":0|1,
 *    "login_type":"onekey"|"passwd"|"sms"|"wechat"|"google"}
 *
 * JBUserCommonResult JSON: {"status":1, "wechat_nickname":"..." (wechat bind only)}
 * JBUserSmsCodeResult JSON: {"sms_code_id":"<id>", "sms_code":"<same id>"} - an opaque id of the
 *   sent code, never the code itself (tests read the code with LocalServer.lastSmsCode(phone)).
 *
 * Paths:
 *  POST /api/user/sms/send       phone, random, ticket (captcha result; must be non-empty),
 *                                scene ("login" default | "bind" | "change" | "revoke"; informative)
 *                                -> JBUserSmsCodeResult. A 6-digit code is made and kept per phone.
 *  POST /api/user/login/sms      sms_code_id, code -> AccountToken (account found or created by phone;
 *                                login_type "sms")
 *  POST /api/user/login/password account (phone or user id), password -> AccountToken. password is
 *                                the password set for the account OR a still-valid access_token of
 *                                that account (the app's "re-login with the last account" sends the
 *                                saved token as the password). login_type "passwd"
 *  POST /api/user/login/onekey   token (carrier one-key token) -> AccountToken. The phone is the one
 *                                a test registered with LocalServer.setOneKeyPhone(token, phone),
 *                                else the default one-key phone (13800000000). login_type "onekey"
 *  POST /api/user/login/wechat   code (WeChat auth code) -> AccountToken (account found or created by
 *                                the WeChat identity: LocalServer.setWechatIdentity(code, openid,
 *                                nickname), default openid = "wx_" + code). login_type "wechat"
 *  POST /api/user/login/google   id_token -> AccountToken (account by Google subject = id_token).
 *                                login_type "google"
 *  POST /api/user/profile        (identity) -> AccountProfile
 *  POST /api/user/nickname       (identity) nickname -> AccountProfile (updated)
 *  POST /api/user/avatar         (identity) multipart part "avatar" (file) -> AccountProfile; the
 *                                image is kept and served at <base>/files/avatar/<id>/<n>.<ext>
 *  POST /api/user/phone/bind     (identity) phone, area_code? (default "86"), sms_code_id, code
 *                                -> JBUserCommonResult (binds a phone to an account without one)
 *  POST /api/user/phone/change   (identity) phone, area_code?, sms_code_id, code -> JBUserCommonResult
 *  POST /api/user/wechat/bind    (identity) code -> JBUserCommonResult with wechat_nickname
 *  POST /api/user/wechat/unbind  (identity) -> JBUserCommonResult
 *  POST /api/user/logout         (identity) all=1|0 (true: every token of the account, default 1)
 *                                -> JBUserCommonResult; the tokens stop working (401 + 10009)
 *  POST /api/user/revoke         (identity) phone, random, code (the SMS code sent to the account's
 *                                phone with scene "revoke"; sms_code_id optional) -> JBUserCommonResult;
 *                                the account is deleted, its tokens and id stop working (401 + 10009)
 *
 * The VIP state (#14 POST /api/user/info, accountId header or form device_no) answers
 *   ElvoLiaUserVIPInfo JSON: {"is_vip":0|1, "vip_type":0|1|2|3 (3 = lifetime), "is_forever":0|1,
 *    "is_expired":0|1 (was VIP, now past end), "end_time":<ms epoch, 0 if never>, "is_pro":0|1,
 *    "available":0|1 (VIP now), "plan_id","plan_title"}
 *   It comes only from orders marked paid (LocalServer.markOrderPaid) or LocalServer.setVip(...).
 */
package localserver;

final class AccountRoutes {
}

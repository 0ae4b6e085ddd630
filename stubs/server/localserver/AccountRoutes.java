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
 *    both are given they must belong to the same live account. Either one identifies the user
 *    (an accountId counts only while the account holds a live token, i.e. after a login).
 *    A token/account that was logged out, revoked or expired -> HTTP 401 + code 10009; neither
 *    given on a call that needs a user -> HTTP 401 + code 401.
 *  - Error codes (those AccountManager.getErrorMessage knows): 10001 verification failed (bad or
 *    missing phone / captcha fields / unknown sms_code_id), 10002 wrong SMS code, 10003 phone already
 *    registered to another account, 10005 wrong account or password, 10006 WeChat/Google/one-key
 *    credential invalid, 10007 WeChat already bound to another account, 10010 nickname refused
 *    (empty), 429 (HTTP) more than 5 SMS sends per phone per minute, 1 other refusals (e.g. bind
 *    when a phone is already bound: use change). An SMS code lives 10 minutes, is spent by its first
 *    successful use or by 5 wrong tries.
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
 *                                the password set for the account OR an unexpired access_token of
 *                                that account that is live or was logged out (the app's "re-login
 *                                with the last account" sends the saved token as the password); a
 *                                revoke or kick ends it. login_type "passwd"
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
 *                                -> JBUserCommonResult; the tokens stop working as sessions (401 + 10009)
 *                                but stay the account's re-login credential at the password login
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

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {

    static final long TOKEN_SECONDS = 30L * 24 * 3600;
    static final String DEFAULT_ONEKEY_PHONE = "13800000000";

    static final class Account {
        String id;
        String phone;
        String areaCode = "86";
        String nickname;
        String alias;
        String avatar;
        int gender;
        String password;
        String wechatOpenId;
        String wechatNickname;
        String googleSub;
        String loginType;
    }

    static final class Token {
        String value;
        String accountId;
        long expiresAt;
        boolean live = true;
        /** Logged out (no longer a session), but still the account's re-login credential until kicked or expired. */
        boolean relogin;
    }

    static final class Sms {
        String id;
        String phone;
        String code;
        String scene;
        long sentAt;
        int failures;
        boolean used;
    }

    private final LocalServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Sms> smsById = new HashMap<>();
    private final Map<String, Sms> lastSmsByPhone = new HashMap<>();
    private final Map<String, List<Long>> sendTimes = new HashMap<>();
    private final Map<String, String> oneKeyPhones = new HashMap<>();
    private final Map<String, String[]> wechatIdentities = new HashMap<>();
    private int nextId = 100001;
    private int avatarCount;

    AccountRoutes(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/user/sms/send", this::sendSms);
        server.route("/api/user/login/sms", this::loginSms);
        server.route("/api/user/login/password", this::loginPassword);
        server.route("/api/user/login/onekey", this::loginOneKey);
        server.route("/api/user/login/wechat", this::loginWechat);
        server.route("/api/user/login/google", this::loginGoogle);
        server.route("/api/user/profile", req -> profile(current(req)));
        server.route("/api/user/nickname", this::nickname);
        server.route("/api/user/avatar", this::avatar);
        server.route("/api/user/phone/bind", req -> phone(req, false));
        server.route("/api/user/phone/change", req -> phone(req, true));
        server.route("/api/user/wechat/bind", this::bindWechat);
        server.route("/api/user/wechat/unbind", this::unbindWechat);
        server.route("/api/user/logout", this::logout);
        server.route("/api/user/revoke", this::revoke);
    }

    // ---------------------------------------------------------------- SMS and logins

    private Object sendSms(Req req) {
        String phone = req.param("phone", "").trim();
        if (phone.isEmpty() || !phone.matches("\\+?[0-9]{5,15}")) throw new LocalServer.ApiError(10001, "invalid phone");
        if (req.param("random", "").isEmpty() || req.param("ticket", "").isEmpty()) {
            throw new LocalServer.ApiError(10001, "captcha verification failed");
        }
        long now = System.currentTimeMillis();
        List<Long> times = sendTimes.computeIfAbsent(phone, k -> new ArrayList<>());
        for (Iterator<Long> it = times.iterator(); it.hasNext(); ) {
            if (now - it.next() > 60_000) it.remove();
        }
        if (times.size() >= 5) throw new LocalServer.ApiError(429, 429, "too many requests");
        times.add(now);
        Sms sms = new Sms();
        sms.id = "S" + hex(8);
        sms.phone = phone;
        sms.code = String.format("%06d", random.nextInt(1_000_000));
        sms.scene = req.param("scene", "login");
        sms.sentAt = now;
        smsById.put(sms.id, sms);
        lastSmsByPhone.put(phone, sms);
        JsonObject o = new JsonObject();
        o.addProperty("sms_code_id", sms.id);
        o.addProperty("sms_code", sms.id);
        return o;
    }

    /** Checks a code against an SMS by id (or, without an id, the last one sent to the phone). */
    private Sms checkCode(String smsCodeId, String phone, String code) {
        Sms sms = smsCodeId != null && !smsCodeId.isEmpty() ? smsById.get(smsCodeId) : lastSmsByPhone.get(phone);
        if (sms == null || sms.used || System.currentTimeMillis() - sms.sentAt > 10 * 60_000L) {
            throw new LocalServer.ApiError(10001, "verification failed");
        }
        if (phone != null && !phone.isEmpty() && !phone.equals(sms.phone)) {
            throw new LocalServer.ApiError(10001, "verification failed");
        }
        if (code == null || !code.trim().equals(sms.code)) {
            if (++sms.failures >= 5) sms.used = true; // five wrong tries spend the code
            throw new LocalServer.ApiError(10002, "wrong sms code");
        }
        sms.used = true;
        return sms;
    }

    private Object loginSms(Req req) {
        Sms sms = checkCode(req.param("sms_code_id"), null, req.param("code"));
        Account a = byPhone(sms.phone);
        if (a == null) a = newAccount(sms.phone, null);
        return login(a, "sms");
    }

    private Object loginPassword(Req req) {
        String account = req.param("account", "");
        String password = req.param("password", "");
        Account a = accounts.get(account);
        if (a == null) a = byPhone(account);
        if (a == null || password.isEmpty()) throw new LocalServer.ApiError(10005, "wrong account or password");
        boolean ok = password.equals(a.password);
        Token t = tokens.get(password);
        if (!ok && t != null && (t.live || t.relogin) && t.expiresAt > System.currentTimeMillis() && a.id.equals(t.accountId)) ok = true;
        if (!ok) throw new LocalServer.ApiError(10005, "wrong account or password");
        return login(a, "passwd");
    }

    private Object loginOneKey(Req req) {
        String token = req.param("token", "");
        if (token.isEmpty()) throw new LocalServer.ApiError(10006, "one-key token invalid");
        String phone = oneKeyPhones.getOrDefault(token, DEFAULT_ONEKEY_PHONE);
        Account a = byPhone(phone);
        if (a == null) a = newAccount(phone, null);
        return login(a, "onekey");
    }

    private Object loginWechat(Req req) {
        String code = req.param("code", "");
        if (code.isEmpty()) throw new LocalServer.ApiError(10006, "wechat code invalid");
        String[] who = wechat(code);
        Account a = null;
        for (Account x : accounts.values()) {
            if (who[0].equals(x.wechatOpenId)) a = x;
        }
        if (a == null) {
            a = newAccount(null, who[1]);
            a.wechatOpenId = who[0];
            a.wechatNickname = who[1];
            a.avatar = server.url("/img/avatar/" + a.id + ".png");
        }
        return login(a, "wechat");
    }

    private Object loginGoogle(Req req) {
        String idToken = req.param("id_token", "");
        if (idToken.isEmpty()) throw new LocalServer.ApiError(10006, "google id token invalid");
        Account a = null;
        for (Account x : accounts.values()) {
            if (idToken.equals(x.googleSub)) a = x;
        }
        if (a == null) {
            a = newAccount(null, null);
            a.googleSub = idToken;
        }
        return login(a, "google");
    }

    private JsonObject login(Account a, String type) {
        a.loginType = type;
        Token t = newToken(a.id);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t.value);
        o.addProperty("expires_in", TOKEN_SECONDS);
        o.addProperty("expires_at", t.expiresAt);
        o.addProperty("account_id", a.id);
        o.addProperty("token_type", "Bearer");
        return o;
    }

    // ---------------------------------------------------------------- the logged-in user

    /** The live account of a request (token and/or accountId), else HTTP 401 + 10009. */
    Account current(Req req) {
        String token = req.header("Authorization");
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        if (token == null || token.isEmpty()) token = req.header("token");
        if (token == null || token.isEmpty()) token = req.param("access_token");
        String id = req.accountId();
        Account byToken = null;
        if (token != null && !token.isEmpty()) {
            Token t = tokens.get(token);
            if (t == null || !t.live || t.expiresAt <= System.currentTimeMillis() || !accounts.containsKey(t.accountId)) {
                throw new LocalServer.ApiError(401, 10009, "session expired");
            }
            byToken = accounts.get(t.accountId);
        }
        if (id != null) {
            Account a = accounts.get(id);
            if (a == null || !hasLiveToken(id) || (byToken != null && byToken != a)) {
                throw new LocalServer.ApiError(401, 10009, "session expired");
            }
            return a;
        }
        if (byToken != null) return byToken;
        throw new LocalServer.ApiError(401, 401, "not logged in");
    }

    /** The live account named by the request's accountId, or null (no id, unknown, revoked). */
    Account optional(Req req) {
        String id = req.accountId();
        return id == null ? null : accounts.get(id);
    }

    private boolean hasLiveToken(String accountId) {
        long now = System.currentTimeMillis();
        for (Token t : tokens.values()) {
            if (t.live && t.expiresAt > now && accountId.equals(t.accountId)) return true;
        }
        return false;
    }

    private JsonObject profile(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("nickname", a.nickname);
        o.addProperty("alias", a.alias);
        o.addProperty("avatar", a.avatar);
        o.addProperty("fallback_avatar", server.url("/img/avatar/default.png"));
        o.addProperty("fallback_nickname", "用户" + a.id.substring(Math.max(0, a.id.length() - 4)));
        o.addProperty("gender", a.gender);
        o.addProperty("phone", a.phone);
        o.addProperty("wechat_bound", a.wechatOpenId != null ? 1 : 0);
        o.addProperty("wechat_nickname", a.wechatNickname);
        o.addProperty("password_set", a.password != null ? 1 : 0);
        o.addProperty("login_type", a.loginType);
        return o;
    }

    private Object nickname(Req req) {
        Account a = current(req);
        String name = req.param("nickname", "").trim();
        if (name.isEmpty()) throw new LocalServer.ApiError(10010, "nickname refused");
        a.nickname = name;
        return profile(a);
    }

    private Object avatar(Req req) {
        Account a = current(req);
        Req.Part part = req.part("avatar");
        if (part == null) part = req.firstFilePart();
        byte[] data = part != null ? part.data : (req.parts.isEmpty() ? req.body : null);
        if (data == null || data.length == 0) throw new LocalServer.ApiError(1, "no image");
        String type = part != null && part.contentType != null ? part.contentType : req.contentType;
        String ext = type != null && type.contains("png") ? "png" : "jpg";
        a.avatar = server.putFile("avatar/" + a.id + "/" + (++avatarCount) + "." + ext, data,
                type == null || type.isEmpty() ? "image/jpeg" : type);
        return profile(a);
    }

    private Object phone(Req req, boolean change) {
        Account a = current(req);
        String phone = req.param("phone", "").trim();
        if (phone.isEmpty()) throw new LocalServer.ApiError(10001, "invalid phone");
        checkCode(req.param("sms_code_id"), phone, req.param("code"));
        Account other = byPhone(phone);
        if (other != null && other != a) throw new LocalServer.ApiError(10003, "phone already registered");
        if (!change && a.phone != null && !a.phone.equals(phone)) throw new LocalServer.ApiError(1, "a phone is already bound");
        a.phone = phone;
        a.areaCode = req.param("area_code", "86");
        return status(null);
    }

    private Object bindWechat(Req req) {
        Account a = current(req);
        String code = req.param("code", "");
        if (code.isEmpty()) throw new LocalServer.ApiError(10006, "wechat code invalid");
        String[] who = wechat(code);
        for (Account x : accounts.values()) {
            if (x != a && who[0].equals(x.wechatOpenId)) throw new LocalServer.ApiError(10007, "wechat already bound");
        }
        a.wechatOpenId = who[0];
        a.wechatNickname = who[1];
        return status(who[1]);
    }

    private Object unbindWechat(Req req) {
        Account a = current(req);
        a.wechatOpenId = null;
        a.wechatNickname = null;
        return status(null);
    }

    private Object logout(Req req) {
        Account a = current(req);
        String token = req.header("Authorization");
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        if (token == null || token.isEmpty()) token = req.header("token");
        if (token == null || token.isEmpty()) token = req.param("access_token");
        boolean all = !"0".equals(req.param("all")) && !"false".equalsIgnoreCase(req.param("all"));
        boolean every = all || token == null || !tokens.containsKey(token);
        for (Token t : tokens.values()) {
            if (t.live && a.id.equals(t.accountId) && (every || t.value.equals(token))) {
                t.live = false;
                t.relogin = true;
            }
        }
        return status(null);
    }

    private Object revoke(Req req) {
        Account a = current(req);
        String phone = req.param("phone", a.phone);
        if (a.phone != null && phone != null && !phone.equals(a.phone)) throw new LocalServer.ApiError(10001, "verification failed");
        checkCode(req.param("sms_code_id"), a.phone != null ? a.phone : phone, req.param("code"));
        kick(a.id);
        accounts.remove(a.id);
        return status(null);
    }

    private static JsonObject status(String wechatNickname) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        if (wechatNickname != null) o.addProperty("wechat_nickname", wechatNickname);
        return o;
    }

    // ---------------------------------------------------------------- state helpers and hooks

    private Account byPhone(String phone) {
        if (phone == null) return null;
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) return a;
        }
        return null;
    }

    private Account newAccount(String phone, String nickname) {
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        a.phone = phone;
        a.nickname = nickname != null ? nickname
                : phone != null && phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + a.id;
        a.alias = "EL" + a.id;
        accounts.put(a.id, a);
        return a;
    }

    private Token newToken(String accountId) {
        Token t = new Token();
        t.value = hex(24);
        t.accountId = accountId;
        t.expiresAt = System.currentTimeMillis() + TOKEN_SECONDS * 1000;
        tokens.put(t.value, t);
        return t;
    }

    private String[] wechat(String code) {
        String[] who = wechatIdentities.get(code);
        return who != null ? who : new String[]{"wx_" + code, "微信用户"};
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String lastSmsCode(String phone) {
        Sms s = lastSmsByPhone.get(phone);
        return s == null ? null : s.code;
    }

    void setOneKeyPhone(String token, String phone) {
        oneKeyPhones.put(token, phone);
    }

    void setWechatIdentity(String code, String openId, String nickname) {
        wechatIdentities.put(code, new String[]{openId, nickname});
    }

    String createAccount(String phone, String nickname) {
        Account a = byPhone(phone);
        if (a == null) a = newAccount(phone, nickname);
        return a.id;
    }

    void setPassword(String accountId, String password) {
        Account a = accounts.get(accountId);
        if (a != null) a.password = password;
    }

    String issueToken(String accountId) {
        if (!accounts.containsKey(accountId)) return null;
        return newToken(accountId).value;
    }

    JsonObject profileJson(String accountId) {
        Account a = accounts.get(accountId);
        return a == null ? null : profile(a);
    }

    boolean exists(String accountId) {
        return accountId != null && accounts.containsKey(accountId);
    }

    boolean tokenValid(String token) {
        Token t = tokens.get(token);
        return t != null && t.live && t.expiresAt > System.currentTimeMillis() && accounts.containsKey(t.accountId);
    }

    void kick(String accountId) {
        for (Token t : tokens.values()) {
            if (accountId.equals(t.accountId)) t.live = t.relogin = false;
        }
    }

    String nicknameOf(String accountId) {
        Account a = accounts.get(accountId);
        return a == null ? null : a.nickname;
    }
}

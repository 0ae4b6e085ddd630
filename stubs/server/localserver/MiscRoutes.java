/*
 * LOCAL STAND-IN for the app's backend: remote switches, statistics, log upload, upgrade check,
 * feedback, QA text and the plain HTML pages the app links to (and the feedback client's paths).
 * It stores what it gets so tests can read it. Test-only; not part of the app.
 *
 * Paths (POST; GET is accepted too; fields form-encoded or as a query):
 *  /api/switches/all     -> data = the switch object (all keys below; LocalServer.setSwitch changes one)
 *  /api/device/register  imei, oaid, cid -> {device_id, is_new (1 the first time)}
 *  /api/event/report     imei, oaid, cid, device_id, event, event_time, params? -> {status:1}
 *  /api/logs/check       user_id, oaid, cid -> {need_upload:0|1, upload_info:{log_id}|null}
 *                        (need_upload only after LocalServer.requestLogUpload(true))
 *  /api/logs/upload      multipart: log_id (text), log (file) -> {status:1}
 *  /api/apk/check-upgrade  JSON {} (headers version-code / version-name used when sent) ->
 *                        {content, version_name, version_code (string), md5, update_flag (1 = newer),
 *                         size, url, force_update (2 = forced)}; no newer version unless
 *                         LocalServer.setUpgrade(...) was called
 *  /api/qa               -> {text: HTML}
 *  Feedback (paths chosen here; the app's FeedbackApi/FeedbackAPI clients are missing):
 *  /api/feedback/list    page (1-based, 10 a page) -> {comments:[FeedbackContentEntity]} (all users)
 *  /api/feedback/mine    page, accountId (header/query/form) -> {comments:[...]} (that account's)
 *  /api/feedback/image/upload  multipart part "image" -> {id, cloud_path (served URL)}
 *  /api/feedback/submit  content, images ("id1,id2"), location?, geo?, reg_id?, follow_locations?,
 *                        phone?, accountId (header, optional) -> {comment: FeedbackContentEntity}
 *                        FeedbackContentEntity = {id, nickname, content, created_at (s),
 *                        follow_locations, images:[{url, thumbnail}], reply:{comment_id, id, content,
 *                        replier_name, created_at (s)}|null}
 *  GET /pages/<name>.html  a plain page (privacy, user_agreement, vip_service, vip_agreement,
 *                        customer_service, or any name)
 *
 * Switch keys (data of /api/switches/all; 1 = on): ad_enabled 0, splash_ad1_enabled 0,
 * splash_ad2_enabled 0, interaction_enabled 0, reward_enabled 0, show_interaction_ad 0,
 * show_startup_dialogs 1, new_vip_type 1 (1 start page, 2 charge page), returning_vip_type 2,
 * pay_enabled 1, wechat_enabled 1, wechat_pay_enabled 1, alipay_enabled 1, guest_pay_allowed 0,
 * login_free_pay 0, wechat_pay_type 1, alipay_pay_type 1, wechat_pay_channel 1, alipay_pay_channel 1,
 * tbs_enabled 0, timeout 60 (seconds), customer_service_url (a served page), wechat_desc (text),
 * ads {interaction_hidden_type 1, new_user_hidden_times_baping 0, new_user_hidden_duration_baping 0,
 *      ads_hidden_type 1, new_user_hidden_times_kaiping 0, new_user_hidden_times_kaiping_2 0,
 *      new_user_hidden_duration_kaiping 0, new_user_hidden_duration_kaiping_2 0}.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MiscRoutes {

    private final LocalServer server;
    private final JsonObject switches = new JsonObject();
    private final List<Map<String, String>> registrations = new ArrayList<>();
    private final Map<String, String> deviceIds = new HashMap<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<Map<String, String>> logChecks = new ArrayList<>();
    private final Map<Integer, byte[]> logs = new LinkedHashMap<>();
    private final Map<String, byte[]> crashes = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, String> feedbackOwners = new HashMap<>();
    private final Map<String, String> feedbackImages = new HashMap<>();
    private JsonObject upgrade;
    private boolean logWanted;
    private int nextLogId = 1;
    private int nextDeviceId = 1;
    private int nextFeedback = 1;
    private int nextImage = 1;
    private String qa = "<h3>如何生成PPT？</h3><p>在首页输入主题，点击生成，确认大纲并选择模板即可。</p>"
            + "<h3>支持哪些文档？</h3><p>支持 pdf、txt、doc、docx，文件不超过10MB。</p>"
            + "<h3>生成的PPT在哪里？</h3><p>在“我的文档”中查看、预览和分享。</p>"
            + "<h3>如何开通会员？</h3><p>在“我的”页面点击开通会员，选择套餐后支付。</p>";

    MiscRoutes(LocalServer server) {
        this.server = server;
        String[][] flags = {
                {"ad_enabled", "0"}, {"splash_ad1_enabled", "0"}, {"splash_ad2_enabled", "0"},
                {"interaction_enabled", "0"}, {"reward_enabled", "0"}, {"show_interaction_ad", "0"},
                {"show_startup_dialogs", "1"}, {"new_vip_type", "1"}, {"returning_vip_type", "2"},
                {"pay_enabled", "1"}, {"wechat_enabled", "1"}, {"wechat_pay_enabled", "1"}, {"alipay_enabled", "1"},
                {"guest_pay_allowed", "0"}, {"login_free_pay", "0"}, {"wechat_pay_type", "1"},
                {"alipay_pay_type", "1"}, {"wechat_pay_channel", "1"}, {"alipay_pay_channel", "1"},
                {"tbs_enabled", "0"}, {"timeout", "60"}};
        for (String[] f : flags) switches.addProperty(f[0], Integer.parseInt(f[1]));
        switches.addProperty("customer_service_url", server.url("/pages/customer_service.html"));
        switches.addProperty("wechat_desc", "关注公众号获取更多PPT技巧");
        JsonObject ads = new JsonObject();
        ads.addProperty("interaction_hidden_type", 1);
        ads.addProperty("new_user_hidden_times_baping", 0);
        ads.addProperty("new_user_hidden_duration_baping", 0);
        ads.addProperty("ads_hidden_type", 1);
        ads.addProperty("new_user_hidden_times_kaiping", 0);
        ads.addProperty("new_user_hidden_times_kaiping_2", 0);
        ads.addProperty("new_user_hidden_duration_kaiping", 0);
        ads.addProperty("new_user_hidden_duration_kaiping_2", 0);
        switches.add("ads", ads);
    }

    void register() {
        server.route("/api/switches/all", req -> switches.deepCopy());
        server.route("/api/device/register", this::registerDevice);
        server.route("/api/event/report", this::reportEvent);
        server.route("/api/logs/check", this::checkLogs);
        server.route("/api/logs/upload", this::uploadLogs);
        server.route("/crash/report", this::crashReport);
        server.route("/api/apk/check-upgrade", this::checkUpgrade);
        server.route("/api/qa", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("text", qa);
            return o;
        });
        server.route("/api/feedback/list", req -> feedbackPage(req, null));
        server.route("/api/feedback/mine", req -> {
            AccountRoutes.Account a = server.accounts.current(req);
            return feedbackPage(req, a.id);
        });
        server.route("/api/feedback/image/upload", this::feedbackImage);
        server.route("/api/feedback/submit", this::feedbackSubmit);
        server.prefix("/pages/", this::page);
    }

    // ---------------------------------------------------------------- statistics and logs

    private Object registerDevice(Req req) {
        Map<String, String> f = fields(req, "imei", "oaid", "cid");
        registrations.add(f);
        String key = f.get("imei") + "|" + f.get("oaid") + "|" + f.get("cid");
        boolean isNew = !deviceIds.containsKey(key);
        if (isNew) deviceIds.put(key, String.format("A%08d", nextDeviceId++));
        JsonObject o = new JsonObject();
        o.addProperty("device_id", deviceIds.get(key));
        o.addProperty("is_new", isNew ? 1 : 0);
        return o;
    }

    private Object reportEvent(Req req) {
        Map<String, String> f = fields(req, "imei", "oaid", "cid", "device_id", "event", "event_time", "params");
        if (f.get("event").isEmpty()) throw new LocalServer.ApiError(1, "event is required");
        events.add(f);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        return o;
    }

    private Object checkLogs(Req req) {
        logChecks.add(fields(req, "user_id", "oaid", "cid"));
        JsonObject o = new JsonObject();
        if (logWanted) {
            JsonObject info = new JsonObject();
            info.addProperty("log_id", nextLogId++);
            o.addProperty("need_upload", 1);
            o.add("upload_info", info);
            logWanted = false;
        } else {
            o.addProperty("need_upload", 0);
            o.add("upload_info", com.google.gson.JsonNull.INSTANCE);
        }
        return o;
    }

    private Object uploadLogs(Req req) {
        int logId = req.intParam("log_id", -1);
        Req.Part log = req.part("log");
        if (log == null) log = req.firstFilePart();
        if (logId < 0 || log == null) throw new LocalServer.ApiError(1, "log_id and log are required");
        logs.put(logId, log.data);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        return o;
    }

    /** The crash module's report URL (its caller gives it): one multipart "file" a request, signed with the app key. */
    private Object crashReport(Req req) {
        Req.Part file = req.part("file");
        if (req.header("ak") == null || req.header("sign") == null || file == null) {
            throw new LocalServer.ApiError(400, 1, "ak, sign and file are required");
        }
        crashes.put(file.fileName, file.data);
        return new JsonObject();
    }

    private static Map<String, String> fields(Req req, String... names) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String n : names) m.put(n, req.param(n, ""));
        return m;
    }

    // ---------------------------------------------------------------- upgrade

    private Object checkUpgrade(Req req) {
        JsonObject o;
        if (upgrade == null) {
            o = new JsonObject();
            o.addProperty("content", "");
            o.addProperty("version_name", "");
            o.addProperty("version_code", "0");
            o.addProperty("md5", "");
            o.addProperty("update_flag", 0);
            o.addProperty("size", 0);
            o.addProperty("url", "");
            o.addProperty("force_update", 0);
            return o;
        }
        o = upgrade.deepCopy();
        String have = req.header("version-code");
        if (have == null) have = req.param("version_code");
        try {
            if (have != null && Long.parseLong(have.trim()) >= Long.parseLong(o.get("version_code").getAsString())) {
                o.addProperty("update_flag", 0);
                o.addProperty("force_update", 0);
            }
        } catch (NumberFormatException ignored) {
            // the client sent no usable version: offer the update
        }
        return o;
    }

    // ---------------------------------------------------------------- feedback

    private Object feedbackPage(Req req, String owner) {
        int page = Math.max(1, req.intParam("page", 1));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = feedback.size() - 1; i >= 0; i--) {
            JsonObject c = feedback.get(i);
            if (owner == null || owner.equals(feedbackOwners.get(c.get("id").getAsString()))) mine.add(c);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) list.add(mine.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.add("comments", list);
        return o;
    }

    private Object feedbackImage(Req req) {
        Req.Part image = req.part("image");
        if (image == null) image = req.firstFilePart();
        if (image == null || image.data.length == 0) throw new LocalServer.ApiError(1, "image is required");
        String id = "I" + (nextImage++);
        String type = image.contentType == null ? "image/jpeg" : image.contentType;
        String ext = type.contains("png") ? "png" : "jpg";
        String url = server.putFile("feedback/" + id + "." + ext, image.data, type);
        feedbackImages.put(id, url);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("cloud_path", url);
        return o;
    }

    private Object feedbackSubmit(Req req) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) throw new LocalServer.ApiError(1, "content is required");
        AccountRoutes.Account a = server.accounts.optional(req);
        String owner = a != null ? a.id : req.param("reg_id", "");
        JsonObject c = new JsonObject();
        String id = String.valueOf(nextFeedback++);
        c.addProperty("id", id);
        String nick = a != null ? a.nickname : null;
        c.addProperty("nickname", nick != null ? nick : "匿名用户");
        c.addProperty("content", content);
        c.addProperty("created_at", System.currentTimeMillis() / 1000);
        c.addProperty("follow_locations", req.param("follow_locations", ""));
        JsonArray images = new JsonArray();
        for (String imageId : req.param("images", "").split(",")) {
            String url = feedbackImages.get(imageId.trim());
            if (url == null) continue;
            JsonObject im = new JsonObject();
            im.addProperty("url", url);
            im.addProperty("thumbnail", url);
            images.add(im);
        }
        c.add("images", images);
        c.add("reply", com.google.gson.JsonNull.INSTANCE);
        JsonObject extra = new JsonObject();
        for (String k : new String[]{"location", "geo", "reg_id", "phone"}) extra.addProperty(k, req.param(k, ""));
        feedback.add(c);
        feedbackOwners.put(id, owner);
        feedbackExtras.put(id, extra);
        JsonObject o = new JsonObject();
        o.add("comment", c.deepCopy());
        return o;
    }

    private final Map<String, JsonObject> feedbackExtras = new HashMap<>();

    // ---------------------------------------------------------------- pages

    private Object page(Req req) {
        String name = req.path.substring("/pages/".length()).replace(".html", "");
        String title;
        switch (name) {
            case "privacy": title = "隐私政策"; break;
            case "user_agreement": title = "用户协议"; break;
            case "vip_service": title = "会员服务协议"; break;
            case "vip_agreement": title = "自动续费协议"; break;
            case "customer_service": title = "联系客服"; break;
            default: title = name;
        }
        return LocalServer.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>本页由本地测试服务提供。</p></body></html>");
    }

    // ---------------------------------------------------------------- hooks

    void setSwitch(String key, Object value) {
        if (value == null) {
            switches.remove(key);
        } else if (value instanceof JsonElement) {
            switches.add(key, (JsonElement) value);
        } else if (value instanceof Boolean) {
            switches.addProperty(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Number) {
            switches.add(key, new JsonPrimitive((Number) value));
        } else {
            switches.addProperty(key, value.toString());
        }
    }

    JsonObject switchesCopy() {
        return switches.deepCopy();
    }

    void setUpgrade(String versionName, int versionCode, String content, boolean force, byte[] apk) {
        byte[] data = apk != null ? apk : ("local stand-in apk " + versionName).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        String url = server.putFile("apk/app-" + versionCode + ".apk", data, "application/vnd.android.package-archive");
        JsonObject o = new JsonObject();
        o.addProperty("content", content == null ? "" : content);
        o.addProperty("version_name", versionName);
        o.addProperty("version_code", String.valueOf(versionCode));
        o.addProperty("md5", LocalServer.md5Hex(data));
        o.addProperty("update_flag", 1);
        o.addProperty("size", data.length);
        o.addProperty("url", url);
        o.addProperty("force_update", force ? 2 : 1);
        upgrade = o;
    }

    void clearUpgrade() {
        upgrade = null;
    }

    List<Map<String, String>> events() {
        return new ArrayList<>(events);
    }

    List<Map<String, String>> registrations() {
        return new ArrayList<>(registrations);
    }

    List<Map<String, String>> logChecks() {
        return new ArrayList<>(logChecks);
    }

    void requestLogUpload(boolean wanted) {
        logWanted = wanted;
    }

    Map<Integer, byte[]> uploadedLogs() {
        return new LinkedHashMap<>(logs);
    }

    Map<String, byte[]> crashReports() {
        return new LinkedHashMap<>(crashes);
    }

    List<JsonObject> feedbackList() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : feedback) {
            JsonObject copy = c.deepCopy();
            copy.add("submitted", feedbackExtras.get(c.get("id").getAsString()).deepCopy());
            out.add(copy);
        }
        return out;
    }

    void reply(String commentId, String text) {
        for (JsonObject c : feedback) {
            if (c.get("id").getAsString().equals(commentId)) {
                JsonObject r = new JsonObject();
                r.addProperty("comment_id", commentId);
                r.addProperty("id", "R" + commentId);
                r.addProperty("content", text);
                r.addProperty("replier_name", "客服");
                r.addProperty("created_at", System.currentTimeMillis() / 1000);
                c.add("reply", r);
                return;
            }
        }
        throw new IllegalArgumentException("no such feedback " + commentId);
    }

    void setQa(String html) {
        qa = html;
    }
}

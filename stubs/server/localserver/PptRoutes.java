/*
 * LOCAL STAND-IN for the app's backend: the PPT side - template attributes
 * and lists with placeholder images, topics, upload tokens and the raw upload, outlines, generation
 * of a real .pptx, progress, usage query/report. Test-only; not part of the app.
 *
 * Paths (POST; form fields also accepted as a query; accountId as header or query):
 *  /api/ppt/template/attributes  -> {style,color,industry:[{label,value}]} (industry starts with
 *                                   {"全部",""}: an empty industry lists every template)
 *  /api/ppt/template/list        industry?, style?, color?, page (1-based), page_size (16)
 *                                -> {page,total,templates:[{template_id,images:{title_cover_image,
 *                                   title_cover_image_large,catalogue_cover_image,chapter_cover_image,
 *                                   content_cover_image,end_cover_image}}]} (+ title/industry/style/color)
 *  /api/ppt/topics               query|keyword? -> {list:[{topic}]}: built from the keyword if given,
 *                                   else from the account's recent outline/generate queries + the hot
 *                                   topics (built-in defaults unless setHotTopics gave others; may be empty)
 *  /api/upload/token             (login) content_md5, content_type, extension -> {token,date,endpoint,
 *                                   bucket,path,url,task_id}
 *  PUT|POST <endpoint>/<path>    (= /upload/<path>) headers authorization=token, Content-MD5 (checked
 *                                   when given), Content-Type; raw bytes -> text "OK". The file is then
 *                                   readable at GET <url> (= /files/<path>)
 *  /api/ppt/outline/generate     (login) JSON {query?, file_url?, file_name?, language?} -> {sid,
 *                                   outline:{title,sub_title,chapters:[{chapter_title,chapter_contents}]}}
 *                                   answered whole (not streamed)
 *  /api/ppt/generate             (login) JSON {query, file_url?, file_name?, language, template_id,
 *                                   outline?} -> {title,sub_title,sid,cover_img_src}; a .pptx is built
 *  /api/ppt/progress             (login) sid -> {ppt_status:"building"|"done"|"build_failed",err_msg,
 *                                   total_pages,done_pages,ppt_url (done),cover_img_src (done)}
 *  /api/dosage/v2/query          (login) feature_code -> {page_count,words_count,duration_seconds,
 *                                   times,limited (1 = the times limit is reached),limit}
 *  /api/dosage/v2/report         (login) feature_code (also service_type|type|func_type|service_id),
 *                                   times (default 1), words?, pages?, duration? -> {status:1}
 *  GET /img/<name>.png?w=&h=     a solid-colour PNG (colour from the name)
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class PptRoutes {

    static final String[][] INDUSTRIES = {
            {"全部", ""}, {"工作总结", "summary"}, {"教育培训", "education"}, {"商业计划", "business"},
            {"科技互联网", "tech"}, {"医疗健康", "medical"}, {"营销策划", "marketing"}};
    static final String[][] STYLES = {{"简约", "simple"}, {"商务", "business"}, {"科技", "tech"}, {"卡通", "cartoon"}};
    static final String[][] COLORS = {
            {"蓝色", "blue", "2F6FDE"}, {"红色", "red", "D64541"}, {"绿色", "green", "2E9E5B"},
            {"橙色", "orange", "F0883E"}, {"紫色", "purple", "7B4FD8"}, {"黑色", "black", "2B2B2B"}};
    static final String[] IMAGE_KINDS = {"title_cover_image", "title_cover_image_large", "catalogue_cover_image",
            "chapter_cover_image", "content_cover_image", "end_cover_image"};

    static final class Template {
        String id;
        String title;
        String industry;
        String style;
        String color;
        int rgb;
    }

    static final class Upload {
        String token;
        String path;
        String md5;
        String contentType;
        String owner;
        byte[] data;
    }

    static final class Job {
        String sid;
        String owner;
        String title;
        String subTitle;
        JsonObject outline;
        int rgb;
        boolean english;
        int totalPages;
        int polls;
        String failure;
        boolean built;
        String pptUrl;
        String coverUrl;
        byte[] pptx;
        final CountDownLatch done = new CountDownLatch(1);
    }

    static final class Usage {
        int times;
        int words;
        int pages;
        int duration;
    }

    private final LocalServer server;
    private final SecureRandom random = new SecureRandom();
    private final List<Template> templates = new ArrayList<>();
    private final Map<String, Upload> uploadsByToken = new HashMap<>();
    private final Map<String, Upload> uploadsByPath = new LinkedHashMap<>();
    private final Map<String, JsonObject> outlines = new HashMap<>();
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private final Map<String, List<String>> recentQueries = new HashMap<>();
    private final Map<String, Map<String, Usage>> usage = new HashMap<>();
    private final Map<String, Integer> limits = new HashMap<>();
    private int defaultLimit = 20;
    private int buildingPolls = 1;
    private String failure;
    private List<String> hotTopics;
    private int seq = 1;

    PptRoutes(LocalServer server) {
        this.server = server;
        int n = 0;
        for (int i = 1; i < INDUSTRIES.length; i++) {
            for (int k = 0; k < 4; k++) {
                Template t = new Template();
                String[] style = STYLES[(i + k) % STYLES.length];
                String[] color = COLORS[n % COLORS.length];
                t.id = String.valueOf(1001 + n);
                t.industry = INDUSTRIES[i][1];
                t.style = style[1];
                t.color = color[1];
                t.rgb = Integer.parseInt(color[2], 16);
                t.title = INDUSTRIES[i][0] + "·" + style[0] + color[0] + "模板";
                templates.add(t);
                n++;
            }
        }
    }

    void register() {
        server.route("/api/ppt/template/attributes", req -> attributes());
        server.route("/api/ppt/template/list", this::templateList);
        server.route("/api/ppt/topics", this::topics);
        server.route("/api/upload/token", this::uploadToken);
        server.prefix("/upload/", this::rawUpload);
        server.route("/api/ppt/outline/generate", this::outline);
        server.route("/api/ppt/generate", this::generate);
        server.route("/api/ppt/progress", this::progress);
        server.route("/api/dosage/v2/query", this::usageQuery);
        server.route("/api/dosage/v2/report", this::usageReport);
        server.prefix("/img/", this::image);
    }

    // ---------------------------------------------------------------- templates

    private Object attributes() {
        JsonObject o = new JsonObject();
        o.add("style", pairs(STYLES));
        o.add("color", pairs(COLORS));
        o.add("industry", pairs(INDUSTRIES));
        return o;
    }

    private static JsonArray pairs(String[][] rows) {
        JsonArray a = new JsonArray();
        for (String[] r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("label", r[0]);
            o.addProperty("value", r[1]);
            a.add(o);
        }
        return a;
    }

    private Object templateList(Req req) {
        String industry = req.param("industry", "");
        String style = req.param("style", "");
        String color = req.param("color", "");
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("page_size", 16));
        List<Template> hit = new ArrayList<>();
        for (Template t : templates) {
            if (!industry.isEmpty() && !industry.equals(t.industry)) continue;
            if (!style.isEmpty() && !style.equals(t.style)) continue;
            if (!color.isEmpty() && !color.equals(t.color)) continue;
            hit.add(t);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hit.size(), page * size); i++) {
            list.add(templateJson(hit.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("total", hit.size());
        o.add("templates", list);
        return o;
    }

    private JsonObject templateJson(Template t) {
        JsonObject images = new JsonObject();
        for (String kind : IMAGE_KINDS) {
            boolean large = kind.endsWith("_large");
            images.addProperty(kind, server.url("/img/template/" + t.id + "/" + kind + ".png?w="
                    + (large ? 1280 : 320) + "&h=" + (large ? 720 : 180)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("template_id", t.id);
        o.addProperty("title", t.title);
        o.addProperty("industry", t.industry);
        o.addProperty("style", t.style);
        o.addProperty("color", t.color);
        o.add("images", images);
        return o;
    }

    private Template template(String id) {
        for (Template t : templates) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    private Object image(Req req) {
        String name = req.path.substring("/img/".length());
        int rgb = 0x808080;
        String[] parts = name.split("/");
        if (parts.length >= 3 && "template".equals(parts[0]) && template(parts[1]) != null) {
            Template t = template(parts[1]);
            String kind = parts[2].replace(".png", "");
            int idx = java.util.Arrays.asList(IMAGE_KINDS).indexOf(kind);
            rgb = idx <= 1 ? t.rgb : Png.shade(t.rgb, idx == 5 ? -0.3 : 0.15 * (idx - 1));
        } else {
            rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        }
        int w = req.intParam("w", 320);
        int h = req.intParam("h", req.intParam("w", 320) * 9 / 16);
        return new LocalServer.Raw(200, "image/png", Png.solid(w, h, rgb));
    }

    // ---------------------------------------------------------------- topics

    private Object topics(Req req) {
        String owner = ownerOrNull(req);
        String kw = req.param("query", req.param("keyword", req.param("topic", ""))).trim();
        Set<String> topics = new LinkedHashSet<>();
        if (!kw.isEmpty()) {
            for (String f : new String[]{"%s概述", "%s的发展趋势", "%s入门指南", "%s实践与案例", "%s工作总结", "%s推广方案"}) {
                topics.add(String.format(f, kw));
            }
        }
        List<String> recent = owner == null ? null : recentQueries.get(owner);
        if (recent != null) {
            for (int i = recent.size() - 1; i >= 0 && topics.size() < 8; i--) topics.add(recent.get(i));
        }
        int year = ZonedDateTime.now().getYear();
        String[] defaults = hotTopics != null ? hotTopics.toArray(new String[0]) : new String[]{year + "年度工作总结",
                year + 1 + "年工作计划", "产品发布会方案", "新员工入职培训", "市场营销策划方案", "人工智能发展趋势",
                "项目进度汇报", "大学生职业生涯规划"};
        for (String d : defaults) {
            if (topics.size() >= 8) break;
            topics.add(d);
        }
        JsonArray list = new JsonArray();
        for (String t : topics) {
            JsonObject o = new JsonObject();
            o.addProperty("topic", t);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private void remember(String owner, String query) {
        if (owner == null || query == null) return;
        String q = query.trim();
        if (q.isEmpty() || q.length() > 30 || q.contains("\n")) return;
        List<String> l = recentQueries.computeIfAbsent(owner, k -> new ArrayList<>());
        l.remove(q);
        l.add(q);
    }

    // ---------------------------------------------------------------- uploads

    private Object uploadToken(Req req) {
        String owner = server.accounts.current(req).id;
        String md5 = req.param("content_md5", "").toLowerCase(Locale.ROOT);
        String type = req.param("content_type", "application/octet-stream");
        String ext = req.param("extension", "bin").replaceAll("[^A-Za-z0-9]", "");
        if (ext.isEmpty()) ext = "bin";
        Upload u = new Upload();
        u.token = hex(16);
        String taskId = "T" + System.currentTimeMillis() + (seq++);
        u.path = "docs/" + owner + "/" + taskId + "." + ext;
        u.md5 = md5;
        u.contentType = type;
        u.owner = owner;
        uploadsByToken.put(u.token, u);
        JsonObject o = new JsonObject();
        o.addProperty("token", u.token);
        o.addProperty("date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        o.addProperty("endpoint", server.url("/upload"));
        o.addProperty("bucket", "local");
        o.addProperty("path", u.path);
        o.addProperty("url", server.url("/files/" + u.path));
        o.addProperty("task_id", taskId);
        return o;
    }

    private Object rawUpload(Req req) {
        String path = req.path.substring("/upload/".length());
        if ("GET".equals(req.method)) {
            byte[] data = server.fileAt(path);
            if (data == null) throw new LocalServer.ApiError(404, 404, "no such upload");
            return new LocalServer.Raw(200, "application/octet-stream", data);
        }
        String auth = req.header("authorization");
        Upload u = auth == null ? null : uploadsByToken.get(auth.trim());
        if (u == null || !u.path.equals(path)) throw new LocalServer.ApiError(403, 403, "upload token does not match");
        String md5 = LocalServer.md5Hex(req.body);
        String given = req.header("Content-MD5");
        if (given != null && !given.isEmpty() && !given.equalsIgnoreCase(md5) && !given.equals(base64Md5(req.body))) {
            throw new LocalServer.ApiError(400, 400, "Content-MD5 mismatch");
        }
        u.data = req.body;
        if (!req.contentType.isEmpty()) u.contentType = req.contentType;
        uploadsByPath.put(u.path, u);
        server.putFile(u.path, req.body, u.contentType);
        return LocalServer.Raw.text("OK");
    }

    private static String base64Md5(byte[] data) {
        try {
            return java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("MD5").digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- outlines and generation

    private static boolean english(String language) {
        return language != null && language.toLowerCase(Locale.ROOT).startsWith("en");
    }

    /** The outline for a request body: its outline, else its document, else its query. */
    private JsonObject outlineFor(Req req, boolean useGiven) {
        JsonObject body = req.json != null ? req.json : new JsonObject();
        boolean en = english(req.param("language"));
        if (useGiven && body.has("outline")) {
            JsonElement given = body.get("outline");
            if (given.isJsonPrimitive()) {
                try {
                    given = com.google.gson.JsonParser.parseString(given.getAsString());
                } catch (RuntimeException e) {
                    given = null;
                }
            }
            if (given != null && given.isJsonObject() && !PptBuilder.chapters(given.getAsJsonObject()).isEmpty()) {
                return given.getAsJsonObject();
            }
        }
        String fileUrl = req.param("file_url");
        if (fileUrl != null && !fileUrl.isEmpty()) {
            byte[] data = server.fileAt(fileUrl);
            if (data == null) throw new LocalServer.ApiError(1, "file not found: " + fileUrl);
            String fileName = req.param("file_name", fileUrl.substring(fileUrl.lastIndexOf('/') + 1));
            String text = OutlineMaker.documentText(data, fileName);
            String base = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
            if (text.trim().isEmpty()) return OutlineMaker.fromTopic(base, en);
            return OutlineMaker.fromText(text, base, en);
        }
        String query = req.param("query", "");
        if (query.trim().isEmpty()) throw new LocalServer.ApiError(1, "query, file_url or outline is required");
        return OutlineMaker.fromQuery(query, en);
    }

    private Object outline(Req req) {
        String owner = server.accounts.current(req).id;
        JsonObject outline = outlineFor(req, false);
        remember(owner, req.param("query"));
        String sid = "O" + System.currentTimeMillis() + (seq++);
        outlines.put(sid, outline);
        JsonObject o = new JsonObject();
        o.addProperty("sid", sid);
        o.add("outline", outline);
        return o;
    }

    private Object generate(Req req) {
        String owner = server.accounts.current(req).id;
        JsonObject outline = outlineFor(req, true);
        remember(owner, req.param("query"));
        String templateId = null;
        if (req.json != null && req.json.has("template_id")) {
            JsonElement t = req.json.get("template_id");
            if (t.isJsonArray() && t.getAsJsonArray().size() > 0) t = t.getAsJsonArray().get(0);
            if (t.isJsonPrimitive()) templateId = t.getAsString();
        }
        Template template = templateId == null ? null : template(templateId.split(",")[0].trim());
        if (template == null) template = templates.get(0);
        Job job = new Job();
        job.sid = "P" + System.currentTimeMillis() + (seq++);
        job.owner = owner;
        job.outline = outline;
        job.title = PptBuilder.str(outline, "title", "演示文稿");
        job.subTitle = PptBuilder.str(outline, "sub_title", "");
        job.rgb = template.rgb;
        job.english = english(req.param("language"));
        job.totalPages = PptBuilder.pageCount(outline);
        job.failure = failure;
        job.coverUrl = server.putFile("ppt/" + job.sid + "_cover.png", Png.solid(640, 360, job.rgb), "image/png");
        jobs.put(job.sid, job);
        outlines.put(job.sid, outline);
        if (job.failure != null) {
            job.done.countDown();
        } else {
            server.worker.submit(() -> build(job));
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", job.title);
        o.addProperty("sub_title", job.subTitle);
        o.addProperty("sid", job.sid);
        o.addProperty("cover_img_src", job.coverUrl);
        return o;
    }

    private void build(Job job) {
        try {
            byte[] data = PptBuilder.build(job.outline, job.rgb, job.english);
            synchronized (server) {
                job.pptx = data;
                job.pptUrl = server.putFile("ppt/" + job.sid + ".pptx", data,
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                job.built = true;
            }
        } catch (Exception | LinkageError e) {
            synchronized (server) {
                job.failure = "build error: " + e;
            }
        } finally {
            job.done.countDown();
        }
    }

    private Object progress(Req req) {
        String owner = server.accounts.current(req).id;
        Job job = jobs.get(req.param("sid", ""));
        if (job == null || !job.owner.equals(owner)) throw new LocalServer.ApiError(1, "no such generation");
        job.polls++;
        JsonObject o = new JsonObject();
        o.addProperty("total_pages", job.totalPages);
        if (job.failure != null) {
            o.addProperty("ppt_status", "build_failed");
            o.addProperty("err_msg", job.failure);
            o.addProperty("done_pages", 0);
        } else if (job.polls <= buildingPolls || !job.built) {
            o.addProperty("ppt_status", "building");
            o.addProperty("err_msg", "");
            o.addProperty("done_pages", Math.min(job.totalPages - 1, job.totalPages * job.polls / (buildingPolls + 1)));
        } else {
            o.addProperty("ppt_status", "done");
            o.addProperty("err_msg", "");
            o.addProperty("done_pages", job.totalPages);
            o.addProperty("ppt_url", job.pptUrl);
            o.addProperty("cover_img_src", job.coverUrl);
        }
        return o;
    }

    // ---------------------------------------------------------------- usage

    private static String feature(Req req) {
        for (String k : new String[]{"feature_code", "service_type", "type", "func_type", "service_id"}) {
            String v = req.param(k);
            if (v != null && !v.isEmpty()) return v;
        }
        throw new LocalServer.ApiError(1, "feature_code is required");
    }

    private Usage usageOf(String owner, String feature) {
        return usage.computeIfAbsent(owner, k -> new HashMap<>()).computeIfAbsent(feature, k -> new Usage());
    }

    private int limitOf(String feature) {
        return limits.getOrDefault(feature, defaultLimit);
    }

    private Object usageQuery(Req req) {
        String owner = server.accounts.current(req).id;
        String f = feature(req);
        Usage u = usageOf(owner, f);
        JsonObject o = new JsonObject();
        o.addProperty("page_count", u.pages);
        o.addProperty("words_count", u.words);
        o.addProperty("duration_seconds", u.duration);
        o.addProperty("times", u.times);
        o.addProperty("limited", u.times >= limitOf(f) ? 1 : 0);
        o.addProperty("limit", limitOf(f));
        return o;
    }

    private Object usageReport(Req req) {
        String owner = server.accounts.current(req).id;
        String f = feature(req);
        Usage u = usageOf(owner, f);
        u.times += Math.max(0, req.intParam("times", 1));
        u.words += Math.max(0, req.intParam("words", 0));
        u.pages += Math.max(0, req.intParam("pages", 0));
        u.duration += Math.max(0, req.intParam("duration", 0));
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        return o;
    }

    // ---------------------------------------------------------------- helpers and hooks

    private String ownerOrNull(Req req) {
        AccountRoutes.Account a = server.accounts.optional(req);
        return a == null ? null : a.id;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    void setUsageLimit(String feature, int times) {
        if (feature == null) {
            defaultLimit = times;
            limits.clear();
        } else {
            limits.put(feature, times);
        }
    }

    int usageTimes(String owner, String feature) {
        Map<String, Usage> m = usage.get(owner);
        return m == null || !m.containsKey(feature) ? 0 : m.get(feature).times;
    }

    byte[] uploaded(String pathOrUrl) {
        Upload u = uploadsByPath.get(pathOrUrl);
        if (u != null) return u.data;
        return server.fileAt(pathOrUrl);
    }

    List<String> uploadPaths() {
        return new ArrayList<>(uploadsByPath.keySet());
    }

    JsonObject outlineOf(String sid) {
        JsonObject o = outlines.get(sid);
        return o == null ? null : o.deepCopy();
    }

    List<String> generationSids() {
        return new ArrayList<>(jobs.keySet());
    }

    byte[] pptxOf(String sid) {
        synchronized (server) {
            Job j = jobs.get(sid);
            return j == null ? null : j.pptx;
        }
    }

    boolean awaitBuilt(String sid, long timeoutMs) throws InterruptedException {
        Job j;
        synchronized (server) {
            j = jobs.get(sid);
        }
        if (j == null) return false;
        j.done.await(timeoutMs, TimeUnit.MILLISECONDS);
        synchronized (server) {
            return j.built;
        }
    }

    void setBuildingPolls(int polls) {
        buildingPolls = Math.max(0, polls);
    }

    void setHotTopics(List<String> topics) {
        hotTopics = topics == null ? null : new ArrayList<>(topics);
    }

    void setFailure(String errMsg) {
        failure = errMsg;
    }
}

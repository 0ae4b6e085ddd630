/*
 * LOCAL STAND-IN for the app's backend, which can't be had. A small in-memory HTTP server (JDK
 * com.sun.net.httpserver + Gson) that tests and the start harness run in-process. Not part of the
 * app, no real service behind it, no AI model: it does the work from the input it gets.
 *
 * Use:
 *   LocalServer server = LocalServer.start(0);   // 127.0.0.1, a free port (or a given one)
 *   server.baseUrl();                            // "http://127.0.0.1:<port>/" (Retrofit-ready)
 *   ...                                          // point the app's base URL and its absolute hosts
 *   server.stop();                               //   (config.example, analytics.example, ...) here
 *
 * Every path is served on this one origin, whatever the Host header says: the app's absolute-URL
 * hosts (https://config.example/api/switches/all, https://analytics.example/api/..., and
 * https://uc.upgrade-service.example/api/apk/check-upgrade) need only their scheme+host rewritten
 * to baseUrl(). All URLs the server hands out (images, uploads, .pptx, covers, APKs, pages) are built
 * from its own base URL.
 *
 * Envelope of every API answer: {"code":0,"msg":"ok","message":"ok","data":...}; errors:
 * {"code":N,"msg":..,"message":..,"data":null}, HTTP 200, or HTTP 401 (+ code 10009) for a dead
 * session. Paths and fields: see AccountRoutes (accounts), PptRoutes (A: PPT, templates, uploads,
 * usage, QA), PayRoutes (B, C: device, VIP, orders, invoices), MiscRoutes (D: switches, statistics,
 * logs, upgrade; feedback). Test hooks are the public methods below.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class LocalServer {

    /** One route: returns the envelope's data (any Gson-serialisable object, may be null) or a Raw. */
    interface Route {
        Object handle(Req req) throws Exception;
    }

    /** An error answer: HTTP status plus the envelope's code and message. */
    static final class ApiError extends RuntimeException {
        final int http;
        final int code;

        ApiError(int http, int code, String msg) {
            super(msg);
            this.http = http;
            this.code = code;
        }

        ApiError(int code, String msg) {
            this(200, code, msg);
        }
    }

    /** A non-enveloped answer (files, upload acknowledgements, HTML pages). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] data;

        Raw(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }

        static Raw text(String s) {
            return new Raw(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Raw html(String s) {
            return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A request as it came in, kept for tests. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final Map<String, String> params;
        public final int status;

        Recorded(String method, String path, Map<String, String> headers, Map<String, String> params, int status) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.params = params;
            this.status = status;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + " -> " + status;
        }
    }

    /** A stored file served at GET /files/&lt;key&gt;. */
    static final class StoredFile {
        final byte[] data;
        final String type;

        StoredFile(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "localserver-worker");
        t.setDaemon(true);
        return t;
    });
    private final String origin;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final List<Recorded> recorded = Collections.synchronizedList(new ArrayList<>());
    final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> drops = new ConcurrentHashMap<>();

    final AccountRoutes accounts;
    final PptRoutes ppt;
    final PayRoutes pay;
    final MiscRoutes misc;

    private LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        accounts = new AccountRoutes(this);
        ppt = new PptRoutes(this);
        pay = new PayRoutes(this);
        misc = new MiscRoutes(this);
        accounts.register();
        ppt.register();
        pay.register();
        misc.register();
        prefix("/files/", req -> {
            StoredFile f = files.get(req.path.substring("/files/".length()));
            if (f == null) throw new ApiError(404, 404, "no such file");
            return new Raw(200, f.type, f.data);
        });
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "localserver-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static LocalServer start(int port) throws IOException {
        LocalServer s = new LocalServer(port);
        s.http.start();
        return s;
    }

    /** "http://127.0.0.1:&lt;port&gt;/" - with the trailing slash Retrofit wants as a base URL. */
    public String baseUrl() {
        return origin + "/";
    }

    /** An absolute URL on this server for a path that starts with "/". */
    public String url(String path) {
        return origin + path;
    }

    /**
     * The same URL on this server: scheme, host and port replaced by this server's, path and query
     * kept (for the app's absolute hosts, e.g. https://config.example/api/switches/all).
     */
    public String rewrite(String absoluteUrl) {
        java.net.URI u = java.net.URI.create(absoluteUrl);
        String path = u.getRawPath() == null || u.getRawPath().isEmpty() ? "/" : u.getRawPath();
        return origin + path + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        worker.shutdownNow();
        try {
            worker.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    void prefix(String pathPrefix, Route r) {
        prefixRoutes.put(pathPrefix, r);
    }

    /** Keeps bytes under /files/&lt;key&gt; and returns their absolute URL. */
    String putFile(String key, byte[] data, String type) {
        files.put(key, new StoredFile(data, type));
        return url("/files/" + key);
    }

    /** The stored bytes behind one of this server's /files/ URLs (or a bare key), or null. */
    public byte[] fileAt(String urlOrKey) {
        if (urlOrKey == null) return null;
        String key = urlOrKey;
        int i = key.indexOf("/files/");
        if (i >= 0) key = key.substring(i + "/files/".length());
        int q = key.indexOf('?');
        if (q >= 0) key = key.substring(0, q);
        StoredFile f = files.get(key);
        if (f == null) {
            f = files.get(java.net.URLDecoder.decode(key, StandardCharsets.UTF_8));
        }
        return f == null ? null : f.data;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 500;
        Req req = null;
        try {
            req = new Req(ex);
            if (takeDrop(req.path)) {
                status = 0; // no answer: finally closes the connection unanswered
                return;
            }
            Route r = routes.get(stripSlash(req.path));
            if (r == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if (req.path.startsWith(e.getKey())) {
                        r = e.getValue();
                        break;
                    }
                }
            }
            Object out;
            if (r == null) {
                out = new ApiError(404, 404, "no route " + req.path);
            } else {
                try {
                    synchronized (this) {
                        out = r.handle(req);
                    }
                } catch (ApiError e) {
                    out = e;
                }
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                status = raw.status;
                send(ex, raw.status, raw.type, raw.data);
            } else if (out instanceof ApiError) {
                ApiError e = (ApiError) out;
                status = e.http;
                JsonObject o = new JsonObject();
                o.addProperty("code", e.code);
                o.addProperty("msg", e.getMessage());
                o.addProperty("message", e.getMessage());
                o.add("data", com.google.gson.JsonNull.INSTANCE);
                send(ex, e.http, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
            } else {
                status = 200;
                JsonObject o = new JsonObject();
                o.addProperty("code", 0);
                o.addProperty("msg", "ok");
                o.addProperty("message", "ok");
                JsonElement data = out instanceof JsonElement ? (JsonElement) out : gson.toJsonTree(out);
                o.add("data", data);
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            status = 500;
            String msg = "{\"code\":500,\"msg\":\"server error: " + String.valueOf(e).replace("\"", "'") + "\",\"data\":null}";
            send(ex, 500, "application/json; charset=utf-8", msg.getBytes(StandardCharsets.UTF_8));
        } finally {
            if (req != null) {
                recorded.add(new Recorded(req.method, req.path, req.headers, req.allParams(), status));
            }
            ex.close();
        }
    }

    private boolean takeDrop(String path) {
        synchronized (drops) {
            Integer n = drops.remove(path);
            if (n == null) return false;
            if (n > 1) drops.put(path, n - 1);
            return true;
        }
    }

    private static String stripSlash(String p) {
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    static String md5Hex(byte[] data) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Test hooks
    // ------------------------------------------------------------------------------------------

    /** Every request so far, oldest first. */
    public List<Recorded> requests() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    /** The requests to one path (e.g. "/api/ppt/generate"). */
    public List<Recorded> requests(String path) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests()) {
            if (r.path.equals(path)) out.add(r);
        }
        return out;
    }

    /**
     * The next {@code times} requests to this path get no answer: the connection is closed unanswered,
     * a transport failure for the client (recorded with status 0). 0 ends it.
     */
    public void dropConnections(String path, int times) {
        synchronized (drops) {
            if (times > 0) drops.put(path, times); else drops.remove(path);
        }
    }

    // accounts
    /** The last SMS code sent to this phone (null if none). */
    public synchronized String lastSmsCode(String phone) { return accounts.lastSmsCode(phone); }
    /** The carrier one-key token maps to this phone at /api/user/login/onekey. */
    public synchronized void setOneKeyPhone(String oneKeyToken, String phone) { accounts.setOneKeyPhone(oneKeyToken, phone); }
    /** The WeChat auth code maps to this WeChat identity at login/bind. */
    public synchronized void setWechatIdentity(String code, String openId, String nickname) { accounts.setWechatIdentity(code, openId, nickname); }
    /** Creates (or finds) an account with this phone and returns its user id. */
    public synchronized String createAccount(String phone, String nickname) { return accounts.createAccount(phone, nickname); }
    /** Sets a password on an account (for /api/user/login/password). */
    public synchronized void setPassword(String accountId, String password) { accounts.setPassword(accountId, password); }
    /** Issues a fresh access token for an account (as a login would). */
    public synchronized String issueToken(String accountId) { return accounts.issueToken(accountId); }
    /** The account's profile JSON (null if no such live account). */
    public synchronized JsonObject profile(String accountId) { return accounts.profileJson(accountId); }
    /** Whether the account exists and was not revoked. */
    public synchronized boolean accountExists(String accountId) { return accounts.exists(accountId); }
    /** Whether the access token is live (issued, not logged out, not expired). */
    public synchronized boolean tokenValid(String token) { return accounts.tokenValid(token); }
    /** Ends every session of an account (the next call with it gets HTTP 401 + code 10009). */
    public synchronized void kickAccount(String accountId) { accounts.kick(accountId); }

    // VIP, orders
    /** Marks an order paid (payment_status 2) and grants its plan's VIP to the order's owner. */
    public synchronized void markOrderPaid(String orderNo) { pay.markPaid(orderNo); }
    /** Marks an order failed (payment_status 3). */
    public synchronized void markOrderFailed(String orderNo) { pay.markFailed(orderNo); }
    /** Order numbers in creation order. */
    public synchronized List<String> orderNumbers() { return pay.orderNumbers(); }
    /** One order as JBPayOrder JSON (null if none). */
    public synchronized JsonObject order(String orderNo) { return pay.orderJson(orderNo); }
    /** Submitted invoices (title, tax_id, mail, order_no, submitted_at). */
    public synchronized List<JsonObject> invoices() { return pay.invoices(); }
    /** Grants VIP straight away to an account id or device_no: days (vipType 3 = lifetime). */
    public synchronized void setVip(String owner, int days, int vipType) { pay.grantVip(owner, days, vipType, null, null); }
    /** Takes VIP away from an account id or device_no. */
    public synchronized void clearVip(String owner) { pay.clearVip(owner); }
    /** The VIP state JSON that /api/user/info answers for this account id or device_no. */
    public synchronized JsonObject vipInfo(String owner) { return pay.vipJson(owner); }

    // PPT, usage, uploads
    /** Usage limit (times per account/device and feature code) for every feature; default 20. */
    public synchronized void setUsageLimit(int times) { ppt.setUsageLimit(null, times); }
    /** Usage limit for one feature code ("1".."5" or a document's fc). */
    public synchronized void setUsageLimit(String featureCode, int times) { ppt.setUsageLimit(featureCode, times); }
    /** Times counted so far for an account/device and feature code. */
    public synchronized int usageTimes(String owner, String featureCode) { return ppt.usageTimes(owner, featureCode); }
    /** Bytes of an upload by its storage path (as handed out in the upload token) or URL; null if none. */
    public synchronized byte[] uploaded(String pathOrUrl) { return ppt.uploaded(pathOrUrl); }
    /** Storage paths of all uploads received, oldest first. */
    public synchronized List<String> uploads() { return ppt.uploadPaths(); }
    /** The outline JSON last answered or used for this sid. */
    public synchronized JsonObject outline(String sid) { return ppt.outlineOf(sid); }
    /** The sids of /api/ppt/generate calls, oldest first. */
    public synchronized List<String> generationSids() { return ppt.generationSids(); }
    /** The built .pptx of a generation (null while building or when it failed). */
    public byte[] pptx(String sid) { return ppt.pptxOf(sid); }
    /** Waits until the generation has been built (or failed); true if built. */
    public boolean awaitBuilt(String sid, long timeoutMs) throws InterruptedException { return ppt.awaitBuilt(sid, timeoutMs); }
    /** How many /api/ppt/progress polls answer "building" before "done" (default 1). */
    public synchronized void setBuildingPolls(int polls) { ppt.setBuildingPolls(polls); }
    /** Makes the following generations end in "build_failed" with this err_msg (null: succeed again). */
    public synchronized void setGenerationFailure(String errMsg) { ppt.setFailure(errMsg); }

    /** The hot topics /api/ppt/topics adds after the account's recent queries; null restores the built-in ones. */
    public synchronized void setHotTopics(List<String> topics) { ppt.setHotTopics(topics); }

    // switches, upgrade, statistics, logs, feedback
    /** Sets one key of /api/switches/all's data (value: Boolean, Number, String or JsonElement). */
    public synchronized void setSwitch(String key, Object value) { misc.setSwitch(key, value); }
    /** The switch data as it is answered now (a copy). */
    public synchronized JsonObject switches() { return misc.switchesCopy(); }
    /** Offers a newer APK at /api/apk/check-upgrade (force: force_update=2). apk may be null (a small file is made). */
    public synchronized void setUpgrade(String versionName, int versionCode, String content, boolean force, byte[] apk) {
        misc.setUpgrade(versionName, versionCode, content, force, apk);
    }
    /** No newer version (the default). */
    public synchronized void clearUpgrade() { misc.clearUpgrade(); }
    /** The fields of every /api/event/report call, oldest first. */
    public synchronized List<Map<String, String>> statisticEvents() { return misc.events(); }
    /** The fields of every /api/device/register call, oldest first. */
    public synchronized List<Map<String, String>> registeredDevices() { return misc.registrations(); }
    /** The fields of every /api/logs/check call, oldest first. */
    public synchronized List<Map<String, String>> logChecks() { return misc.logChecks(); }
    /** Makes /api/logs/check ask for an upload (need_upload=1, a new log_id) or not (the default). */
    public synchronized void requestLogUpload(boolean wanted) { misc.requestLogUpload(wanted); }
    /** The log files received at /api/logs/upload, by log_id. */
    public synchronized Map<Integer, byte[]> uploadedLogs() { return misc.uploadedLogs(); }
    /** The crash files received at /crash/report, by file name. */
    public synchronized Map<String, byte[]> crashReports() { return misc.crashReports(); }
    /** Submitted feedback (FeedbackContentEntity JSON), oldest first. */
    public synchronized List<JsonObject> feedback() { return misc.feedbackList(); }
    /** Adds a staff reply to a feedback comment (shown in the lists). */
    public synchronized void replyFeedback(String commentId, String text) { misc.reply(commentId, text); }
    /** Sets the /api/qa HTML. */
    public synchronized void setQaText(String html) { misc.setQa(html); }
}

/*
 * LOCAL STAND-IN for the app's backend: one parsed HTTP request of LocalServer (query string, form
 * fields, JSON body, multipart parts, raw body). Test-only; not part of the app.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A request as the routes see it. Field look-up order: form, multipart text, JSON top level, query. */
public final class Req {

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    public final Map<String, String> headers;
    public final byte[] body;
    public final String contentType;
    public final JsonObject json;
    public final List<Part> parts;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        path = ex.getRequestURI().getRawPath();
        query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
        Map<String, String> h = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) {
                h.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        headers = Collections.unmodifiableMap(h);
        body = readAll(ex.getRequestBody());
        String ct = h.get("content-type");
        contentType = ct == null ? "" : ct;
        String lct = contentType.toLowerCase(Locale.ROOT);
        Map<String, String> f = new LinkedHashMap<>();
        JsonObject j = null;
        List<Part> p = new ArrayList<>();
        if (lct.startsWith("application/x-www-form-urlencoded")) {
            f = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (lct.startsWith("application/json") || looksLikeJson(lct)) {
            try {
                JsonElement el = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (el.isJsonObject()) {
                    j = el.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (lct.startsWith("multipart/")) {
            p = parseMultipart(body, boundaryOf(contentType));
        }
        form = Collections.unmodifiableMap(f);
        json = j;
        parts = Collections.unmodifiableList(p);
    }

    private boolean looksLikeJson(String lct) {
        if (lct.isEmpty() || lct.startsWith("text/plain")) {
            for (byte b : body) {
                if (b == ' ' || b == '\n' || b == '\r' || b == '\t') continue;
                return b == '{';
            }
        }
        return false;
    }

    /** A field from the form, a multipart text part, the JSON body (top-level primitive) or the query. */
    public String param(String name) {
        String v = form.get(name);
        if (v != null) return v;
        for (Part part : parts) {
            if (part.name.equals(name) && part.fileName == null) return part.text();
        }
        if (json != null && json.has(name) && json.get(name).isJsonPrimitive()) {
            return json.get(name).getAsString();
        }
        return query.get(name);
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) return fallback;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** The account id: header "accountId", else query or form field "accountId". */
    public String accountId() {
        String v = header("accountId");
        if (v == null || v.isEmpty()) v = param("accountId");
        return v == null || v.isEmpty() ? null : v;
    }

    public Part part(String name) {
        for (Part part : parts) {
            if (part.name.equals(name)) return part;
        }
        return null;
    }

    /** The first part that carries a file name, or null. */
    public Part firstFilePart() {
        for (Part part : parts) {
            if (part.fileName != null) return part;
        }
        return null;
    }

    /** All simple fields (query, then form/multipart text/JSON primitives over it), for the records. */
    public Map<String, String> allParams() {
        Map<String, String> all = new LinkedHashMap<>(query);
        if (json != null) {
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                all.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        for (Part part : parts) {
            all.put(part.name, part.fileName == null ? part.text() : "<file " + part.fileName + ", " + part.data.length + " bytes>");
        }
        all.putAll(form);
        return all;
    }

    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    /** URL-decodes leniently: a malformed escape leaves the text as it was (raw bodies sent as forms). */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = t.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        return null;
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> out = new ArrayList<>();
        if (boundary == null) return out;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd <= end) {
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                String name = null;
                String fileName = null;
                String type = null;
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        name = attr(line, "name");
                        fileName = attr(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                int dataStart = headerEnd + 4;
                byte[] data = new byte[Math.max(0, end - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                if (name != null) out.add(new Part(name, fileName, type, data));
            }
            pos = next;
        }
        return out;
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith(key + "=")) {
                String v = t.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int k = 0; k < needle.length; k++) {
                if (hay[i + k] != needle[k]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

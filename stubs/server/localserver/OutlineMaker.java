/*
 * LOCAL STAND-IN for the app's backend: makes PPT outlines from what the app sends - a topic, a long
 * text, a document's text, or an outline written as a numbered list or Markdown - by plain text
 * rules (no AI model). Also reads the text out of uploaded documents. Test-only; not part of the app.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

final class OutlineMaker {

    private OutlineMaker() {
    }

    /** The outline of a query: a written outline is parsed, a long text is split, a topic gets a plan. */
    static JsonObject fromQuery(String query, boolean english) {
        String q = query == null ? "" : query.trim();
        JsonObject parsed = parseWritten(q);
        if (parsed != null) return parsed;
        if (q.length() > 40 || q.contains("\n")) return fromText(q, null, english);
        return fromTopic(q.isEmpty() ? (english ? "Presentation" : "演示文稿") : q, english);
    }

    /** A plan of chapters for a short topic, shaped by the kind of topic. */
    static JsonObject fromTopic(String topic, boolean english) {
        String t = topic.toLowerCase(Locale.ROOT);
        String[][] plan;
        if (english) {
            if (t.contains("summary") || t.contains("review") || t.contains("report")) {
                plan = new String[][]{
                        {"Review of the Period", "Goals we set", "What was done", "Key figures"},
                        {"Main Achievements", "Highlights", "Lessons learned"},
                        {"Problems and Gaps", "What went wrong", "Root causes"},
                        {"Next Steps", "Goals for the next period", "Actions and owners"}};
            } else if (t.contains("plan") || t.contains("proposal") || t.contains("strategy")) {
                plan = new String[][]{
                        {"Background", "Current situation", "Opportunities"},
                        {"Goals", "Objectives", "Success measures"},
                        {"Execution", "Phases", "Timeline", "Resources"},
                        {"Risks and Safeguards", "Main risks", "Responses"}};
            } else {
                plan = new String[][]{
                        {"Background of " + topic, "Where it comes from", "Why it matters"},
                        {"Key Points of " + topic, "Core concepts", "Main questions", "Examples"},
                        {"Putting " + topic + " into Practice", "Approach", "Steps", "Support"},
                        {"Summary and Outlook", "Conclusions", "Looking ahead"}};
            }
        } else if (t.contains("总结") || t.contains("汇报") || t.contains("述职") || t.contains("复盘")) {
            plan = new String[][]{
                    {"工作回顾", "目标完成情况", "主要工作内容", "关键数据"},
                    {"主要成绩", "亮点成果", "经验与方法"},
                    {"问题与不足", "存在的问题", "原因分析"},
                    {"下一步计划", "工作目标", "具体措施"}};
        } else if (t.contains("计划") || t.contains("方案") || t.contains("策划") || t.contains("规划")) {
            plan = new String[][]{
                    {"背景分析", "现状概述", "机会与挑战"},
                    {"目标设定", "总体目标", "衡量标准"},
                    {"执行方案", "实施步骤", "时间安排", "资源配置"},
                    {"风险与保障", "主要风险", "应对措施"}};
        } else {
            plan = new String[][]{
                    {topic + "的背景与意义", "提出背景", "现状与趋势", "意义与价值"},
                    {topic + "的核心内容", "基本概念", "关键要点", "典型案例"},
                    {topic + "的实施路径", "目标与原则", "具体措施", "保障机制"},
                    {"总结与展望", "主要结论", "未来展望"}};
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", topic);
        o.addProperty("sub_title", english ? "Presentation" : "主题汇报");
        JsonArray chapters = new JsonArray();
        for (String[] c : plan) {
            List<String> subs = new ArrayList<>();
            for (int i = 1; i < c.length; i++) subs.add(c[i]);
            chapters.add(node(c[0], subs));
        }
        o.add("chapters", chapters);
        return o;
    }

    /** Splits a long text (or a document's text) into chapters: its paragraphs, else groups of sentences. */
    static JsonObject fromText(String text, String fallbackTitle, boolean english) {
        JsonObject parsed = parseWritten(text);
        if (parsed != null) return parsed;
        List<String> lines = new ArrayList<>();
        for (String l : text.split("\\r?\\n")) {
            String s = l.trim();
            if (!s.isEmpty()) lines.add(s);
        }
        String title = null;
        if (lines.size() > 1 && lines.get(0).length() <= 30) {
            title = lines.remove(0);
        }
        if (title == null) title = fallbackTitle;
        if (title == null || title.isEmpty()) {
            List<String> first = sentences(lines.isEmpty() ? "" : lines.get(0));
            title = cut(first.isEmpty() ? (english ? "Presentation" : "演示文稿") : clause(first.get(0)), 20);
        }
        List<List<String>> groups = new ArrayList<>();
        if (lines.size() >= 2) {
            for (String l : lines) groups.add(sentences(l));
        } else {
            List<String> all = sentences(lines.isEmpty() ? "" : lines.get(0));
            for (int i = 0; i < all.size(); i += 3) groups.add(new ArrayList<>(all.subList(i, Math.min(all.size(), i + 3))));
        }
        while (groups.size() > 8) { // fold the tail into 8 chapters
            List<String> last = groups.remove(groups.size() - 1);
            groups.get(groups.size() - 1).addAll(last);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("sub_title", english ? "Presentation" : "内容汇报");
        JsonArray chapters = new JsonArray();
        int n = 0;
        for (List<String> g : groups) {
            if (g.isEmpty()) continue;
            n++;
            String head = cut(clause(g.get(0)), 18);
            List<String> subs = new ArrayList<>();
            for (String s : g) {
                if (subs.size() < 5) subs.add(cut(s, 40));
            }
            chapters.add(node(head.isEmpty() ? (english ? "Part " + n : "第" + n + "部分") : head, subs));
        }
        if (chapters.size() == 0) {
            chapters.add(node(english ? "Overview" : "概述", List.of(title)));
        }
        o.add("chapters", chapters);
        return o;
    }

    private static final Pattern NUM2 = Pattern.compile("^(\\d+)[.、．](\\d+)[.、．]?\\s*(.+)$");
    private static final Pattern NUM1 = Pattern.compile("^(\\d+)[.、．]\\s*(.+)$");
    private static final Pattern MD = Pattern.compile("^(#{1,6})\\s*(.+)$");
    private static final Pattern BULLET = Pattern.compile("^[-*•]\\s+(.+)$");

    /**
     * An outline written as Markdown (# title, ## chapter, ### sub, - point) or as a numbered list
     * (first line title, "1." chapter, "1.1" sub, "-" point); null if the text is not one.
     */
    static JsonObject parseWritten(String text) {
        if (text == null || text.trim().split("\\r?\\n").length < 2) return null;
        String title = null;
        JsonArray chapters = new JsonArray();
        JsonObject chapter = null;
        JsonObject sub = null;
        boolean structured = false;
        boolean first = true;
        boolean markdown = Pattern.compile("(?m)^\\s*##").matcher(text).find();
        String subTitle = null;
        for (String raw : text.split("\\r?\\n")) {
            String line = raw.trim();
            if (line.isEmpty()) continue;
            Matcher md = MD.matcher(line);
            Matcher n2 = NUM2.matcher(line);
            Matcher n1 = NUM1.matcher(line);
            Matcher b = BULLET.matcher(line);
            if (md.matches()) {
                int level = md.group(1).length();
                String t = md.group(2).trim();
                if (level == 1) {
                    title = t;
                } else if (level == 2) {
                    chapter = node(t, null);
                    chapters.add(chapter);
                    sub = null;
                    structured = true;
                } else if (chapter != null) {
                    sub = node(t, null);
                    kids(chapter).add(sub);
                }
            } else if (n2.matches() && chapter != null) {
                sub = node(n2.group(3).trim(), null);
                kids(chapter).add(sub);
            } else if (n1.matches()) {
                chapter = node(n1.group(2).trim(), null);
                chapters.add(chapter);
                sub = null;
                structured = true;
            } else if (chapter == null && (b.matches() || (markdown && title != null))) {
                // text between the title and the first chapter: the first line is the subtitle
                if (subTitle == null) subTitle = cut(b.matches() ? b.group(1).trim() : line, 30);
            } else if (b.matches() && chapter != null) {
                JsonObject leaf = node(b.group(1).trim(), null);
                if (sub != null) kids(sub).add(leaf);
                else kids(chapter).add(leaf);
            } else if (first && title == null) {
                title = line;
            } else if (chapter != null) {
                JsonObject leaf = node(cut(line, 40), null);
                if (sub != null) kids(sub).add(leaf);
                else kids(chapter).add(leaf);
            } else {
                return null; // prose before any chapter: not a written outline
            }
            first = false;
        }
        if (!structured || chapters.size() == 0) return null;
        JsonObject o = new JsonObject();
        o.addProperty("title", title == null ? chapters.get(0).getAsJsonObject().get("chapter_title").getAsString() : title);
        o.addProperty("sub_title", subTitle == null ? "" : subTitle);
        o.add("chapters", chapters);
        return o;
    }

    private static JsonArray kids(JsonObject node) {
        if (!node.has("chapter_contents")) node.add("chapter_contents", new JsonArray());
        return node.getAsJsonArray("chapter_contents");
    }

    private static JsonObject node(String title, List<String> children) {
        JsonObject o = new JsonObject();
        o.addProperty("chapter_title", title);
        if (children != null && !children.isEmpty()) {
            JsonArray a = new JsonArray();
            for (String c : children) a.add(node(c, null));
            o.add("chapter_contents", a);
        }
        return o;
    }

    private static List<String> sentences(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.split("(?<=[。！？!?；;])|(?<=\\.)\\s+")) {
            String t = p.trim();
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    private static String clause(String s) {
        String[] parts = s.split("[，,：:。！？!?；;]");
        for (String p : parts) {
            if (!p.trim().isEmpty()) return p.trim();
        }
        return s.trim();
    }

    private static String cut(String s, int max) {
        return s.length() <= max ? s : s.substring(0, max) + "…";
    }

    // ---------------------------------------------------------------- document text

    /** The text of an uploaded document (txt/md/csv, docx, pptx, pdf with plain text), or "". */
    static String documentText(byte[] data, String fileName) {
        if (data == null || data.length == 0) return "";
        String ext = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        ext = ext.contains(".") ? ext.substring(ext.lastIndexOf('.') + 1) : "";
        boolean zip = data.length > 3 && data[0] == 'P' && data[1] == 'K';
        try {
            if (zip && !"pptx".equals(ext)) {
                try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(data))) {
                    StringBuilder sb = new StringBuilder();
                    for (XWPFParagraph p : doc.getParagraphs()) {
                        String t = p.getText().trim();
                        if (t.isEmpty()) continue;
                        int level = headingLevel(p.getStyle(), doc, p);
                        if (level > 0) sb.append("#".repeat(Math.min(level, 5))).append(' ');
                        sb.append(t).append('\n');
                    }
                    return sb.toString();
                } catch (Exception notWord) {
                    if (!"docx".equals(ext)) return pptxText(data);
                    throw notWord;
                }
            }
            if (zip) return pptxText(data);
        } catch (Exception e) {
            return "";
        }
        if (data.length > 4 && data[0] == '%' && data[1] == 'P' && data[2] == 'D' && data[3] == 'F') {
            return pdfText(data);
        }
        return decode(data);
    }

    private static int headingLevel(String styleId, XWPFDocument doc, XWPFParagraph p) {
        String name = styleId;
        if (styleId != null && doc.getStyles() != null && doc.getStyles().getStyle(styleId) != null) {
            name = doc.getStyles().getStyle(styleId).getName();
        }
        if (name == null) return 0;
        String n = name.toLowerCase(Locale.ROOT).replace(" ", "");
        if (n.equals("title")) return 1;
        Matcher m = Pattern.compile("^(heading|标题)(\\d)$").matcher(n);
        return m.matches() ? Integer.parseInt(m.group(2)) + 1 : 0;
    }

    private static String pptxText(byte[] data) throws Exception {
        try (XMLSlideShow ppt = new XMLSlideShow(new ByteArrayInputStream(data))) {
            StringBuilder sb = new StringBuilder();
            int n = 0;
            for (XSLFSlide slide : ppt.getSlides()) {
                boolean head = true;
                for (XSLFShape shape : slide.getShapes()) {
                    if (!(shape instanceof XSLFTextShape)) continue;
                    String t = ((XSLFTextShape) shape).getText().trim();
                    if (t.isEmpty()) continue;
                    if (head) {
                        sb.append(n++ == 0 ? "# " : "## ").append(t.replace('\n', ' ')).append('\n');
                        head = false;
                    } else {
                        for (String l : t.split("\\r?\\n")) {
                            if (!l.trim().isEmpty()) sb.append("- ").append(l.trim()).append('\n');
                        }
                    }
                }
            }
            return sb.toString();
        }
    }

    /** Text shown with Tj/TJ in a PDF's (Flate-compressed or plain) content streams; "" when none is plain. */
    private static String pdfText(byte[] data) {
        String all = new String(data, StandardCharsets.ISO_8859_1);
        StringBuilder out = new StringBuilder();
        int at = 0;
        while (true) {
            int s = all.indexOf("stream", at);
            if (s < 0) break;
            int start = s + 6;
            if (start < all.length() && all.charAt(start) == '\r') start++;
            if (start < all.length() && all.charAt(start) == '\n') start++;
            int e = all.indexOf("endstream", start);
            if (e < 0) break;
            byte[] raw = all.substring(start, e).getBytes(StandardCharsets.ISO_8859_1);
            String content = inflate(raw);
            if (content == null) content = new String(raw, StandardCharsets.ISO_8859_1);
            Matcher m = Pattern.compile("\\((?:\\\\.|[^\\\\)])*\\)\\s*T[jJ']|\\[(.*?)\\]\\s*TJ|T\\*|ET").matcher(content);
            while (m.find()) {
                String g = m.group();
                if (g.equals("ET") || g.equals("T*")) {
                    if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') out.append('\n');
                    continue;
                }
                Matcher str = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(g);
                while (str.find()) out.append(str.group(1).replace("\\(", "(").replace("\\)", ")").replace("\\\\", "\\"));
            }
            at = e + 9;
        }
        return out.toString();
    }

    private static String inflate(byte[] raw) {
        try {
            Inflater inf = new Inflater();
            inf.setInput(raw);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!inf.finished()) {
                int n = inf.inflate(buf);
                if (n == 0 && (inf.needsInput() || inf.needsDictionary())) break;
                out.write(buf, 0, n);
            }
            inf.end();
            return out.size() == 0 ? null : out.toString(StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            return null;
        }
    }

    /** UTF-8 (with or without BOM) if it is valid, else GBK, else Latin-1. */
    static String decode(byte[] data) {
        int off = data.length >= 3 && (data[0] & 0xff) == 0xEF && (data[1] & 0xff) == 0xBB && (data[2] & 0xff) == 0xBF ? 3 : 0;
        for (String cs : new String[]{"UTF-8", "GBK"}) {
            try {
                return Charset.forName(cs).newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(data, off, data.length - off)).toString();
            } catch (CharacterCodingException | RuntimeException ignored) {
                // try the next one
            }
        }
        return new String(data, StandardCharsets.ISO_8859_1);
    }
}

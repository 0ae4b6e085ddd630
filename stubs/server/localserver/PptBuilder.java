/*
 * LOCAL STAND-IN for the app's backend: builds the real .pptx of a generation from its outline with
 * Apache POI (XSLF), in the colour of the chosen template. Test-only; not part of the app.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.apache.poi.sl.usermodel.TextParagraph;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTextRun;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class PptBuilder {

    private PptBuilder() {
    }

    /** Slides the deck of this outline will have: title, contents, 2 per chapter, end. */
    static int pageCount(JsonObject outline) {
        return 3 + 2 * chapters(outline).size();
    }

    static byte[] build(JsonObject outline, int rgb, boolean english) throws IOException {
        String title = str(outline, "title", english ? "Presentation" : "演示文稿");
        String subTitle = str(outline, "sub_title", "");
        List<JsonObject> chapters = chapters(outline);
        Color main = new Color(rgb);
        Color light = new Color(Png.shade(rgb, 0.85));
        Color dark = new Color(Png.shade(rgb, -0.45));
        try (XMLSlideShow ppt = new XMLSlideShow()) {
            ppt.setPageSize(new Dimension(960, 540));
            ppt.getProperties().getCoreProperties().setTitle(title);
            ppt.getProperties().getCoreProperties().setCreator("LocalServer");

            XSLFSlide cover = ppt.createSlide();
            cover.getBackground().setFillColor(main);
            text(cover, title, 60, 170, 840, 110, 40, Color.WHITE, true, TextParagraph.TextAlign.CENTER);
            if (!subTitle.isEmpty()) {
                text(cover, subTitle, 60, 290, 840, 60, 22, Color.WHITE, false, TextParagraph.TextAlign.CENTER);
            }

            XSLFSlide toc = ppt.createSlide();
            toc.getBackground().setFillColor(light);
            text(toc, english ? "Contents" : "目录", 60, 40, 840, 70, 32, dark, true, TextParagraph.TextAlign.LEFT);
            XSLFTextBox list = box(toc, 100, 130, 760, 360);
            for (int i = 0; i < chapters.size(); i++) {
                run(para(list, 0), String.format("%02d  %s", i + 1, str(chapters.get(i), "chapter_title", "")), 22, dark, false);
            }

            for (int i = 0; i < chapters.size(); i++) {
                JsonObject ch = chapters.get(i);
                String chTitle = str(ch, "chapter_title", (english ? "Part " : "第") + (i + 1) + (english ? "" : "部分"));
                XSLFSlide head = ppt.createSlide();
                head.getBackground().setFillColor(main);
                text(head, String.format("%02d", i + 1), 60, 150, 840, 90, 54, Color.WHITE, true, TextParagraph.TextAlign.CENTER);
                text(head, chTitle, 60, 260, 840, 80, 32, Color.WHITE, true, TextParagraph.TextAlign.CENTER);

                XSLFSlide body = ppt.createSlide();
                body.getBackground().setFillColor(Color.WHITE);
                text(body, chTitle, 50, 30, 860, 60, 28, main, true, TextParagraph.TextAlign.LEFT);
                XSLFTextBox bullets = box(body, 70, 110, 820, 400);
                List<JsonObject> subs = children(ch);
                if (subs.isEmpty()) {
                    run(para(bullets, 0), chTitle, 20, Color.DARK_GRAY, false);
                }
                for (JsonObject sub : subs) {
                    run(para(bullets, 0), str(sub, "chapter_title", ""), 20, Color.DARK_GRAY, true);
                    for (JsonObject leaf : children(sub)) {
                        run(para(bullets, 1), str(leaf, "chapter_title", ""), 16, Color.GRAY, false);
                    }
                }
            }

            XSLFSlide end = ppt.createSlide();
            end.getBackground().setFillColor(main);
            text(end, english ? "Thank you" : "谢谢观看", 60, 200, 840, 100, 44, Color.WHITE, true, TextParagraph.TextAlign.CENTER);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ppt.write(out);
            return out.toByteArray();
        }
    }

    private static XSLFTextBox box(XSLFSlide slide, double x, double y, double w, double h) {
        XSLFTextBox tb = slide.createTextBox();
        tb.setAnchor(new Rectangle2D.Double(x, y, w, h));
        tb.clearText();
        return tb;
    }

    private static void text(XSLFSlide slide, String s, double x, double y, double w, double h, double size,
                             Color color, boolean bold, TextParagraph.TextAlign align) {
        XSLFTextBox tb = box(slide, x, y, w, h);
        XSLFTextParagraph p = tb.addNewTextParagraph();
        p.setTextAlign(align);
        run(p, s, size, color, bold);
    }

    private static XSLFTextParagraph para(XSLFTextBox tb, int level) {
        XSLFTextParagraph p = tb.addNewTextParagraph();
        p.setIndentLevel(level);
        p.setBullet(true);
        p.setLeftMargin(24.0 + 28.0 * level);
        p.setIndent(-18.0);
        p.setSpaceBefore(6.0);
        return p;
    }

    private static void run(XSLFTextParagraph p, String s, double size, Color color, boolean bold) {
        XSLFTextRun r = p.addNewTextRun();
        r.setText(s);
        r.setFontSize(size);
        r.setFontColor(color);
        r.setBold(bold);
    }

    static List<JsonObject> chapters(JsonObject outline) {
        return objects(outline == null ? null : outline.get("chapters"));
    }

    static List<JsonObject> children(JsonObject chapter) {
        return objects(chapter.get("chapter_contents"));
    }

    private static List<JsonObject> objects(JsonElement el) {
        List<JsonObject> out = new ArrayList<>();
        if (el != null && el.isJsonArray()) {
            for (JsonElement e : (JsonArray) el) {
                if (e.isJsonObject()) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static String str(JsonObject o, String key, String fallback) {
        if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive()) return fallback;
        String s = o.get(key).getAsString().trim();
        return s.isEmpty() ? fallback : s;
    }
}

/*
 * Unit-tests ElvoLiaOutlineParseHelper.parseOutline on plain strings; its boolean chooses between
 * the numbered-list format and the Markdown heading format. Each result is flattened by shape into
 * one line, so a single assertEquals covers the title, the chapter order and each chapter's
 * sub-chapters. Refused outlines are checked as null.
 */
package com.zalnevan.elvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.home.helper.ElvoLiaOutlineParseHelper;
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineChapter;
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The outline parser: the numbered-list and Markdown formats, and the outlines it refuses. */
public class OutlineParseTest {
  private static final ElvoLiaOutlineParseHelper PARSER = ElvoLiaOutlineParseHelper.INSTANCE;

  /** "title | chapter: sub, sub | chapter" */
  private static String shape(ElvoLiaOutlineData data) {
    // A chapter with no sub-chapters gets no colon, so a flat outline reads "title | a | b".
    List<String> parts = new ArrayList<>();
    parts.add(data.getTitle());
    for (ElvoLiaOutlineChapter c : data.getChapters()) {
      List<String> subs = new ArrayList<>();
      for (ElvoLiaOutlineChapter s : c.getChapterContents()) subs.add(s.getChapterTitle());
      parts.add(c.getChapterTitle() + (subs.isEmpty() ? "" : ": " + String.join(", ", subs)));
    }
    return String.join(" | ", parts);
  }

  @Test
  public void numberedListGivesTitleChaptersAndSubChapters() {
    // Covers spaces and a blank line around the title, and numbers written with and without a
    // space after them. A third numbering level and plain text lines are skipped, and 1.1 and 1.2
    // attach to chapter 1.
    String text = "  年度总结  \n\n1.工作回顾\n1.1 目标完成\n1.2关键数据\n1.2.3 第三级被跳过\n说明文字被跳过\n2. 下年计划\n";
    assertEquals("年度总结 | 工作回顾: 目标完成, 关键数据 | 下年计划", shape(PARSER.parseOutline(text, false)));
  }

  @Test
  public void numberedListDropsSubChaptersBeforeTheFirstChapter() {
    // A sub-chapter numbered before any chapter has nothing to attach to and is dropped, not
    // promoted to a chapter.
    assertEquals("标题 | 第一章: 子二", shape(PARSER.parseOutline("标题\n0.1 子一\n1.第一章\n1.1子二", false)));
  }

  @Test
  public void markdownGivesTitleChaptersAndSubChapters() {
    String text = "# 年度总结\n## 工作回顾\n### 目标完成\n#### 第四级被跳过\n正文被跳过\n###关键数据\n##下年计划";
    assertEquals("年度总结 | 工作回顾: 目标完成, 关键数据 | 下年计划", shape(PARSER.parseOutline(text, true)));
    // a first line without "#" is the title as it stands
    assertEquals("年度总结 | 工作回顾", shape(PARSER.parseOutline("年度总结\n## 工作回顾", true)));
  }

  @Test
  public void outlinesWithoutATitleAndAChapterAreRefused() {
    assertNull(PARSER.parseOutline("", false));
    assertNull(PARSER.parseOutline(" \n \n", true));
    assertNull(PARSER.parseOutline("只有标题", false));
    assertNull(PARSER.parseOutline("标题\n1.1 只有子章节", false));
    // Markdown needs a "##" chapter, so a title with only "###" lines is refused like one with no
    // chapter.
    assertNull(PARSER.parseOutline("# 标题\n### 只有子章节", true));
    // A lone "#" gives an empty title, which is refused like a missing one.
    assertNull(PARSER.parseOutline("#\n## 没有标题", true));
    // each format refuses the other's text
    assertNull(PARSER.parseOutline("# 标题\n## 章节\n### 子章节", false));
    assertNull(PARSER.parseOutline("标题\n1.章节\n1.1子章节", true));
  }
}

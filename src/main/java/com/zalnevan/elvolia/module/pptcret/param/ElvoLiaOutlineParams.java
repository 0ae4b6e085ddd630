package com.zalnevan.elvolia.module.pptcret.param;

import android.text.TextUtils;

import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineData;

import hZ.s_2;

import java.io.Serializable;

/**
 * Every field may be null; nothing is set at construction.
 */
public final class ElvoLiaOutlineParams implements Serializable {

    @s_2
    private String subjects;

    @s_2
    private String language;

    @s_2
    private String reporter;

    @s_2
    private ElvoLiaOutlineData outlines;

    @s_2
    private String modelIds;

    @s_2
    private String documentId;

    @s_2
    private String filePath;

    /**
     * 主题、大纲或文件路径至少有一项时返回 true
     */
    public final boolean hasContent() {
        // Language, reporter, modelIds and documentId are ignored here. Whitespace-only subjects
        // count as content. Example: null subjects, null outlines and filePath "a.pptx" gives
        // true; all three null or empty gives false.
        if (TextUtils.isEmpty(subjects) && null == outlines) {
            return !TextUtils.isEmpty(filePath);
        }
        return true;
    }

    @s_2
    public final ElvoLiaOutlineData getOutlines() {
        return outlines;
    }

    public final void setFilePath(@s_2 String filePath) {
        this.filePath = filePath;
    }

    public final void setLanguage(@s_2 String language) {
        this.language = language;
    }

    @s_2
    public final String getLanguage() {
        return language;
    }

    @s_2
    public final String getModelIds() {
        return modelIds;
    }

    @s_2
    public final String getReporter() {
        return reporter;
    }

    @s_2
    public final String getSubjects() {
        return subjects;
    }

    public final void setModelIds(@s_2 String modelIds) {
        this.modelIds = modelIds;
    }

    public final void setOutlines(@s_2 ElvoLiaOutlineData outlines) {
        this.outlines = outlines;
    }

    public final void setReporter(@s_2 String reporter) {
        this.reporter = reporter;
    }

    @s_2
    public final String getDocumentId() {
        return documentId;
    }

    public final void setDocumentId(@s_2 String documentId) {
        this.documentId = documentId;
    }

    public final void setSubjects(@s_2 String subjects) {
        this.subjects = subjects;
    }

    @s_2
    public final String getFilePath() {
        return filePath;
    }
}

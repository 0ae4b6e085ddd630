/*
 * Serializable bundle of the inputs for outline work: subject text, language, reporter, an outline
 * already built, model ids, a document id and a file path. hasContent checks only subjects,
 * outlines and filePath, so language, reporter, modelIds and documentId alone never make the
 * params count as having content. The fields are plain mutable values with no checks in the
 * setters.
 */
package com.zalnevan.elvolia.module.pptcret.param;

import android.text.TextUtils;

import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineData;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

public final class ElvoLiaOutlineParams implements Serializable {

    @Nullable
    private String subjects;

    @Nullable
    private String language;

    @Nullable
    private String reporter;

    @Nullable
    private ElvoLiaOutlineData outlines;

    @Nullable
    private String modelIds;

    @Nullable
    private String documentId;

    @Nullable
    private String filePath;

    /**
     * 主题、大纲或文件路径至少有一项时返回 true
     */
    public final boolean hasContent() {
        // TextUtils.isEmpty treats both null and "" as empty but not whitespace. So subjects " "
        // returns true, while subjects "" with outlines null falls through to the path check.
        if (TextUtils.isEmpty(subjects) && null == outlines) {
            // Example: subjects null, outlines null and filePath "" gives false; the same with
            // filePath "a.docx" gives true.
            return !TextUtils.isEmpty(filePath);
        }
        // Reached when subjects has text or an outline object is set, even if that outline itself
        // holds nothing.
        return true;
    }

    @Nullable
    public final ElvoLiaOutlineData getOutlines() {
        return outlines;
    }

    public final void setFilePath(@Nullable String filePath) {
        this.filePath = filePath;
    }

    public final void setLanguage(@Nullable String language) {
        this.language = language;
    }

    @Nullable
    public final String getLanguage() {
        return language;
    }

    @Nullable
    public final String getModelIds() {
        return modelIds;
    }

    @Nullable
    public final String getReporter() {
        return reporter;
    }

    @Nullable
    public final String getSubjects() {
        return subjects;
    }

    public final void setModelIds(@Nullable String modelIds) {
        this.modelIds = modelIds;
    }

    public final void setOutlines(@Nullable ElvoLiaOutlineData outlines) {
        this.outlines = outlines;
    }

    public final void setReporter(@Nullable String reporter) {
        this.reporter = reporter;
    }

    @Nullable
    public final String getDocumentId() {
        return documentId;
    }

    public final void setDocumentId(@Nullable String documentId) {
        this.documentId = documentId;
    }

    public final void setSubjects(@Nullable String subjects) {
        this.subjects = subjects;
    }

    @Nullable
    public final String getFilePath() {
        return filePath;
    }
}

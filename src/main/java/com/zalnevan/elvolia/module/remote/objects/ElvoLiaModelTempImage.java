/*
 * Gson-mapped, serializable set of preview image references for one template, one string per page
 * kind: title cover, catalogue, chapter, content and end. Only the title cover comes in two sizes,
 * read from title_cover_image and title_cover_image_large. Each field is null when its key is
 * missing, and no getter falls back to another field, so a caller wanting a title cover must check
 * both sizes itself.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * AI PPT 的模板结构
 */
public final class ElvoLiaModelTempImage implements Serializable {
    /**
     * 封面页
     */
    @SerializedName("title_cover_image")
    @Nullable
    private String titleCoverImageSmall;

    /**
     * Large form of the title cover; the small form's JSON key has no size suffix.
     */
    @SerializedName("title_cover_image_large")
    @Nullable
    private String titleCoverImageLarge;

    /**
     * 目录页
     */
    @SerializedName("catalogue_cover_image")
    @Nullable
    private String catalogueCoverImage;

    /**
     * 章节页
     */
    @SerializedName("chapter_cover_image")
    @Nullable
    private String chapterCoverImage;

    /**
     * 正文页
     */
    @SerializedName("content_cover_image")
    @Nullable
    private String contentCoverImage;

    /**
     * 结束页
     */
    @SerializedName("end_cover_image")
    @Nullable
    private String endCoverImage;

    public final void setChapterCoverImage(@Nullable String chapterCoverImage) {
        this.chapterCoverImage = chapterCoverImage;
    }

    @Nullable
    public final String getTitleCoverImageLarge() {
        return titleCoverImageLarge;
    }

    public final void setEndCoverImage(@Nullable String endCoverImage) {
        this.endCoverImage = endCoverImage;
    }

    public final void setTitleCoverImageLarge(@Nullable String titleCoverImageLarge) {
        this.titleCoverImageLarge = titleCoverImageLarge;
    }

    @Nullable
    public final String getContentCoverImage() {
        return contentCoverImage;
    }

    @Nullable
    public final String getEndCoverImage() {
        return endCoverImage;
    }

    @Nullable
    public final String getTitleCoverImageSmall() {
        // Reads the unsuffixed title_cover_image key, not the _large one.
        return titleCoverImageSmall;
    }

    public final void setCatalogueCoverImage(@Nullable String catalogueCoverImage) {
        this.catalogueCoverImage = catalogueCoverImage;
    }

    public final void setTitleCoverImageSmall(@Nullable String titleCoverImageSmall) {
        this.titleCoverImageSmall = titleCoverImageSmall;
    }

    @Nullable
    public final String getCatalogueCoverImage() {
        return catalogueCoverImage;
    }

    public final void setContentCoverImage(@Nullable String contentCoverImage) {
        this.contentCoverImage = contentCoverImage;
    }

    @Nullable
    public final String getChapterCoverImage() {
        return chapterCoverImage;
    }
}

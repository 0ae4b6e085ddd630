package com.zalnevan.elvolia.module.remote.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * AI PPT 的模板结构
 */
public final class ElvoLiaModelTempImage implements Serializable {
    /**
     * 封面页
     */
    @f_2("title_cover_image")
    @s_2
    private String titleCoverImageSmall;

    /**
     * Only the cover page has two sizes. The small one comes from title_cover_image and this one
     * from title_cover_image_large. Every image field, including the catalogue, chapter, content
     * and end pages, may be null on its own.
     */
    @f_2("title_cover_image_large")
    @s_2
    private String titleCoverImageLarge;

    /**
     * 目录页
     */
    @f_2("catalogue_cover_image")
    @s_2
    private String catalogueCoverImage;

    /**
     * 章节页
     */
    @f_2("chapter_cover_image")
    @s_2
    private String chapterCoverImage;

    /**
     * 正文页
     */
    @f_2("content_cover_image")
    @s_2
    private String contentCoverImage;

    /**
     * 结束页
     */
    @f_2("end_cover_image")
    @s_2
    private String endCoverImage;

    public final void setChapterCoverImage(@s_2 String chapterCoverImage) {
        this.chapterCoverImage = chapterCoverImage;
    }

    @s_2
    public final String getTitleCoverImageLarge() {
        return titleCoverImageLarge;
    }

    public final void setEndCoverImage(@s_2 String endCoverImage) {
        this.endCoverImage = endCoverImage;
    }

    public final void setTitleCoverImageLarge(@s_2 String titleCoverImageLarge) {
        this.titleCoverImageLarge = titleCoverImageLarge;
    }

    @s_2
    public final String getContentCoverImage() {
        return contentCoverImage;
    }

    @s_2
    public final String getEndCoverImage() {
        return endCoverImage;
    }

    @s_2
    public final String getTitleCoverImageSmall() {
        return titleCoverImageSmall;
    }

    public final void setCatalogueCoverImage(@s_2 String catalogueCoverImage) {
        this.catalogueCoverImage = catalogueCoverImage;
    }

    public final void setTitleCoverImageSmall(@s_2 String titleCoverImageSmall) {
        this.titleCoverImageSmall = titleCoverImageSmall;
    }

    @s_2
    public final String getCatalogueCoverImage() {
        return catalogueCoverImage;
    }

    public final void setContentCoverImage(@s_2 String contentCoverImage) {
        this.contentCoverImage = contentCoverImage;
    }

    @s_2
    public final String getChapterCoverImage() {
        return chapterCoverImage;
    }
}

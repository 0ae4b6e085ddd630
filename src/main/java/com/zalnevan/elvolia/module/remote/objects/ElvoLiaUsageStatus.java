/*
 * Holds a user's usage totals as Gson reads them from a reply: pages, words, duration in seconds
 * and times, plus an int limit flag. Every counter is a plain int that stays 0 when its key is
 * missing. Only isLimited and its negation turn the flag into a boolean.
 */
package com.zalnevan.elvolia.module.remote.objects;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * @描述 用户使用信息
 */
public final class ElvoLiaUsageStatus implements Serializable {
    /**
     * 对应接口返回字段【page_count】，消耗的页数
     */
    @SerializedName("page_count")
    private int pageCount;

    /**
     * 对应接口返回字段【words_count】，消耗的文本字数
     */
    @SerializedName("words_count")
    private int usedWords;

    /**
     * 对应接口返回字段【duration_seconds】，消耗的时长，单位：秒
     */
    @SerializedName("duration_seconds")
    private int usedDuration;

    /**
     * 对应接口返回字段【times】，消耗的次数
     */
    @SerializedName("times")
    private int usedTimes;

    /**
     * 对应接口返回字段【limited】，当前用户是否被限制使用
     */
    @SerializedName("limited")
    private int limited;

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final int getUsedWords() {
        return usedWords;
    }

    public final void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public final void setUsedWords(int usedWords) {
        this.usedWords = usedWords;
    }

    public final int getUsedDuration() {
        return usedDuration;
    }

    public final int getUsedTimes() {
        return usedTimes;
    }

    /**
     * 当前用户是否被限制使用
     */
    public final boolean isLimited() {
        // Only the exact value 1 counts as limited; 0, 2 or -1, and a reply without the key (which
        // leaves 0), all give false.
        return limited == 1;
    }

    /**
     * 当前用户是否未被限制使用（isLimited 的反面）
     */
    public final boolean isNotLimited() {
        // Pure negation of isLimited, so it is true for every value other than 1.
        return !isLimited();
    }

    public final void setLimited(int limited) {
        this.limited = limited;
    }

    public final int getLimited() {
        return limited;
    }

    public final void setUsedDuration(int usedDuration) {
        this.usedDuration = usedDuration;
    }

    public final int getPageCount() {
        return pageCount;
    }
}

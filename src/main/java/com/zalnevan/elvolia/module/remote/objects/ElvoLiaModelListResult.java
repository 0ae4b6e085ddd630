/*
 * Serializable page of templates from a listing reply: the JSON key page maps to currentPage,
 * along with total and the templates list. Both ints read 0 and the list stays null when their
 * keys are missing.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ElvoLiaModelListResult implements Serializable {
    @SerializedName("page")
    private int currentPage;

    @SerializedName("total")
    private int total;

    /**
     * Each ElvoLiaModelTemplate here holds a template_id and its ElvoLiaModelTempImage set.
     */
    @SerializedName("templates")
    @Nullable
    private List<ElvoLiaModelTemplate> templates;

    public final void setTemplates(@Nullable List<ElvoLiaModelTemplate> templates) {
        this.templates = templates;
    }

    public final int getTotal() {
        return total;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    @Nullable
    public final List<ElvoLiaModelTemplate> getTemplates() {
        return templates;
    }
}

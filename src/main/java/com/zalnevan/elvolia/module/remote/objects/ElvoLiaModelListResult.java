package com.zalnevan.elvolia.module.remote.objects;

import hZ.s_2;

import java.io.Serializable;
import java.util.List;

import pu.f_2;

public final class ElvoLiaModelListResult implements Serializable {
    /**
     * currentPage and total stay 0 when absent. Nothing keeps total consistent with templates,
     * which may be null even when total is above zero.
     */
    @f_2("page")
    private int currentPage;

    @f_2("total")
    private int total;

    @f_2("templates")
    @s_2
    private List<ElvoLiaModelTemplate> templates;

    public final void setTemplates(@s_2 List<ElvoLiaModelTemplate> templates) {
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

    @s_2
    public final List<ElvoLiaModelTemplate> getTemplates() {
        return templates;
    }
}

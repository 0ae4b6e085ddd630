/*
 * Wraps the list of ElvoLiaVIPRecord entries that Gson reads from the records key.
 */
package com.zalnevan.elvolia.module.ucenter.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * @描述 VIP交易记录列表
 */
public final class ElvoLiaVIPRecords implements Serializable {

    /**
     * 对应接口返回字段【records】，交易列表记录
     */
    @SerializedName("records")
    private @Nullable List<ElvoLiaVIPRecord> records;

    @Nullable
    public final List<ElvoLiaVIPRecord> getRecords() {
        // Null when records is absent; the stored list itself is returned, not a copy.
        return records;
    }

    public final void setRecords(@Nullable List<ElvoLiaVIPRecord> records) {
        this.records = records;
    }
}

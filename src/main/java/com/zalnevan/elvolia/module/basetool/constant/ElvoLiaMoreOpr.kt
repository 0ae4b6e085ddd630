/*
 * Three fixed sheet actions. The titles are literal Chinese strings rather than string resources,
 * so they do not change with the device locale.
 */
package com.zalnevan.elvolia.module.basetool.constant

import com.zalnevan.elvolia.ElvoLiaResources as R

/**
 * Items of the document "more actions" sheet: [iconUrl] is the row icon (a drawable resource,
 * loaded with ImageLoader), [title] the row text.
 */
enum class ElvoLiaMoreOpr(val iconUrl: Int, val title: String) {
    EXPORT_PPT(R.mipmap.image_tools_export, "导出PPT"),
    RENAME(R.mipmap.image_tools_rename, "重命名"),
    DELETE(R.mipmap.image_tools_delete, "删除")
}

package com.zalnevan.elvolia.module.database.objects

/**
 * 文档实体类数据库列字段
 */
open class DocumentColumns {
    /**
     * These names are both the column names of the elvolia_document table and the JSON keys on the
     * entity, so renaming one changes both. KEY_PROCESS and KEY_COVER are not columns; they match
     * the "_proc" and "_covr.jpg" parts of the file names the entity builds.
     */
    companion object {
        //the file document id.pk
        const val KEY_DOCUMENT_ID = "did"

        //the document name
        const val KEY_NAME = "name"

        //文档包含的文件个数
        const val KEY_FILE_COUNT = "fc"

        //the create time of the file
        const val KEY_CREATE_TIME = "ct"

        //the update time of the file
        const val KEY_UPDATE_TIME = "ut"

        //the document files md5
        const val KEY_MD5 = "md"

        /**
         * the ppt's language
         */
        const val KEY_LANGUAGE = "lg"

        //document author
        const val KEY_AUTHOR = "au"

        //document qr code
        const val KEY_QR_CODE = "qr"

        //document slide outline
        const val KEY_OUTLINE_TEXT = "ot"

        //document more context text
        const val KEY_EXTRA_TEXT = "et"

        //document last operator
        const val KEY_PROCESS_TAG = "pe"

        //document operator progress
        const val KEY_PROGRESS = "pr"

        //process file name tag
        const val KEY_PROCESS = "proc"

        //document cover
        const val KEY_COVER = "covr"
    }
}

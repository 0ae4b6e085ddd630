/*
 * Lists four target folder kinds; a caller picks one per download.
 */
package com.dordenia.common.storage

/**
 * Kind of folder a download goes to (see storage.FileDirs).
 */
enum class StorageDirType {
    DOWNLOAD,
    UPDATE,
    CACHE,
    VOICE
}

/*
 * Holds one download's URL, file name, listener and storage directory type, which defaults to
 * DOWNLOAD.
 */
package app.download

import com.dordenia.common.storage.StorageDirType

class DownloadRequest(
    var url: String?,
    var fileName: String?,
    var callback: DownloadListener?,
    var storageDirType: StorageDirType = StorageDirType.DOWNLOAD) {


}

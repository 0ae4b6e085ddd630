/*
 * Holds one document row of the elvolia_document table. Room maps it by column name, and Gson maps
 * it by the same short keys. It is Parcelable, so it can be passed between components. Besides the
 * stored fields, it finds the document's files on disk: a per-document directory from FileStore,
 * plus a process file and a cover image whose names come from the id. Progress also serves as a
 * done flag, where 1 means done and 0 means reset. Identity rests on documentId alone, for equals,
 * hashCode and the primary key.
 */
package com.zalnevan.elvolia.module.database.objects

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dordenia.common.utils.FileUtils
import app.files.FileStore
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * 文档数据库实体类
 */
@Entity(tableName = ElvoLiaDocumentEntity.TABLE_NAME)
class ElvoLiaDocumentEntity(
    @SerializedName("did")
    @ColumnInfo(name = DocumentColumns.KEY_DOCUMENT_ID)
    @PrimaryKey(autoGenerate = false)
    var documentId: String,

    @SerializedName("name")
    @ColumnInfo(name = DocumentColumns.KEY_NAME)
    var documentName: String? = null,

    //文档中文件个数.默认为1
    @SerializedName("fc")
    @ColumnInfo(name = DocumentColumns.KEY_FILE_COUNT)
    var fileCount: Int = 1,

    @SerializedName("ct")
    @ColumnInfo(name = DocumentColumns.KEY_CREATE_TIME)
    var createTime: Long = 0,

    @SerializedName("ut")
    @ColumnInfo(name = DocumentColumns.KEY_UPDATE_TIME)
    var updateTime: Long = 0,

    @SerializedName("md")
    @ColumnInfo(name = DocumentColumns.KEY_MD5)
    var md5: String? = null,

    @SerializedName("lg")
    @ColumnInfo(name = DocumentColumns.KEY_LANGUAGE)
    var language: String? = null,

    @SerializedName("au")
    @ColumnInfo(name = DocumentColumns.KEY_AUTHOR)
    var author: String? = null,

    @SerializedName("qr")
    @ColumnInfo(name = DocumentColumns.KEY_QR_CODE)
    var qrCode: String? = null,

    @SerializedName("ot")
    @ColumnInfo(name = DocumentColumns.KEY_OUTLINE_TEXT)
    var outlineText: String? = null,

    @SerializedName("et")
    @ColumnInfo(name = DocumentColumns.KEY_EXTRA_TEXT)
    var extraText: String? = null,

    @SerializedName("pe")
    @ColumnInfo(name = DocumentColumns.KEY_PROCESS_TAG)
    var processTag: String? = null,

    @SerializedName("pr")
    @ColumnInfo(name = DocumentColumns.KEY_PROGRESS)
    var progress: Int = 0
) : DocumentColumns(), Parcelable {

    fun getDocumentDir(): File? = FileStore.getDocumentSubDir(documentId)

    // Null when there is no document directory or processTag is null. Otherwise, id "a1" with tag
    // ".pdf" gives a1_proc.pdf inside that directory. Whether the file exists is not checked.
    val processFile: File? get() {
        val processFile: File? = null
        val documentFile = getDocumentDir() ?: return processFile
        val processTag = processTag ?: return processFile
        return File(documentFile, "${documentId}_proc$processTag")
    }

    // Unlike processFile, this needs only the directory. For example, id "a1" gives a1_covr.jpg.
    val coverFile: File? get() {
        val documentFile = getDocumentDir() ?: return null
        return File(documentFile, "${documentId}_covr.jpg")
    }


    // Only exactly 1 counts as done, so any other progress value, such as a partial one, reads as
    // not done.
    fun isDone() = progress == 1

    fun markDone() {
        progress = 1
    }

    fun resetProgress() {
        progress = 0
    }

    // Entities are equal whenever their documentIds match, even if every other field differs. Sets
    // and list lookups therefore treat an edited copy as the same document.
    override fun equals(other: Any?): Boolean {
        return other != null && other is ElvoLiaDocumentEntity && this.documentId == other.documentId
    }

    // Built from documentId alone, matching equals, so equal entities always hash alike.
    override fun hashCode(): Int {
        return this.documentId.hashCode() * 31
    }

    // Removes the whole document directory, which holds the process and cover files named above.
    // The database row is left as it is.
    fun deleteDocumentDir() {
        FileUtils.deleteDirectory(getDocumentDir())
    }

    override fun describeContents(): Int = 0

    // The write order must match the read order in createFromParcel, field for field. A new field
    // has to be added at the same position in both places, or every later value is read into the
    // wrong field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(documentId)
        dest.writeString(documentName)
        dest.writeInt(fileCount)
        dest.writeLong(createTime)
        dest.writeLong(updateTime)
        dest.writeString(md5)
        dest.writeString(language)
        dest.writeString(author)
        dest.writeString(qrCode)
        dest.writeString(outlineText)
        dest.writeString(extraText)
        dest.writeString(processTag)
        dest.writeInt(progress)
    }

    companion object Companion {
        @JvmField
        val CREATOR: Parcelable.Creator<ElvoLiaDocumentEntity> =
            object : Parcelable.Creator<ElvoLiaDocumentEntity> {
                // documentId is read with !! because it is non-null, so a parcel whose first
                // string is null throws here.
                override fun createFromParcel(parcel: Parcel): ElvoLiaDocumentEntity {
                    return ElvoLiaDocumentEntity(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<ElvoLiaDocumentEntity?> {
                    return kotlin.arrayOfNulls(size)
                }
            }

        const val TABLE_NAME = "elvolia_document"
    }
}

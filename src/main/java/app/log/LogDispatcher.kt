/*
 * Routes each log entry to a per-day file. It reopens the writer when the date changes or the file
 * has vanished, prunes old files before a new one is opened, and puts a system-info header at the
 * top of a freshly created file.
 */
package app.log

/**
 * 日志分发器
 */
internal class LogDispatcher {

    private var writer: LogFileWriter? = null

    private fun prepareWriter(): Pair<Boolean, Boolean> {
        val fileName = LogFileManager.formatFileName(System.currentTimeMillis())
        if (writer != null && writer!!.isReady() && writer!!.loggerName == fileName) {
            return true to false
        }
        writer?.close()
        writer = null
        // 当前文件不可写入|不存在则需先删除过期文件
        if (LogFileManager.hasTooManyFiles()) {
            LogFileManager.deleteExpired()
        }
        val file = LogFileManager.getFile(fileName) ?: return (false to false)
        // 是否是第一次创建日志文件
        val firstCreate = !file.exists()
        writer = LogFileWriter(file, fileName)
        // 是否创建日志文件是否成功
        return writer!!.open() to firstCreate
    }

    internal fun dispatch(entity: KeyedItem) {
        val (result, firstCreate) = prepareWriter()
        if (result) {
            if (firstCreate) {
                // 核心系统信息：在新建的日志文件中添加系统核心信息
                writer?.write(SystemInfoLogEntity())
            }
            writer?.write(entity)
        }

    }
}

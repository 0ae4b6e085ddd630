/*
 * Manages crash log files in the directory named by CrashConfig: it builds their names from config
 * and device fields, lists them by suffix oldest first, deletes entries older than a week, and
 * finalizes a log by capping it near 4 MB and appending a marker and size summary. The directory
 * path and appKey are read from CrashConfig.getInstance(), so that config must be filled in before
 * files are named or listed. writeString, writeEndMarker and closeQuietly are shared helpers for
 * other writers such as CrashUploader.
 */
package com.umeng.crash;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

final class CrashFileUtils {
    /**
     * Separator placed between a log body and its trailer, both by writeEnd and by writeEndMarker;
     * the bytes come from the default charset, and the text is plain ASCII.
     */
    private static final byte[] endMarker = "\n--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n"
            .getBytes();

    // Truncates logs larger than 4 MB line by line, then appends a size summary footer.
    public static void writeEnd(String filePath) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File inFile = new File(filePath);
                if (inFile.exists()) {
                    // Sizes are in bytes; when no trimming happens, writeSize stays equal to
                    // fullSize and rejectSize stays 0, so the footer reports reject: 0.
                    long fullSize = inFile.length();
                    long writeSize = fullSize;
                    long rejectSize = 0;
                    if (fullSize > 4194304) {
                        // The trimmed copy goes to a sibling tmp_ file that later replaces the
                        // original, so the original is never rewritten in place.
                        File tmp = new File(inFile.getParent(), "tmp_" + inFile.getName());
                        BufferedWriter writer = null;
                        BufferedReader reader = null;

                        try {
                            writer = new BufferedWriter(new FileWriter(tmp, false));
                            reader = new BufferedReader(new FileReader(inFile));
                            long totalSize = 0;
                            String line;
                            while ((line = reader.readLine()) != null) {
                                // Counts characters plus one for the newline; the line that would
                                // reach 4194304 is dropped along with all later lines, so the kept
                                // prefix stays under the limit by this count. Example: with
                                // 99-char lines each counts 100, so 41943 lines (4194300) are
                                // kept, and the next line, reaching 4194400, stops the copy.
                                totalSize += line.length() + 1;
                                if (totalSize >= 4194304) {
                                    break;
                                }

                                writer.write(line);
                                writer.write('\n');
                            }

                            writer.flush();
                        } finally {
                            closeQuietly(writer);
                            closeQuietly(reader);
                        }

                        // The summary uses the real length of the tmp file; for an ASCII log of
                        // 5000000 bytes trimmed to 4194300, it reports reject: 805700.
                        writeSize = tmp.length();
                        rejectSize = fullSize - writeSize;
                        // The original is removed before renameTo, which is how the trimmed copy
                        // takes over its name.
                        inFile.delete();
                        tmp.renameTo(inFile);
                    }

                    // The footer records full, kept and rejected sizes plus a local timestamp in
                    // yyyyMMddHHmmss form.
                    String info = String.format(Locale.US,
                            "Full: %d bytes, write: %d bytes, limit: %d bytes, reject: %d bytes.\nlog end: %s",
                            fullSize, writeSize, 4194304L, rejectSize,
                            new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                                    .format(System.currentTimeMillis()));

                    FileOutputStream os = null;
                    try {
                        // Append mode keeps the body, trimmed or not, and adds the marker and then
                        // the footer after it.
                        os = new FileOutputStream(inFile, true);
                        os.write(endMarker);
                        writeString(os, info);
                    } finally {
                        closeQuietly(os);
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure, including I/O on the tmp file, is logged and swallowed, so callers such
            // as compressFile carry on.
            UCrash.getInstance().logError("UCrash.Tombstone", "writeEnd failed", th);
        }
    }

    /**
     * These suffix checks match only gzipped names, and a null name gives false.
     */
    public static boolean isJniLog(String fileName) {
        return fileName != null && fileName.endsWith("_jni.log.gz");
    }

    public static boolean isJavaLog(String fileName) {
        return fileName != null && fileName.endsWith("_java.log.gz");
    }

    public static boolean isAnrLog(String fileName) {
        return fileName != null && fileName.endsWith("_anr.log.gz");
    }

    public static boolean isExceptionLog(String fileName) {
        return fileName != null && fileName.endsWith("_exception.log.gz");
    }

    public static File[] listCrashFiles() {
        List<String> suffixes = new ArrayList<>(4);
        suffixes.add("_jni.log.gz");
        // Crash listing also accepts uncompressed _anr.log names, which isAnrLog does not match.
        suffixes.add("_anr.log");
        suffixes.add("_anr.log.gz");
        suffixes.add("_java.log.gz");
        return listFilesMatching(suffixes);
    }

    public static File[] listExceptionFiles() {
        List<String> suffixes = new ArrayList<>(1);
        suffixes.add("_exception.log.gz");
        return listFilesMatching(suffixes);
    }

    // Returns files in the crash directory that start with the app key and end with one of the suffixes,
    // oldest first.
    private static File[] listFilesMatching(final List<String> suffixes) {
        String dirStr = CrashConfig.getInstance().crashDirPath;
        if (dirStr == null) {
            return new File[0];
        }
        File dir = new File(dirStr);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public final boolean accept(File dir, String name) {
                    // Names must start with appKey, which buildFileName puts first, so files for
                    // other app keys in the same directory are skipped.
                    if (!name.startsWith(CrashConfig.getInstance().appKey)) {
                        return false;
                    }
                    for (String suffix : suffixes) {
                        if (name.endsWith(suffix)) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            // listFiles returns null on an I/O error; returning an empty array keeps callers'
            // for-each loops working.
            if (files == null) {
                return new File[0];
            }
            Arrays.sort(files, new Comparator() {
                @Override
                public final int compare(Object file1, Object file2) {
                    // Long.signum maps the millisecond difference to -1, 0 or 1 rather than
                    // casting it to int, which could overflow; the smaller lastModified sorts
                    // first, so the oldest file leads.
                    return Long.signum(((File) file1).lastModified() - ((File) file2).lastModified());
                }
            });
            return files;
        } else {
            return new File[0];
        }
    }

    public static void deleteOldFiles() {
        String dirStr = CrashConfig.getInstance().crashDirPath;
        if (dirStr != null) {
            File dir = new File(dirStr);
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // The cutoff is now minus 604800000 ms (7 days), recomputed for each entry,
                    // and every entry in the directory is checked regardless of its name or
                    // suffix.
                    if (file.lastModified() < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)) {
                        file.delete();
                        UCrash.getInstance().logInfo("UCrash.Tombstone", "delete old file over one week:" + file.getName());
                    }
                }
            }
        }
    }

    public static void writeEndMarker(OutputStream os) throws IOException {
        os.write(endMarker);
    }

    public static void writeString(OutputStream os, String info) throws IOException {
        // Explicit UTF-8 makes the footer text encode the same way on every device.
        byte[] baseInfo = info.getBytes("UTF-8");
        os.write(baseInfo);
    }

    /**
     * Close errors are ignored, so cleanup in finally blocks cannot replace the main exception or
     * result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static File getCrashDir(Context context) {
        // The directory sits beside the files directory under the app's data directory; a plain
        // file at that path is deleted first so mkdirs can create the directory.
        File dir = new File(context.getFilesDir().getParent(), "crashsdk/ucrash");
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static String buildFileName(long createTime, String type) {
        CrashConfig config = CrashConfig.getInstance();
        // Example: appKey abc, process com.app:push, version 1.2, model "Pixel 5", SDK 30,
        // versionCode 12, createTime 1000 and type _java.log give
        // abc_com.app_push_1.2_Pixel5_30_12_1000_java.log; that name plus .gz matches the
        // _java.log.gz listing suffix.
        return String.format(Locale.US, "%s_%s_%s_%s_%d_%d_%d%s", config.appKey,
                config.processName.replace(":", "_"), config.appVersion,
                Build.MODEL.replaceAll(" ", ""), Build.VERSION.SDK_INT,
                config.versionCode, createTime, type);
    }
}

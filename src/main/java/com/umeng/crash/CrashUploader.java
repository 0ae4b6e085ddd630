/*
 * Sends gzipped exception logs to a report URL and removes each one the server answers with HTTP
 * 200. uploadFile first asks UploadLimiter and, when check is set, tests the network; postFile
 * then streams the file as a multipart/form-data POST with signed headers. Only a 200 response
 * leads to recordUpload and deletion. compressFile turns a raw log into the .gz form that
 * CrashFileUtils lists, after writeEnd has capped the log and appended its footer.
 */
package com.umeng.crash;

import android.content.Context;

import com.umeng.commonsdk.framework.UMFrUtils;
import com.umeng.commonsdk.utils.UMUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

final class CrashUploader {
    public static void uploadAll(Context context, String reportUrl) {
        // Files come oldest first and are sent one at a time with check false, which skips the
        // network test and uses the long timeouts.
        File[] files = CrashFileUtils.listExceptionFiles();
        for (File file : files) {
            uploadFile(context, reportUrl, file, false);
        }
    }

    public static void uploadFile(Context context, String reportUrl, File file, boolean check) {
        try {
            // The limiter is consulted before any network work, and recordUpload runs only after a
            // successful post, so rejected or failed sends are not counted.
            if (!UploadLimiter.canUpload(context, file)) {
                UCrash.getInstance().logInfo("UCrash.Upload", "not send. limit skipped!");
                return;
            }

            // The same check flag also selects the short retry timeouts in postFile.
            if (check && !UMFrUtils.isOnline(context)) {
                UCrash.getInstance().logInfo("UCrash.Upload", "not send. no network!");
                return;
            }

            UCrash.getInstance().logDebug("UCrash.Upload", "send file: " + file.getName());
            // On a failed post or a thrown error the file is kept for a later attempt, except
            // size-rejected files, which postFile has already deleted.
            if (postFile(reportUrl, file, check)) {
                UploadLimiter.recordUpload(context, file);
                file.delete();
            }
        } catch (Throwable th) {
            UCrash.getInstance().logError("UCrash.Upload", "upload failed", th);
        }
    }

    // Posts the file as multipart/form-data; short timeouts are used when retryMode is set.
    private static boolean postFile(String reportUrl, final File sourceFile, boolean retryMode) throws Exception {
        boolean result = false;
        long sendStart = System.currentTimeMillis();
        UCrash.getInstance().logInfo("UCrash.Upload", "upload to " + reportUrl + "\n" + sourceFile.getName() + ", file size: " +
                sourceFile.length());
        // Files under 256 bytes or over 819200 bytes (800 KB) are deleted unsent; returning false
        // keeps uploadFile from recording them.
        if (sourceFile.length() < 256) {
            UCrash.getInstance().logWarn("UCrash.Upload", "file length < 256B, ignored");
            sourceFile.delete();
            return false;
        }
        if (sourceFile.length() > 819200) {
            UCrash.getInstance().logWarn("UCrash.Upload", "file length > 800K, ignored");
            sourceFile.delete();
            return false;
        }

        String appKey = CrashConfig.getInstance().appKey;
        HttpURLConnection conn = (HttpURLConnection) new URL(reportUrl).openConnection();
        try {
            // No response body is read; only the status code matters.
            conn.setDoInput(false);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Retry mode uses a 1 s connect and 3 s read timeout, otherwise 10 s and 30 s.
            conn.setConnectTimeout(retryMode ? 1000 : 10000);
            conn.setReadTimeout(retryMode ? 3000 : 30000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("ak", appKey);
            // ts and sign share sendStart; sign is the MD5 of appKey, a fixed string and that same
            // timestamp.
            conn.setRequestProperty("ts", String.valueOf(sendStart));
            String sign = UMUtils.MD5(appKey + "YOUR_SIGN_SECRET" + sendStart);
            conn.setRequestProperty("sign", sign);

            String boundary = "----WebKitFormBoundaryP0Rfzlf32iRoMhmb";
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            DataOutputStream os = null;
            FileInputStream is = null;
            try {
                os = new DataOutputStream(conn.getOutputStream());
                // The body is a single part: the opening boundary, a Content-Disposition naming
                // field file with the log's filename, a blank line, the raw bytes, then CRLF and
                // the closing boundary with trailing dashes.
                os.writeBytes("--" + boundary + "\r\n");
                String param = "Content-Disposition: form-data; name=\"" + "file\";filename=\"" +
                        sourceFile.getName() + "\"\r\n";
                os.writeBytes(param);
                os.writeBytes("\r\n");

                is = new FileInputStream(sourceFile);
                byte[] buffer = new byte[8192];
                int length;
                // The file is copied in 8192-byte chunks; read returns -1 at end of file, which
                // ends the loop.
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }

                os.writeBytes("\r\n");
                os.writeBytes("--" + boundary + "--" + "\r\n");
                os.flush();
            } finally {
                CrashFileUtils.closeQuietly(os);
                CrashFileUtils.closeQuietly(is);
            }

            // Only 200 counts as success, so any other 2xx code is treated as a failure.
            int code = conn.getResponseCode();
            UCrash.getInstance().logInfo("UCrash.Upload", "resp code: " + code);
            result = code == HttpURLConnection.HTTP_OK;
        } finally {
            try {
                // Disconnect and cost logging run even when writing or reading throws, and the
                // exception still reaches uploadFile.
                conn.disconnect();
            } catch (Throwable th) {
                UCrash.getInstance().logError("UCrash.Upload", "disconnect failed", th);
            }
            UCrash.getInstance().logDebug("UCrash.Upload", "upload cost: " + (System.currentTimeMillis() - sendStart) + " ms");
        }

        return result;
    }

    // Finalizes the log with writeEnd and gzips it next to the original as <name>.gz.
    public static File compressFile(File inFile) {
        // writeEnd runs first so the trimmed body and footer end up inside the archive.
        CrashFileUtils.writeEnd(inFile.getPath());
        File outFile = new File(inFile.getParent(), inFile.getName() + ".gz");
        FileInputStream is = null;
        GZIPOutputStream os = null;

        try {
            is = new FileInputStream(inFile);
            // Opening with false truncates any older .gz of the same name.
            os = new GZIPOutputStream(new FileOutputStream(outFile, false));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
            // finish writes the gzip trailer before the success log, so an error there is reported
            // as a zip failure.
            os.finish();

            UCrash.getInstance().logInfo("UCrash.Upload", "zip success, file: " + outFile.getName());
        } catch (Throwable t) {
            UCrash.getInstance().logError("UCrash.Upload", "zip failed, file: " + outFile.getName(), t);
        } finally {
            CrashFileUtils.closeQuietly(os);
            CrashFileUtils.closeQuietly(is);
        }

        // The .gz path is returned whether or not compression succeeded, and the raw input file is
        // left in place.
        return outFile;
    }

}

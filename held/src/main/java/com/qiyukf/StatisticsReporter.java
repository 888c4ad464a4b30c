/*
 * Queues statistics records in a local file and uploads them as a query string by HTTP GET. upload
 * first tries to send the stored backlog and then the new payload, and appends the payload to the
 * file if either step fails. appendRecord writes one line and tries a backlog upload once the file
 * reaches 6000 bytes. reportStoredRecords sends comma-joined batches through sendRecords, which
 * waits at most 3 seconds per request on a shared two-thread pool. buildPayload builds one record
 * as Base64 text.
 */
package com.qiyukf;

import android.text.TextUtils;
import android.util.Base64;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.UnicornCore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

class StatisticsReporter {

    /**
     * This pool is shared by every sendRecords call, so the calling thread can wait on each
     * request with a timeout.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static void upload(String fileName, String payload) throws IOException {
        // If any stored batch fails, the new payload is not sent and is instead appended behind
        // the backlog.
        if (reportStoredRecords(fileName)) {
            int code = sendRecords(payload);
            // Any code other than 200, including 0 after a timeout or exception, keeps the payload
            // for a later attempt.
            if (code != 200) {
                AbsUnicornLog.i("StatisticsUtils", "upload error code= " + code);
                appendRecord(fileName, payload);
            }
        } else {
            appendRecord(fileName, payload);
        }
    }

    public static void appendRecord(String fileName, String payload) throws IOException {
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            // A missing file gets its parent directories created; a path taken by something that
            // is not a file, such as a directory, is deleted first so FileWriter can create the
            // file.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            } else if (!file.isFile()) {
                StorageFileUtils.deleteFile(file);
            }
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true)); // 追加模式
            try {
                // Records are separated by newlines with no trailing newline. Because the length
                // is checked before writing, a non-empty file gets a separator first.
                if (file.length() > 0) {
                    bufferedWriter.append("\n");
                }

                bufferedWriter.append(payload);
                bufferedWriter.flush();
                bufferedWriter.close();
            } finally {
                closeQuietly(bufferedWriter);
            }

            // At 6000 bytes an upload of the stored records is attempted. Its result is ignored,
            // so after a failure the records stay in the file.
            if (file.length() >= 6000) {
                reportStoredRecords(fileName);
            }
        }
    }

    // Sends the stored records in batches joined by ","; the file is deleted once all of them were sent
    public static boolean reportStoredRecords(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return true;
        }

        File file = new File(fileName);
        if (!file.exists() || file.length() == 0) {
            return true;
        }

        BufferedReader reader = null;
        StringBuilder payloads = new StringBuilder();
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets a trailing comma, and the batch's last comma is dropped before
                // sending, so lines a and b go out as a,b.
                payloads.append(line).append(",");
                // A batch is sent as soon as it reaches 6000 characters, so it can exceed that
                // size by up to one line.
                if (payloads.length() >= 6000) {
                    payloads.deleteCharAt(payloads.length() - 1);
                    int code = sendRecords(payloads.toString());
                    if (code == 200) {
                        payloads = new StringBuilder();
                    } else {
                        return false;
                    }
                }
            }
            if (payloads.length() > 0) {
                payloads.deleteCharAt(payloads.length() - 1);
                int code = sendRecords(payloads.toString());
                if (code != 200) {
                    return false;
                }
            }
            // The file is deleted only once every batch has succeeded.
            file.delete();
        } catch (IOException e) {
            AbsUnicornLog.e("StatisticsUtils", "reportRecords is error", e);
            return false;
        } finally {
            closeQuietly(reader);
        }
        return true;
    }

    private static int sendRecords(final String records) {
        int code = 0;
        Future<Integer> future = null;
        try {
            future = executor.submit(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    return postRecords(records);
                }
            });
            // The wait lasts at most 3 seconds; a timeout, an interruption or an exception in
            // postRecords leaves code at 0.
            code = future.get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            AbsUnicornLog.e("StatisticsUtils", "reportRecords exception", e);
        } finally {
            // A request still running when the wait ends is cancelled with interruption, because
            // its result will not be read.
            if (future != null && !future.isDone()) {
                future.cancel(true);
            }
        }
        return code;
    }

    public static String buildPayload(String sessionId, CharSequence cid, String url, int edgeType, long timeMs, String targetType, JSONObject content) {
        String ak = UnicornCore.getAppKey();
        String dv = AccountIds.getDeviceId();
        if (TextUtils.isEmpty(dv)) {
            dv = AccountIds.getBackupDeviceId();
        }
        String time = String.valueOf(timeMs);
        String ct = cid != null ? cid.toString() : "";
        String lt = edgeType == 0 ? "0" : "1";
        StringBuilder sb;
        // With content, its JSON text is added as desc between tp and u; without it, desc is left
        // out.
        if (content != null) {
            String desc = content.toString();
            sb = new StringBuilder(String.format(Locale.getDefault(),
                    "ak=%s&dv=%s&cup=", ak, dv));
            sb.append(sessionId).append("&tm=").append(time)
                    .append("&ct=").append(ct).append("&lt=").append(lt)
                    .append("&tp=").append(targetType).append("&desc=").append(desc)
                    .append("&u=").append(url);
        } else {
            sb = new StringBuilder(String.format(Locale.getDefault(),
                    "ak=%s&dv=%s&cup=", ak, dv));
            sb.append(sessionId).append("&tm=").append(time)
                    .append("&ct=").append(ct).append("&lt=").append(lt)
                    .append("&tp=").append(targetType).append("&u=").append(url);
        }

        String text = sb.toString();
        // getBytes uses the platform default charset, and NO_WRAP keeps the Base64 output on one
        // line.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    private static Integer postRecords(String records) throws Exception {
        int code = 0;
        String daUrl = (UnicornCore.getOptions().unicornAddress != null && !TextUtils.isEmpty(UnicornCore.getOptions().unicornAddress.daUrl))
                ? UnicornCore.getOptions().unicornAddress.daUrl : "https://da.analytics.example";
        String ak = UnicornCore.getAppKey();
        String bid = UnicornCore.getContext().getPackageName();
        // The records are appended after r= as given, with no further encoding.
        String path = String.format(Locale.getDefault(),
                "/mobileda/da.gif?ak=%s&bid=%s&r=", ak, bid)
                + records;
        try {
            HttpRequestHelper.get(daUrl, path, null);
            // Any return without an exception counts as 200. An HttpRequestException supplies its
            // own code, and any other exception passes up to the Future.
            code = 200;
        } catch (HttpRequestException e) {
            code = e.getCode();
        }
        AbsUnicornLog.i("YSFClient", "upload records, code= " + code);
        return code;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
